/*
 * Handles the reply to a keyword delete: a failure is ignored, while success shows a toast and
 * rebuilds the whole list from the server, replacing the row KeywordActionListener already removed
 * locally.
 */
package fm.dian.hdui.activity;

import android.widget.Toast;

import fm.dian.android.model.Keyword;
import fm.dian.android.model.RestError;
import fm.dian.android.net.HDHeader;
import fm.dian.android.net.HDRestCallback;

import java.util.ArrayList;
import java.util.List;

class DeleteKeywordCallback extends HDRestCallback {
    final HDKeywordActivity activity;

    DeleteKeywordCallback(HDKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object data, List headers) {
        handleDeleted((Keyword) data, headers);
    }

    @Override
    public void failure(RestError error) {
    }

    public void handleDeleted(Keyword item, List<HDHeader> headers) {
        Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
        // With the cursor back at 0 and the adapter emptied, loadKeywords starts from the first
        // page, so no row is shown twice.
        activity.lastKeywordId = 0;
        if (activity.adapter != null) {
            activity.adapter.keywords = new ArrayList<>();
            activity.adapter.notifyDataSetChanged();
        }
        activity.loadKeywords();
    }
}
