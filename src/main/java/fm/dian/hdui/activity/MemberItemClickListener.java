package fm.dian.hdui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import fm.dian.android.model.User;

class MemberItemClickListener implements AdapterView.OnItemClickListener {
    final HDMemberListActivity activity;

    MemberItemClickListener(HDMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes activity.members directly, so members must keep the order of the rows
        // shown. USER_ID and ROOM_ID go to the user screen.
        User user = activity.members.get(position);
        Intent intent = new Intent(activity, HDUserActivity.class);
        intent.putExtra("USER_ID", user.getUserId());
        intent.putExtra("ROOM_ID", activity.roomId);
        activity.startActivity(intent);
    }
}
