/*
 * A timer task that, while the player is prepared and is playing or paused, moves the seek bar to
 * the scaled position and posts the time label update to the UI thread.
 */
package fm.dian.hdui.activity;

import fm.dian.android.Player.PlayerState;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final HDPlayerActivity activity;

    ProgressTimerTask(HDPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.prepared) {
            if (activity.playerState == PlayerState.Playing || activity.playerState == PlayerState.Paused) {
                // The position is multiplied by progressScale and truncated to an int, e.g. 12345
                // × 0.01 gives 123.
                activity.mSeekBar.setProgress((int) (HDPlayerActivity.player.getCurrentPosition() * activity.progressScale));
                activity.runOnUiThread(new UpdatePositionRunnable(this));
            }
        }
    }
}
