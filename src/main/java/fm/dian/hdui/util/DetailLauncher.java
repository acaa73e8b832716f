/*
 * Opens HDHistoryActivity with the given history item put into the intent under the key "history".
 */
package fm.dian.hdui.util;

import android.app.Activity;
import android.content.Intent;

import fm.dian.android.model.HistoryItem;
import fm.dian.hdui.activity.HDHistoryActivity;

public class DetailLauncher {

    public static void launch(Activity activity, HistoryItem history) {
        activity.startActivity(new Intent(activity, HDHistoryActivity.class).putExtra("history", history));
    }
}
