/*
 * Swaps the member list for the empty-state image; FetchMembersCallback posts it with
 * runOnUiThread because it touches views.
 */
package fm.dian.hdui.activity;

import android.view.View;

class ShowEmptyRunnable implements Runnable {
    final FetchMembersCallback parent;

    ShowEmptyRunnable(FetchMembersCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.mEmptyIV.setVisibility(View.VISIBLE);
        parent.activity.mRefreshLayout.setVisibility(View.GONE);
    }
}
