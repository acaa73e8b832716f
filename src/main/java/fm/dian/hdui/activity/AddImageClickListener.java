package fm.dian.hdui.activity;

import android.view.View;

class AddImageClickListener implements View.OnClickListener {

    final AnnouncementActivity activity;

    AddImageClickListener(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openImageChooser(9);
    }
}
