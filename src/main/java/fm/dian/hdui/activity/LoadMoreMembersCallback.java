/*
 * Handles a further page of members for HDMemberListActivity: each User becomes a RoomUser with
 * role 0, the rows are handed to addMembers, and errors call onLoadFailed.
 */
package fm.dian.hdui.activity;

import fm.dian.android.model.RestError;
import fm.dian.android.model.RoomUser;
import fm.dian.android.model.User;
import fm.dian.android.net.HDHeader;
import fm.dian.android.net.HDRestCallback;

import java.util.ArrayList;
import java.util.List;

class LoadMoreMembersCallback extends HDRestCallback {
    final HDMemberListActivity activity;

    LoadMoreMembersCallback(HDMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object data, List headers) {
        onMoreMembersLoaded((ArrayList<User>) data, headers);
    }

    @Override
    public void failure(RestError error) {
        activity.onLoadFailed();
    }

    public void onMoreMembersLoaded(ArrayList<User> users, List<HDHeader> headers) {
        ArrayList<RoomUser> roomUsers = new ArrayList<>();
        User user;
        // Avatar, nickname and user id are copied from each User, keeping the reply order.
        for (int i = 0; i < users.size(); i++) {
            RoomUser result = new RoomUser();
            user = users.get(i);
            result.setRole(0);
            result.setAvatar(user.getAvatar());
            result.setNickname(user.getNickname());
            result.setUserId(user.getUserId());
            roomUsers.add(result);
        }

        activity.addMembers(roomUsers);
        // lastUserId takes the id of the final user in this page, e.g. ids 41, 42, 43 leave 43 as
        // the cursor; a page with no users keeps the earlier value.
        if (users.size() > 0) {
            activity.lastUserId = users.get(users.size() - 1).getId();
        }
    }
}
