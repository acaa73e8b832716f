/*
 * Forwards a keyword typed in the input dialog to HDKeywordActivity.addKeyword; cancelling the
 * dialog does nothing.
 */
package fm.dian.hdui.activity;

import fm.dian.hdui.view.KeywordInputCallback;

class KeywordInputListener implements KeywordInputCallback {
    final HDKeywordActivity activity;

    KeywordInputListener(HDKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void addKeyword(String keyword) {
        activity.addKeyword(keyword);
    }

    @Override
    public void onCancel() {
    }
}
