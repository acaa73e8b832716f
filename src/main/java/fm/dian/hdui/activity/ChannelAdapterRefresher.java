/*
 * Runnable that tells the channel chooser's adapter its data changed; it can be posted so the list
 * redraws on the UI thread.
 */
package fm.dian.hdui.activity;

class ChannelAdapterRefresher implements Runnable {
    final ChannelChooseActivity activity;

    ChannelAdapterRefresher(ChannelChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.adapter.notifyDataSetChanged();
    }
}
