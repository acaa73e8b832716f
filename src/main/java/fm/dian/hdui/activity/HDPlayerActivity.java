package fm.dian.hdui.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import fm.dian.android.Player.PlayerState;
import fm.dian.android.model.HistoryItem;
import fm.dian.android.model.RestError;

public class HDPlayerActivity extends HDBaseActivity {

    static MediaPlayer player;
    boolean prepared;
    HistoryItem historyItem;
    PlayerState playerState = PlayerState.Idle;
    SeekBar mSeekBar;
    TextView mCurPosTv;
    ImageView mRoomCoverIv;
    double progressScale;

    public static void start(Context context, HistoryItem history, PlayerSource source) {
    }

    @Override
    public void initUI() {
    }

    @Override
    public void onClick(View v) {
    }

    void updatePlayButton() {
    }

    void updateHistoryView(HistoryItem item) {
    }

    void setHistoryItem(HistoryItem item) {
    }

    void onHistoryLoadFailed(RestError error) {
    }
}
