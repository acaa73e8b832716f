/*
 * Plays a recording. initUI shows the item from the "history" extra, asks for a fresh copy with
 * HistoryItemCallback, fetches the room's info and starts a ProgressTimerTask. setHistoryItem
 * turns an item into an asynchronously prepared MediaPlayer, and onDestroy stops the timer and
 * releases the player.
 */
package fm.dian.hdui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import fm.dian.android.Player.PlayerState;
import fm.dian.android.model.HistoryItem;
import fm.dian.android.model.RestError;
import fm.dian.android.net.HDNetUtils;
import fm.dian.hdservice.CoreService;
import fm.dian.hdui.util.TimeFormatter;
import fm.dian.hdui.view.ToastUtils;
import fm.dian.oem.qingclass.R;

import java.io.IOException;
import java.util.Timer;

public class HDPlayerActivity extends HDBaseActivity {

    /**
     * Static, so one player is shared by all instances of this screen; setHistoryItem and
     * onDestroy release whichever one is current.
     */
    static MediaPlayer player;
    boolean prepared;
    HistoryItem historyItem;
    PlayerState playerState = PlayerState.Idle;
    SeekBar mSeekBar;
    TextView mCurPosTv;
    ImageView mRoomCoverIv;
    /**
     * Scales MediaPlayer milliseconds to seek bar units: 185999 ms times 0.001 is 185.999, cut to
     * 185 by the int cast.
     */
    double progressScale = 0.001;
    TextView mNameTv;
    TextView mDurationTv;
    Button mPlayBtn;
    /**
     * Timer tasks run on the timer's own thread, not the UI thread; after cancel in onDestroy this
     * Timer cannot schedule again.
     */
    Timer timer = new Timer();

    public static void start(Context context, HistoryItem history, PlayerSource source) {
        context.startActivity(new Intent(context, HDPlayerActivity.class).putExtra("history", history));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        initUI();
    }

    @Override
    public void initUI() {
        initActionBar(this);
        mRoomCoverIv = (ImageView) findViewById(R.id.iv_room_cover);
        mNameTv = (TextView) findViewById(R.id.tv_history_name);
        mSeekBar = (SeekBar) findViewById(R.id.sb_progress);
        mCurPosTv = (TextView) findViewById(R.id.tv_cur_pos);
        mDurationTv = (TextView) findViewById(R.id.tv_duration);
        mPlayBtn = (Button) findViewById(R.id.btn_play);
        mPlayBtn.setOnClickListener(new PlayPauseClickListener(this));
        findViewById(R.id.btn_panel).setOnClickListener(new ShowPanelClickListener(this));

        HistoryItem item = (HistoryItem) getIntent().getSerializableExtra("history");
        runOnUiThread(new ShowHistoryRunnable(this, item));
        HDNetUtils.getLiveService().getHistory(item.getId(), item.getPassword(), new HistoryItemCallback(this));
        CoreService.getInstance().fetchRoomInfo(item.getRoomId(), new RoomInfoCallback(this));
        // First run after one second, then every second until onDestroy cancels the timer.
        timer.schedule(new ProgressTimerTask(this), 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onClick(View v) {
    }

    void updatePlayButton() {
        mPlayBtn.setText(playerState == PlayerState.Playing ? "暂停" : "播放");
    }

    void updateHistoryView(HistoryItem item) {
        mNameTv.setText(item.getName());
        mDurationTv.setText(TimeFormatter.format(item.getDuration()));
    }

    void setHistoryItem(HistoryItem item) {
        historyItem = item;
        // The old player is released before a new one replaces it, so loading another item frees
        // the first one's resources.
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mSeekBar.setMax((int) (mp.getDuration() * progressScale));
                playerState = PlayerState.Idle;
                // prepared becomes true only here, when asynchronous preparation finishes.
                prepared = true;
            }
        });
        try {
            player.setDataSource(item.getUrl());
            player.prepareAsync();
        } catch (IOException e) {
            // If setDataSource throws, prepareAsync is skipped, so onPrepared never runs for this
            // item and only the toast is shown.
            ToastUtils.show(this, e.getMessage());
        }
    }

    void onHistoryLoadFailed(RestError error) {
        ToastUtils.show(this, error.getErrorMsg());
        finish();
    }
}
