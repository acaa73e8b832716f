/*
 * Builds and shows an alert with a message and a confirm button, adding a cancel button for
 * twoButton. A click on the positive button calls onConfirm, and any other button calls onCancel.
 */
package fm.dian.hdui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message with a confirm button (and a cancel button for twoButton); it shows itself.
 */
public class ConfirmDialog implements DialogInterface.OnClickListener {

    private final ConfirmListener listener;

    public ConfirmDialog(Context context, DialogButtonType type, ConfirmListener listener, String message) {
        this.listener = listener;
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", this);
        // With oneButton there is only the positive button, so a button click never reaches
        // onCancel.
        if (type == DialogButtonType.twoButton) {
            builder.setNegativeButton("取消", this);
        }
        builder.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            listener.onConfirm();
        } else {
            listener.onCancel();
        }
    }
}
