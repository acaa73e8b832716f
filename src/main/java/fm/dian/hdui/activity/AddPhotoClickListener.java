/*
 * Click listener that asks its AnnouncementActivity to open the image chooser, passing the
 * argument 9.
 */
package fm.dian.hdui.activity;

import android.view.View;

class AddPhotoClickListener implements View.OnClickListener {

    final AnnouncementActivity activity;

    AddPhotoClickListener(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openImageChooser(9);
    }
}
