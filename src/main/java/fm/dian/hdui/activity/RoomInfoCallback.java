/*
 * Fills the player screen's action bar title and cover image from the reply to a room lookup.
 */
package fm.dian.hdui.activity;

import android.os.Bundle;

import com.squareup.picasso.Picasso;

import fm.dian.hdservice.base.CallBack;
import fm.dian.hdservice.model.Room;

class RoomInfoCallback implements CallBack {
    final HDPlayerActivity activity;

    RoomInfoCallback(HDPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void process(Bundle bundle) {
        int error = bundle.getInt("error_code");
        // A non-zero error_code stops here; a Bundle without that key reads as 0 and goes on.
        if (error != 0) {
            return;
        }

        Room room = (Room) bundle.getSerializable("room");
        if (room != null) {
            activity.setActionBarTitle(room.getName());
            Picasso.with(activity).load(room.getAvatar()).into(activity.mRoomCoverIv);
        }

    }
}
