/*
 * Sees each touch before its children do. It records where a press starts, judges the pull when
 * the finger lifts, and always passes the event on.
 */
package fm.dian.hdui.view.pullllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Pulling its list down from the top, past a threshold, calls the listener once until refreshed.
 */
public class PullRefreshLayout extends FrameLayout {

    private PullRefreshListener listener;
    /**
     * Stays true after a pull until setRefreshing(false) is called, so later pulls do not call the
     * listener again.
     */
    private boolean refreshing;
    private float downY;

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(PullRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        }
        // Example: at density 2 the finger must move down more than 128 px.
        // canScrollVertically(-1) being false means the first child is already at its top.
        if (e.getAction() == MotionEvent.ACTION_UP && !refreshing
                && e.getY() - downY > 64 * getResources().getDisplayMetrics().density
                && !getChildAt(0).canScrollVertically(-1)) {
            refreshing = true;
            listener.onRefresh();
        }
        // The event still goes to the children, so the list keeps its own scrolling and clicks
        // during a pull.
        return super.dispatchTouchEvent(e);
    }
}
