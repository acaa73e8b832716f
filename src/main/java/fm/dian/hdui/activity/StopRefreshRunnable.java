package fm.dian.hdui.activity;

/**
 * Hides the swipe layout's refresh spinner. It touches views, so it must run on the UI thread.
 */
class StopRefreshRunnable implements Runnable {
    final HDMemberListActivity activity;

    StopRefreshRunnable(HDMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeLayout.setRefreshing(false);
    }
}
