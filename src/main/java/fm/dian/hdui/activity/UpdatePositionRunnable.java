/*
 * Writes the player's current position, formatted by TimeFormatter, into the time label; the
 * position is read again when the runnable runs.
 */
package fm.dian.hdui.activity;

import fm.dian.hdui.util.TimeFormatter;

class UpdatePositionRunnable implements Runnable {
    final ProgressTimerTask task;

    UpdatePositionRunnable(ProgressTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.mCurPosTv.setText(TimeFormatter.format(HDPlayerActivity.player.getCurrentPosition()));
    }
}
