/*
 * Carries out the choice made in the long-press dialog for one keyword row, using the position
 * captured when the dialog opened.
 */
package fm.dian.hdui.activity;

import fm.dian.android.model.Keyword;
import fm.dian.hdui.view.ActionDialogListener;

class KeywordActionListener implements ActionDialogListener {
    final int position;
    final KeywordLongClickListener parent;

    KeywordActionListener(KeywordLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onChoice(int index) {
        // Index 0 is the dialog's single delete option; the row is removed locally at once, before
        // the server replies.
        if (index == 0) {
            Keyword item = (Keyword) parent.activity.adapter.getItem(position);
            parent.activity.deleteKeyword(item.getId());
            parent.activity.adapter.keywords.remove(position);
            parent.activity.adapter.notifyDataSetChanged();
        }
    }
}
