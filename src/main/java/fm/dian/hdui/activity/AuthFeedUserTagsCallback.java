/*
 * Loads the user's tags for the feed auth screen and hands the list to the activity's checkTags. A
 * failed request logs the error code and message, then closes the activity.
 */
package fm.dian.hdui.activity;

import fm.dian.android.model.RestError;
import fm.dian.android.model.RoomTag;
import fm.dian.android.net.HDHeader;
import fm.dian.android.net.HDRestCallback;

import java.util.ArrayList;
import java.util.List;

class AuthFeedUserTagsCallback extends HDRestCallback {
    final AuthFeedActivity activity;

    AuthFeedUserTagsCallback(AuthFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object data, List headers) {
        // This is an unchecked cast; checkTags receives the list as ArrayList<RoomTag>.
        this.onUserTagsLoaded((ArrayList) data, headers);
    }

    @Override
    public void failure(RestError error) {
        this.activity.logger.error("get user's tags error->code=" + error.getErrcode() + "---message=" + error.getErrorMsg());
        this.activity.finish();
    }

    public void onUserTagsLoaded(ArrayList<RoomTag> tags, List<HDHeader> headers) {
        // Passed on as is, so checkTags must accept null.
        this.activity.checkTags(tags);
    }
}
