package fm.dian.hdui.util;

import android.app.Activity;

import fm.dian.android.model.HistoryItem;

public class DetailLauncher {

    public static void launch(Activity activity, HistoryItem history) {
    }
}
