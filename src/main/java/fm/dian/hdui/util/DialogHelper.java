/*
 * Makes a new progress dialog, not yet shown, on each call.
 */
package fm.dian.hdui.util;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogHelper {

    public ProgressDialog createProgressDialog(Context context) {
        return new ProgressDialog(context);
    }
}
