/*
 * Fills the channel chooser once the channel list arrives. A non-empty list restores the saved
 * checked channel or falls back to the first entry, then hides the empty image, gives the list to
 * the adapter and sets the chooser title. A null or empty list shows the empty image with a
 * different title. A failed request shows a toast, and finishLoading runs on every path.
 */
package fm.dian.hdui.activity;

import android.view.View;

import fm.dian.android.model.RestError;
import fm.dian.android.model.Room_New;
import fm.dian.android.net.HDHeader;
import fm.dian.android.net.HDRestCallback;
import fm.dian.hdui.storage.ChannelPreference;
import fm.dian.hdui.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class ChannelListCallback extends HDRestCallback {
    final ChannelChooseActivity activity;

    ChannelListCallback(ChannelChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object data, List headers) {
        this.onChannelsLoaded((ArrayList) data, headers);
    }

    @Override
    public void failure(RestError error) {
        ToastUtils.show(this.activity, "列表加载失败");
        this.activity.finishLoading();
    }

    public void onChannelsLoaded(ArrayList<Room_New> channels, List<HDHeader> headers) {
        if (channels != null && channels.size() > 0) {
            // The saved choice takes priority. Only when none is stored is the first loaded
            // channel selected and flagged checked; for example, no saved channel and a list [A,
            // B] select A.
            this.activity.selectedChannel = ChannelPreference.getCheckedChannel(this.activity);
            if (this.activity.selectedChannel == null) {
                this.activity.selectedChannel = channels.get(0);
                this.activity.selectedChannel.setIsChecked(true);
            }

            this.activity.iv_no_channel.setVisibility(View.GONE);
            this.activity.adapter.setChannels(channels);
            // Notifying after setChannels makes the list redraw with the new data.
            this.activity.adapter.notifyDataSetChanged();
            this.activity.setActionBarTitle("选择频道");
        } else {
            this.activity.iv_no_channel.setVisibility(View.VISIBLE);
            this.activity.setActionBarTitle("没有关注频道");
        }

        // This runs for both the empty and non-empty results, so loading always ends once a reply
        // arrives.
        this.activity.finishLoading();
    }
}
