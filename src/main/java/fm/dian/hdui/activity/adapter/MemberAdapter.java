/*
 * Builds member rows that show each member's avatar, loaded by Picasso, and the nickname followed
 * by a role label.
 */
package fm.dian.hdui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import fm.dian.android.model.RoomUser;
import fm.dian.oem.qingclass.R;

import java.util.List;

public class MemberAdapter extends ArrayAdapter<RoomUser> {

    public MemberAdapter(Context context, List<RoomUser> members) {
        super(context, 0, members);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_member, parent, false);
        }
        RoomUser u = getItem(position);
        Picasso.with(getContext()).load(u.getAvatar()).into((ImageView) view.findViewById(R.id.iv_member_avatar));
        // Role 1 appends the owner label and role 2 the administrator label, each after two
        // spaces. Any other role appends nothing, so a role-3 member shows only the bare nickname.
        String role = u.getRole() == 1 ? "  房主" : u.getRole() == 2 ? "  管理员" : "";
        ((TextView) view.findViewById(R.id.tv_member_name)).setText(u.getNickname() + role);
        return view;
    }
}
