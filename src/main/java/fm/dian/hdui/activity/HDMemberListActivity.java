package fm.dian.hdui.activity;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import fm.dian.android.model.RoomUser;
import fm.dian.hdui.view.pullllayout.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HDMemberListActivity extends HDBaseActivity {

    long roomId;
    List<RoomUser> members = new ArrayList<>();
    BaseAdapter adapter;
    int loadedCount;
    boolean fetchingUsers;
    long lastUserId;
    ImageView mEmptyIV;
    PullRefreshLayout mRefreshLayout;
    PullRefreshLayout swipeLayout;

    @Override
    public void initUI() {
    }

    @Override
    public void onClick(View v) {
    }

    void onLoadFinished() {
    }

    void onLoadFailed() {
    }

    void addMembers(ArrayList<RoomUser> users) {
    }

    void refreshMembers() {
    }
}
