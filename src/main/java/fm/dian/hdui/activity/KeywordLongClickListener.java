/*
 * Opens the action dialog, which offers a single delete option, when a keyword row is
 * long-pressed.
 */
package fm.dian.hdui.activity;

import android.view.View;
import android.widget.AdapterView;

import fm.dian.hdui.view.ActionDialog;

class KeywordLongClickListener implements AdapterView.OnItemLongClickListener {
    final HDKeywordActivity activity;

    KeywordLongClickListener(HDKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        new ActionDialog(activity, "关键词操作",
                new KeywordActionListener(this, position), "删除");
        // Returning false leaves the long press unconsumed, so the list may still treat it as a
        // normal click.
        return false;
    }
}
