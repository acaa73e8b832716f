/*
 * Opens the audience screen for the announcement's room.
 */
package fm.dian.hdui.activity;

import android.content.Intent;
import android.view.View;

class WhoCanSeeClickListener implements View.OnClickListener {

    final AnnouncementActivity activity;

    WhoCanSeeClickListener(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The cast makes the "roomId" extra a long, so the receiving screen must read it as a
        // long.
        activity.startActivity(new Intent(activity, WhoCanSeeActivity.class).putExtra("roomId", (long) activity.roomId));
    }
}
