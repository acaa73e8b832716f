/*
 * Appends each page of keywords loaded for HDKeywordActivity to its adapter and moves the paging
 * cursor to the id of the page's last keyword. It then sets the hint line to either an empty-list
 * prompt or the server's total count. The loading flag is cleared after both success and failure.
 */
package fm.dian.hdui.activity;

import fm.dian.android.model.Keyword;
import fm.dian.android.model.RestError;
import fm.dian.android.net.HDHeader;
import fm.dian.android.net.HDRestCallback;

import java.util.ArrayList;
import java.util.List;

class KeywordLoadCallback extends HDRestCallback {
    final HDKeywordActivity activity;

    KeywordLoadCallback(HDKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object data, List headers) {
        handleKeywords((ArrayList<Keyword>) data, headers);
    }

    @Override
    public void failure(RestError error) {
        activity.loading = false;
    }

    public void handleKeywords(ArrayList<Keyword> items, List<HDHeader> headers) {
        if (activity.adapter.keywords == null) {
            activity.adapter.keywords = new ArrayList<>();
        }

        if (items != null && items.size() >= 1) {

            for (Keyword item : items) {
                activity.adapter.keywords.add(item);
            }

            activity.adapter.notifyDataSetChanged();

            // The last keyword's id becomes the cursor for the next page; an empty page keeps the
            // old cursor.
            activity.lastKeywordId = items.get(items.size() - 1).getId();
        }

        if (activity.adapter.keywords == null || activity.adapter.keywords.size() == 0) {
            activity.hintTextView.setText("还没有关键字，请点击右上角\"添加\"");
            items = new ArrayList<>();
            activity.adapter.setKeywords(items);
            activity.adapter.notifyDataSetChanged();
        }

        // The total comes from the X-total-count header. If the header is absent the text shows 0,
        // and if it appears more than once the last value wins.
        String total = "0";
        for (HDHeader header : headers) {
            if (header.getName().equals("X-total-count")) {
                total = header.getValue();
            }
        }
        if (activity.adapter.keywords.size() > 0) {
            activity.hintTextView.setText("已添加" + total + "个关键字");
        }

        activity.loading = false;
    }
}
