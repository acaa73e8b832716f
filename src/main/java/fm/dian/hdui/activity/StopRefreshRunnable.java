package fm.dian.hdui.activity;

/**
 * Ends the refresh layout's refreshing state. It touches views, so it must run on the UI thread.
 */
class StopRefreshRunnable implements Runnable {
    final HDMemberListActivity activity;

    StopRefreshRunnable(HDMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mRefreshLayout.setRefreshing(false);
    }
}
