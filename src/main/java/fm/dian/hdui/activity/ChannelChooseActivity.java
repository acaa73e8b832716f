/*
 * Lists the channels the current user follows and lets them pick one. initUI requests the channels
 * for the current user's id through ChannelListCallback, and onChannelChecked stores the pick in
 * ChannelPreference, refreshes the adapter and returns the room id to the caller.
 */
package fm.dian.hdui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import fm.dian.android.model.Room_New;
import fm.dian.android.net.HDNetUtils;
import fm.dian.hdui.activity.adapter.ChannelAdapter;
import fm.dian.hdui.cache.CurrentUserHelper;
import fm.dian.hdui.storage.ChannelPreference;
import fm.dian.oem.qingclass.R;

public class ChannelChooseActivity extends HDBaseActivity {

    ListView mListView;
    ChannelAdapter adapter;
    Room_New selectedChannel;
    View iv_no_channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_choose);
        initUI();
    }

    @Override
    public void initUI() {
        initActionBar(this);
        mListView = (ListView) findViewById(R.id.lv_channel);
        iv_no_channel = findViewById(R.id.iv_no_channel);
        TextView header = new TextView(this);
        header.setText("我关注的频道");
        // The header is added with isSelectable false, so it cannot be clicked, but it still takes
        // list position 0 ahead of the first channel.
        mListView.addHeaderView(header, null, false);
        adapter = new ChannelAdapter();
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new ChannelItemClickListener(this));
        HDNetUtils.getLiveService().getChannels(CurrentUserHelper.getCurrentUser(this).getUserId(), new ChannelListCallback(this));
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * selectedChannel must be set before this runs, because its id goes back under "roomId" with
     * RESULT_OK and the screen then closes.
     */
    void onChannelChecked() {
        ChannelPreference.setCheckedChannel(this, selectedChannel);
        runOnUiThread(new ChannelAdapterRefresher(this));
        setResult(RESULT_OK, new Intent().putExtra("roomId", selectedChannel.getId()));
        finish();
    }

    void finishLoading() {
        findViewById(R.id.pb_loading).setVisibility(View.GONE);
    }
}
