/*
 * Checks the audio player screen. open builds it for a history made by AuthFeedTest.history from
 * an id and an optional password. The play test registers the test object on the bus, where
 * onEventMainThread keeps the last EventMessage. It then plays for three seconds of looper time
 * and pauses. It checks the shown position, the posted playback state, and that destroying the
 * screen clears the static player. A wrong password makes the screen finish with a toast.
 */
package fm.dian.hdui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import fm.dian.android.event.EventMessage;
import fm.dian.hdui.event.PlaybackEvent;
import fm.dian.hdui.util.BusProvider;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class PlayerTest extends ServerTestBase {

    EventMessage posted;

    /**
     * Called by the bus for each EventMessage posted while the test is registered; only the latest
     * is kept.
     */
    public void onEventMainThread(EventMessage m) {
        posted = m;
    }

    static ActivityController<HDPlayerActivity> open(int id, String pw) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HDPlayerActivity.class);
        return Robolectric.buildActivity(HDPlayerActivity.class, i.putExtra("history", AuthFeedTest.history(id, pw))).setup();
    }

    @Test
    public void playsAndPauses() {
        // Gives Robolectric's media player a 90000 ms duration and no preparation delay for this
        // URL, so preparing it completes.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:18080/audio/1.mp3"),
                new ShadowMediaPlayer.MediaInfo(90000, 0));
        BusProvider.getInstance().register(this);
        ActivityController<HDPlayerActivity> c = open(1, null);
        HDPlayerActivity a = c.get();
        assertEquals("第一讲 公开课", a.mNameTv.getText().toString());
        await(() -> a.prepared && "晨读频道".equals(titleOf(a)));
        a.mPlayBtn.performClick();
        // Advances the main looper's clock by three seconds while playing, so the position reads
        // 00:03 after the pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        a.mPlayBtn.performClick();
        await(() -> "00:03".equals(a.mCurPosTv.getText().toString()));
        assertFalse(((PlaybackEvent) posted.getEvent()).isPlaying());
        BusProvider.getInstance().unregister(this);
        c.destroy();
        assertNull(HDPlayerActivity.player);
    }

    @Test
    public void wrongPasswordCloses() {
        ActivityController<HDPlayerActivity> c = open(2, "0000");
        await(c.get()::isFinishing);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        c.destroy();
    }
}
