/*
 * Toggles playback of the player activity's history item through the static
 * HDPlayerActivity.player. It keeps playerState and the play button in step, and posts a
 * PlaybackEvent on the bus when playback pauses or resumes. Clicks are ignored until the player is
 * prepared and an item is set.
 */
package fm.dian.hdui.activity;

import android.view.View;

import fm.dian.android.Player.PlayerState;
import fm.dian.android.event.EventMessage;
import fm.dian.hdui.event.EventSource;
import fm.dian.hdui.event.PlaybackEvent;
import fm.dian.hdui.util.BusProvider;

class PlayPauseClickListener implements View.OnClickListener {
    final HDPlayerActivity activity;

    PlayPauseClickListener(HDPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.prepared && activity.historyItem != null) {
            switch (activity.playerState) {
                case Idle:
                    // The state is set before updatePlayButton so the button shows the new state;
                    // starting from Idle posts no event.
                    activity.playerState = PlayerState.Playing;
                    HDPlayerActivity.player.start();
                    activity.updatePlayButton();
                    break;
                case Playing:
                    activity.playerState = PlayerState.Paused;
                    HDPlayerActivity.player.pause();
                    activity.updatePlayButton();

                    // Other bus subscribers learn that this history item stopped playing.
                    PlaybackEvent event = new PlaybackEvent(EventSource.History, activity.historyItem);
                    event.setPlaying(false);
                    BusProvider.getInstance().post(new EventMessage(event));
                    break;
                case Paused:
                    activity.playerState = PlayerState.Playing;
                    HDPlayerActivity.player.start();
                    activity.updatePlayButton();

                    PlaybackEvent resume = new PlaybackEvent(EventSource.History, activity.historyItem);
                    resume.setPlaying(true);
                    BusProvider.getInstance().post(new EventMessage(resume));
                    break;
                // Any other player state leaves the click without effect.
                default:
                    break;
            }
        }
    }
}
