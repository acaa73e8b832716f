/*
 * After a room's tags load, opens the VIP screen when any tag has a positive color. It passes the
 * room id and those tag ids, then closes the current screen. A failure, a null list, or no
 * positive-color tag leaves the screen as it is.
 */
package fm.dian.hdui.activity;

import android.content.Intent;

import fm.dian.android.model.RestError;
import fm.dian.android.model.RoomTag;
import fm.dian.android.net.HDHeader;
import fm.dian.android.net.HDRestCallback;

import java.util.ArrayList;
import java.util.List;

class RoomTagsCallback extends HDRestCallback {
    final AuthLiveActivity activity;
    final long roomId;

    RoomTagsCallback(AuthLiveActivity activity, long roomId) {
        this.activity = activity;
        this.roomId = roomId;
    }

    @Override
    public void success(Object data, List headers) {
        this.onRoomTagsLoaded((ArrayList) data, headers);
    }

    @Override
    public void failure(RestError error) {
    }

    public void onRoomTagsLoaded(ArrayList<RoomTag> tags, List<HDHeader> headers) {
        if (tags != null) {
            List<Long> tagIds = new ArrayList<>();

            // For example, tags with ids 5, 6 and 7 and colors 1, 0 and 3 give tagIds [5, 7].
            for (RoomTag tag : tags) {
                if (tag.getColor() > 0) {
                    tagIds.add(tag.getId());
                }
            }

            if (tagIds.size() > 0) {
                Intent intent = new Intent(this.activity, VipActivity.class);
                intent.putExtra("roomId", this.roomId);
                // The list is copied into a long[] so it can travel as a primitive array extra;
                // each Long is unboxed.
                long[] tagArray = new long[tagIds.size()];

                for (int i = 0; i < tagIds.size(); ++i) {
                    tagArray[i] = tagIds.get(i);
                }

                intent.putExtra("tags", tagArray);
                this.activity.startActivity(intent);
                // Finishing right after starting the VIP screen replaces this screen instead of
                // leaving it on the back stack.
                this.activity.finish();
            }
        }

    }
}
