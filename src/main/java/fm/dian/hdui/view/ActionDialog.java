package fm.dian.hdui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A titled list of actions; it shows itself and hands the chosen index on.
 */
public class ActionDialog implements DialogInterface.OnClickListener {

    private final ActionDialogListener listener;

    public ActionDialog(Context context, String title, ActionDialogListener listener, String... items) {
        this.listener = listener;
        new AlertDialog.Builder(context).setTitle(title).setItems(items, this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onChoice(which);
    }
}
