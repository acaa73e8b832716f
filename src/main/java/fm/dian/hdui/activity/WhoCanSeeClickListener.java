package fm.dian.hdui.activity;

import android.view.View;

class WhoCanSeeClickListener implements View.OnClickListener {

    final AnnouncementActivity activity;

    WhoCanSeeClickListener(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
