/*
 * Each pull-to-refresh on the member list calls HDMemberListActivity.refreshMembers, which does
 * the reload itself.
 */
package fm.dian.hdui.activity;

import fm.dian.hdui.view.pullllayout.PullRefreshListener;

class MemberRefreshListener implements PullRefreshListener {
    final HDMemberListActivity activity;

    MemberRefreshListener(HDMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshMembers();
    }
}
