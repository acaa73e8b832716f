/*
 * Backs a single-choice list of channels. setChannels swaps in the rows and setCheckedPosition
 * overrides which row shows checked. Every row built in getView also reads the saved channel from
 * preferences, so a new saved choice shows on the next redraw.
 */
package fm.dian.hdui.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import fm.dian.android.model.Room_New;
import fm.dian.hdui.storage.ChannelPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of channel names; the checked one is the position set, else the saved channel, else the
 * one marked checked.
 */
public class ChannelAdapter extends BaseAdapter {

    private List<Room_New> channels = new ArrayList<>();
    /**
     * -1 means nothing has been picked here yet, so getView falls back to the saved channel and
     * then to each channel's own flag.
     */
    private int checkedPosition = -1;

    /**
     * The list is kept by reference and the view is not told of the change. The caller must notify
     * the adapter itself.
     */
    public void setChannels(List<Room_New> channels) {
        this.channels = channels;
    }

    public void setCheckedPosition(int position) {
        checkedPosition = position;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        Room_New channel = channels.get(position);
        Room_New saved = ChannelPreference.getCheckedChannel(parent.getContext());
        view.setText(channel.getName());
        // Example: with checkedPosition 2, only row 2 is checked, whatever is saved. With -1 and a
        // saved channel whose id is 7, only the row whose id is 7 is checked. With -1 and nothing
        // saved, each row uses isChecked.
        view.setChecked(checkedPosition >= 0 ? position == checkedPosition
                : saved != null ? saved.getId() == channel.getId() : channel.isChecked());
        return view;
    }
}
