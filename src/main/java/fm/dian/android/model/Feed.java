package fm.dian.android.model;

import java.io.Serializable;
import java.util.List;

public class Feed implements Serializable {

    public enum FeedType {
        NEWS, HISTORY
    }

    private long id;
    private long roomId;
    private FeedType feedType;
    private String content;
    private HistoryItem history;
    private List<String> imageUrl;
    private String imageSize;
    private List<Long> tags;

    public long getId() {
        return id;
    }

    public FeedType getFeedType() {
        return feedType;
    }

    public String getContent() {
        return content;
    }

    public HistoryItem getHistory() {
        return history;
    }

    public void setHistory(HistoryItem history) {
        this.history = history;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public String getImageSize() {
        return imageSize;
    }

    public List<Long> getTags() {
        return tags;
    }
}
