/*
 * Passes the reply to a history-item request on to HDPlayerActivity: a non-null item goes to
 * setHistoryItem, a null one is dropped, and any error goes to onHistoryLoadFailed.
 */
package fm.dian.hdui.activity;

import fm.dian.android.model.HistoryItem;
import fm.dian.android.model.RestError;
import fm.dian.android.net.HDHeader;
import fm.dian.android.net.HDRestCallback;

import java.util.List;

class HistoryItemCallback extends HDRestCallback {
    final HDPlayerActivity activity;

    HistoryItemCallback(HDPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object data, List headers) {
        onHistoryLoaded((HistoryItem) data, headers);
    }

    @Override
    public void failure(RestError error) {
        activity.onHistoryLoadFailed(error);
    }

    public void onHistoryLoaded(HistoryItem item, List<HDHeader> headers) {
        if (item != null) {
            activity.setHistoryItem(item);
        }
    }
}
