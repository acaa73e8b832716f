/*
 * Decides whether a feed may be opened by matching the feed history's tag ids against the
 * channel's tags. A failed request or a null list logs and closes the activity. Ids found in both
 * lists whose channel tag has a positive color go to openVipPage. When no id matches,
 * showNoPermission runs instead.
 */
package fm.dian.hdui.activity;

import fm.dian.android.model.RestError;
import fm.dian.android.model.RoomTag;
import fm.dian.android.net.HDHeader;
import fm.dian.android.net.HDRestCallback;

import java.util.ArrayList;
import java.util.List;

class AuthFeedChannelTagsCallback extends HDRestCallback {
    final AuthFeedActivity activity;

    AuthFeedChannelTagsCallback(AuthFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object data, List headers) {
        this.onChannelTagsLoaded((ArrayList) data, headers);
    }

    @Override
    public void failure(RestError error) {
        this.activity.logger.error("get channel's tags error->code=" + error.getErrcode() + "---message=" + error.getErrorMsg());
        this.activity.finish();
    }

    public void onChannelTagsLoaded(ArrayList<RoomTag> tags, List<HDHeader> headers) {
        if (tags == null) {
            this.activity.logger.error("get channel's tags error->data = null");
            this.activity.finish();
        } else {
            ArrayList<Long> matchedTagIds = new ArrayList<>();

            // For each feed tag id, every channel tag is scanned; a duplicate id in either list
            // adds a duplicate entry.
            for (Long tagId : this.activity.history.getTags()) {
                for (RoomTag tag : tags) {
                    if (tagId != null && tagId == tag.getId() && tag.getColor() > 0) {
                        matchedTagIds.add(tagId);
                    }
                }
            }

            // For example, feed tags [3, 7] with channel tag 3 (color 2) and tag 7 (color 0) give
            // matchedTagIds [3], so openVipPage receives [3].
            if (matchedTagIds.size() <= 0) {
                this.activity.showNoPermission();
            } else {
                this.activity.openVipPage(matchedTagIds);
            }
        }

    }
}
