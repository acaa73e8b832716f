/*
 * Receives the room's tag list for the announcement screen. A non-null list replaces the
 * activity's roomTags, and the auth label is refreshed either way. A failed request only logs the
 * error code and message.
 */
package fm.dian.hdui.activity;

import fm.dian.android.model.RestError;
import fm.dian.android.model.RoomTag;
import fm.dian.android.net.HDHeader;
import fm.dian.android.net.HDRestCallback;

import java.util.ArrayList;
import java.util.List;

class AnnouncementTagsCallback extends HDRestCallback {
    final AnnouncementActivity activity;

    AnnouncementTagsCallback(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object data, List headers) {
        // This is an unchecked cast; the elements are then treated as RoomTag.
        this.onTagsLoaded((ArrayList) data, headers);
    }

    @Override
    public void failure(RestError error) {
        this.activity.logger.error("load room's tags error->code=" + error.getErrcode() + "---msg=" + error.getErrorMsg());
    }

    public void onTagsLoaded(ArrayList<RoomTag> tags, List<HDHeader> headers) {
        // A null list keeps the previously stored roomTags, but updateAuthLabel still runs.
        if (tags != null) {
            this.activity.roomTags = tags;
        }

        this.activity.updateAuthLabel();
    }
}
