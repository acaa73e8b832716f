package fm.dian.hdui.activity;

import android.view.View;
import android.widget.ListView;

import fm.dian.android.model.Room_New;
import fm.dian.hdui.activity.adapter.ChannelAdapter;

public class ChannelChooseActivity extends HDBaseActivity {

    ListView mListView;
    ChannelAdapter adapter;
    Room_New selectedChannel;
    View iv_no_channel;

    @Override
    public void initUI() {
    }

    @Override
    public void onClick(View v) {
    }

    void onChannelChecked() {
    }

    void finishLoading() {
    }
}
