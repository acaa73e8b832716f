/*
 * Carries a history item and where it came from. Only the playing flag can change after
 * construction, and it starts false.
 */
package fm.dian.hdui.event;

import fm.dian.android.model.HistoryItem;

public class PlaybackEvent {

    private final EventSource source;
    private final HistoryItem history;
    private boolean playing;

    public PlaybackEvent(EventSource source, HistoryItem history) {
        this.source = source;
        this.history = history;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
