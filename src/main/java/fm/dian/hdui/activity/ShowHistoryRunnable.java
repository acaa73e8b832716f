/*
 * Wraps a single updateHistoryView call together with its history item, so the call can be handed
 * to a thread or handler as a Runnable.
 */
package fm.dian.hdui.activity;

import fm.dian.android.model.HistoryItem;

class ShowHistoryRunnable implements Runnable {
    final HDPlayerActivity activity;
    final HistoryItem item;

    ShowHistoryRunnable(HDPlayerActivity activity, HistoryItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {
        activity.updateHistoryView(item);
    }
}
