/*
 * Handles the reply to a pull-to-refresh of HDMemberListActivity's members: users become RoomUser
 * rows passed to addMembers, and a failure calls onLoadFailed.
 */
package fm.dian.hdui.activity;

import fm.dian.android.model.RestError;
import fm.dian.android.model.RoomUser;
import fm.dian.android.model.User;
import fm.dian.android.net.HDHeader;
import fm.dian.android.net.HDRestCallback;

import java.util.ArrayList;
import java.util.List;

class RefreshMembersCallback extends HDRestCallback {
    final HDMemberListActivity activity;

    RefreshMembersCallback(HDMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object data, List headers) {
        onMembersRefreshed((ArrayList<User>) data, headers);
    }

    @Override
    public void failure(RestError error) {
        activity.onLoadFailed();
    }

    public void onMembersRefreshed(ArrayList<User> users, List<HDHeader> headers) {
        ArrayList<RoomUser> roomUsers = new ArrayList<>();
        User user;
        for (int i = 0; i < users.size(); i++) {
            RoomUser result = new RoomUser();
            user = users.get(i);
            // The same fields are copied as in the other member loads, with role 0; only the order
            // of the setters differs.
            result.setAvatar(user.getAvatar());
            result.setNickname(user.getNickname());
            result.setUserId(user.getUserId());
            result.setRole(0);
            roomUsers.add(result);
        }

        // Whether older rows are kept is decided by addMembers; this callback only supplies the
        // refreshed page.
        activity.addMembers(roomUsers);
        // The cursor becomes the last user's getId, and stays as it is when the page is empty.
        if (users.size() > 0) {
            activity.lastUserId = users.get(users.size() - 1).getId();
        }
    }
}
