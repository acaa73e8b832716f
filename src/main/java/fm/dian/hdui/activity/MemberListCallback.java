/*
 * Handles a search reply for HDMemberListActivity by mapping each User to a RoomUser and appending
 * the results through addMembers; a failed search calls onLoadFailed.
 */
package fm.dian.hdui.activity;

import fm.dian.android.model.RestError;
import fm.dian.android.model.RoomUser;
import fm.dian.android.model.User;
import fm.dian.android.net.HDHeader;
import fm.dian.android.net.HDRestCallback;

import java.util.ArrayList;
import java.util.List;

class MemberListCallback extends HDRestCallback {
    final HDMemberListActivity activity;

    MemberListCallback(HDMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object data, List headers) {
        onSearchMembersLoaded((ArrayList<User>) data, headers);
    }

    @Override
    public void failure(RestError error) {
        activity.onLoadFailed();
    }

    public void onSearchMembersLoaded(ArrayList<User> users, List<HDHeader> headers) {
        ArrayList<RoomUser> roomUsers = new ArrayList<>();
        User user;
        // The mapping keeps the reply order and sets role 0 on every row.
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
        // Search results move the same lastUserId cursor as the other member loads, to the last
        // user's getId; an empty result keeps it.
        if (users.size() > 0) {
            activity.lastUserId = users.get(users.size() - 1).getId();
        }
    }
}
