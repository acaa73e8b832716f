/*
 * Serializable feed that may hold a recorded live (HistoryItem); FeedType is the kind that
 * PublishFeedRequest names.
 */
package fm.dian.android.model;

import java.io.Serializable;

public class Feed implements Serializable {

    public enum FeedType {
        NEWS, HISTORY
    }

    private HistoryItem history;

    public HistoryItem getHistory() {
        return history;
    }

    public void setHistory(HistoryItem history) {
        this.history = history;
    }
}
