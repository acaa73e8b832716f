/*
 * Handles the reply to a keyword add request for HDKeywordActivity: success shows a toast, empties
 * the shown list and reloads keywords from the start, while a failure is ignored.
 */
package fm.dian.hdui.activity;

import android.widget.Toast;

import fm.dian.android.model.Keyword;
import fm.dian.android.model.RestError;
import fm.dian.android.net.HDHeader;
import fm.dian.android.net.HDRestCallback;

import java.util.ArrayList;
import java.util.List;

class AddKeywordCallback extends HDRestCallback {
    final HDKeywordActivity activity;

    AddKeywordCallback(HDKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object data, List headers) {
        handleAdded((Keyword) data, headers);
    }

    @Override
    public void failure(RestError error) {
    }

    public void handleAdded(Keyword item, List<HDHeader> headers) {
        Toast.makeText(activity, "添加成功", Toast.LENGTH_SHORT).show();
        // Setting the paging cursor back to 0 makes loadKeywords fetch from the beginning instead
        // of after the old last id.
        activity.lastKeywordId = 0;
        if (activity.adapter != null) {
            activity.adapter.keywords = new ArrayList<>();
            activity.adapter.notifyDataSetChanged();
        }

        activity.loadKeywords();
    }
}
