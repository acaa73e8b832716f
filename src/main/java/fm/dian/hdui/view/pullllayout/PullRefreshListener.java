/*
 * Called when PullRefreshLayout sees a completed pull to refresh.
 */
package fm.dian.hdui.view.pullllayout;

public interface PullRefreshListener {

    void onRefresh();
}
