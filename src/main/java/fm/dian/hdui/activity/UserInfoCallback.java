/*
 * Turns one profile reply from CoreService into a RoomUser row of HDMemberListActivity, taking the
 * role from the member entry this callback was created for.
 */
package fm.dian.hdui.activity;

import android.os.Bundle;

import fm.dian.data.member.MemberEntry;
import fm.dian.android.model.RoomUser;
import fm.dian.hdservice.base.CallBack;
import fm.dian.hdservice.model.User;

class UserInfoCallback implements CallBack {
    final FetchMembersCallback parent;
    final CounterHolder holder;
    final long total;
    final MemberEntry item;

    UserInfoCallback(FetchMembersCallback parent, CounterHolder holder,
                     long total, MemberEntry item) {
        this.parent = parent;
        this.holder = holder;
        this.total = total;
        this.item = item;
    }

    @Override
    public void process(Bundle bundle) {
        // The count rises before the null check, so every reply counts, even an empty one; e.g.
        // with total 3, the third reply clears fetchingUsers whatever its content.
        holder.counter += 1;
        if (holder.counter == total) {
            parent.activity.fetchingUsers = false;
        }
        if (bundle == null) {
            return;
        }

        User user = (User) bundle.getSerializable("user");
        if (user != null) {
            RoomUser u = new RoomUser();
            u.setUserId(user.getUserId());
            u.setNickname(user.getNickname());
            u.setAvatar(user.getAvatar());

            u.setRole(item.getRole());
            // Rows are appended in the order the replies arrive.
            parent.activity.members.add(u);
            parent.activity.adapter.notifyDataSetChanged();
        }
    }
}
