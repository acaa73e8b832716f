/*
 * Opens the detail screen for the player's current history item, and does nothing when no item is
 * set.
 */
package fm.dian.hdui.activity;

import android.view.View;

import fm.dian.hdui.util.DetailLauncher;
import fm.dian.oem.qingclass.R;

class ShowPanelClickListener implements View.OnClickListener {
    final HDPlayerActivity activity;

    ShowPanelClickListener(HDPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.historyItem != null) {
            DetailLauncher.launch(activity, activity.historyItem);
            // The slide-in animation applies to the screen just launched, so this call must follow
            // the launch.
            activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        }
    }
}
