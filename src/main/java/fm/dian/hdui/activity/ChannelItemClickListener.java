/*
 * Maps a list tap to an adapter row, marks that row checked, stores the channel as selected and
 * notifies the activity.
 */
package fm.dian.hdui.activity;

import android.view.View;
import android.widget.AdapterView;

import fm.dian.android.model.Room_New;

class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    final ChannelChooseActivity activity;

    ChannelItemClickListener(ChannelChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header views take the first list positions, so their count is subtracted. With one
        // header, position 0 gives -1 and the tap is ignored.
        int index = position - this.activity.mListView.getHeaderViewsCount();
        if (index >= 0) {
            this.activity.adapter.setCheckedPosition(index);
            // For an index past the last item, the check keeps the previous selectedChannel, but
            // setCheckedPosition and onChannelChecked still run.
            if (index < this.activity.adapter.getCount()) {
                this.activity.selectedChannel = (Room_New) this.activity.adapter.getItem(index);
            }

            this.activity.onChannelChecked();
        }
    }
}
