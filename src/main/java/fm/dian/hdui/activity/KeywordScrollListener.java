package fm.dian.hdui.activity;

import android.util.Log;
import android.widget.AbsListView;

import fm.dian.oem.qingclass.R;

class KeywordScrollListener implements AbsListView.OnScrollListener {
    final HDKeywordActivity activity;

    KeywordScrollListener(HDKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        switch (absListView.getId()) {
            case R.id.lv_member:
                // True whenever the last row is on screen, e.g. 10 + 5 == 15. An empty list is
                // left out: each empty reply lays it out again, which would reload without end.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
                    activity.loadKeywords();
                    Log.e("FUCK", "lv_member scroll to Bottom, loadKeywords");
                }
                break;
            default:
                break;
        }
    }
}
