/*
 * Handles taps on the image grid. The "end" cell opens an image chooser limited to the free slots,
 * and any other cell opens the full-screen delete viewer with the real image paths and the tapped
 * position.
 */
package fm.dian.hdui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class AnnouncementItemClickListener implements AdapterView.OnItemClickListener {
    final AnnouncementActivity activity;

    AnnouncementItemClickListener(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // "end" marks the cell for adding more images
        if (this.activity.imagePaths.get(position).equals("end")) {
            // Capacity is 9 images, and imagePaths also holds the "end" cell. For example, 4
            // images plus "end" gives a size of 5, so remaining = 9 - 5 + 1 = 5.
            int remaining = 9 - this.activity.imagePaths.size() + 1;
            this.activity.openImageChooser(remaining);
        } else {
            Log.e(AnnouncementActivity.TAG, "click me " + position);
            Intent intent = new Intent(this.activity, FullActivity4DeleteActivity.class);
            List<String> selected = new ArrayList<>();

            // The "end" entry is filtered out so the viewer receives only real image paths.
            for (String image : this.activity.imagePaths) {
                if (!image.equals("end")) {
                    selected.add(image);
                }
            }

            intent.putExtra("pos", position);
            // The cast selects the Serializable overload of putExtra; an ArrayList is
            // serializable.
            intent.putExtra("images", (Serializable) selected);
            this.activity.startActivity(intent);
        }

    }
}
