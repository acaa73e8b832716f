/*
 * Shows a room's members with pull-to-refresh, endless scrolling and nickname search. MemberLoader
 * is asked for members by offset loadedCount, 20 at a time, while the live service pages by the
 * lastUserId cursor. addMembers merges users into members, which the adapter reads directly, so
 * notifyDataSetChanged after each change redraws the list. loading lets one live-service page
 * request run at a time, and searching blocks scroll paging until refreshMembers.
 */
package fm.dian.hdui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import fm.dian.android.model.RoomUser;
import fm.dian.android.net.HDNetUtils;
import fm.dian.data.member.MemberLoader;
import fm.dian.hdui.activity.adapter.MemberAdapter;
import fm.dian.hdui.view.pullllayout.PullRefreshLayout;
import fm.dian.oem.qingclass.R;

import java.util.ArrayList;
import java.util.List;

public class HDMemberListActivity extends HDBaseActivity implements AbsListView.OnScrollListener {

    long roomId;
    // Replies may come late or twice: a listed user is not added again.
    List<RoomUser> members = new ArrayList<RoomUser>() {
        @Override
        public boolean add(RoomUser u) {
            for (RoomUser m : this) {
                if (m.getUserId() == u.getUserId()) {
                    return false;
                }
            }
            return super.add(u);
        }
    };
    BaseAdapter adapter;
    int loadedCount;
    boolean fetchingUsers;
    long lastUserId;
    ImageView mEmptyIV;
    PullRefreshLayout mRefreshLayout;
    EditText mSearchET;
    boolean loading;
    boolean searching;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_list);
        roomId = getIntent().getLongExtra("roomId", 0);
        initUI();
        // Both requests start at once; loadMembers sets loading, so onScroll starts no page
        // request until that flag is cleared.
        fetchMembers();
        loadMembers();
    }

    @Override
    public void initUI() {
        initActionBar(this);
        setActionBarTitle("成员");
        setActionBarRightTxt("搜索", R.color.color_white, R.drawable.room_edit_btn_bg_selector);
        mEmptyIV = (ImageView) findViewById(R.id.iv_member_empty);
        mSearchET = (EditText) findViewById(R.id.et_member_search);
        mRefreshLayout = (PullRefreshLayout) findViewById(R.id.layout_member_refresh);
        mRefreshLayout.setOnRefreshListener(new MemberRefreshListener(this));
        ListView list = (ListView) findViewById(R.id.lv_member);
        adapter = new MemberAdapter(this, members);
        list.setAdapter(adapter);
        list.setOnScrollListener(this);
        list.setOnItemClickListener(new MemberItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        String nickname = mSearchET.getText().toString().trim();
        if (nickname.isEmpty()) {
            refreshMembers();
            return;
        }
        // searching stays true after results arrive, which keeps onScroll from paging during a
        // search; an empty search box calls refreshMembers, which clears it.
        searching = true;
        members.clear();
        adapter.notifyDataSetChanged();
        HDNetUtils.getLiveService().searchMembers(roomId, nickname, new MemberListCallback(this));
    }

    void fetchMembers() {
        fetchingUsers = true;
        MemberLoader.getInstance().loadMembers(roomId, loadedCount, 20, new FetchMembersCallback(this));
    }

    void loadMembers() {
        loading = true;
        HDNetUtils.getLiveService().getMembers(roomId, 0, new LoadMembersCallback(this));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
        // Fires when the last row is visible: first 10, visible 10, total 20 gives 20 >= 20 and
        // one request; total 0 never pages.
        if (!loading && !searching && total > 0 && first + visible >= total) {
            loading = true;
            HDNetUtils.getLiveService().getMembers(roomId, lastUserId, new LoadMoreMembersCallback(this));
        }
    }

    void onLoadFinished() {
        runOnUiThread(new StopRefreshRunnable(this));
    }

    void onLoadFailed() {
        // Clearing the flag lets the next scroll to the end retry.
        loading = false;
        onLoadFinished();
    }

    void addMembers(ArrayList<RoomUser> users) {
        // loading is cleared even for an empty page, so a later scroll can request again.
        loading = false;
        // No layout for an empty page: it would ask for the page again.
        if (!users.isEmpty()) {
            for (RoomUser u : users) {
                members.add(u);
            }
            mEmptyIV.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    void refreshMembers() {
        searching = false;
        members.clear();
        adapter.notifyDataSetChanged();
        // Both cursors go back to 0 before the requests, so each source starts from its first
        // page.
        loadedCount = 0;
        lastUserId = 0;
        fetchMembers();
        loading = true;
        HDNetUtils.getLiveService().getMembers(roomId, 0, new RefreshMembersCallback(this));
    }
}
