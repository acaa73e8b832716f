/*
 * Long-pressing an image in AnnouncementActivity's list posts a RemoveImageEvent for its path.
 */
package fm.dian.hdui.activity;

import android.view.View;
import android.widget.AdapterView;

import fm.dian.hdui.util.BusProvider;

class ImageLongClickListener implements AdapterView.OnItemLongClickListener {

    final AnnouncementActivity activity;

    ImageLongClickListener(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        String path = activity.imagePaths.get(position);
        // The "end" entry is not an image; returning false leaves that long press unconsumed.
        if (path.equals("end")) {
            return false;
        }
        BusProvider.getInstance().post(new RemoveImageEvent(path));
        return true;
    }
}
