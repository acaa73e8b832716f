/*
 * Delivers the result of renaming a history item to HDHistoryEditNameActivity: success shows a
 * toast, returns RESULT_OK and closes the screen, while failure shows a toast and sets
 * RESULT_CANCELED but leaves the screen open.
 */
package fm.dian.hdui.activity;

import android.app.Activity;
import android.widget.Toast;

import fm.dian.android.model.HistoryItem;
import fm.dian.android.model.RestError;
import fm.dian.android.net.HDHeader;
import fm.dian.android.net.HDRestCallback;
import fm.dian.oem.qingclass.R;

import java.util.List;

class EditNameCallback extends HDRestCallback {
    final HDHistoryEditNameActivity activity;

    EditNameCallback(HDHistoryEditNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object data, List headers) {
        handleUpdated((HistoryItem) data, headers);
    }

    @Override
    public void failure(RestError error) {
        // A result set with setResult is only delivered when the activity finishes, so a later
        // successful attempt still replaces this cancel with RESULT_OK.
        Toast.makeText(activity, activity.getResources().getText(R.string.update_fail), Toast.LENGTH_SHORT).show();
        activity.setResult(Activity.RESULT_CANCELED);
    }

    public void handleUpdated(HistoryItem item, List<HDHeader> headers) {
        Toast.makeText(activity, activity.getResources().getText(R.string.update_success), Toast.LENGTH_SHORT).show();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
