/*
 * Shows an alert titled for adding a keyword, with a single text field. The add button passes the
 * field's text to the callback, and the cancel button calls onCancel.
 */
package fm.dian.hdui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

public class KeywordInputDialog implements DialogInterface.OnClickListener {

    final KeywordInputCallback callback;
    final EditText editText;

    public KeywordInputDialog(Context context, KeywordInputCallback callback) {
        this.callback = callback;
        editText = new EditText(context);
        new AlertDialog.Builder(context).setTitle("添加关键字").setView(editText)
                .setPositiveButton("添加", this).setNegativeButton("取消", this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The text is passed exactly as typed, so an empty or blank field reaches addKeyword
            // unchanged.
            callback.addKeyword(editText.getText().toString());
        } else {
            callback.onCancel();
        }
    }
}
