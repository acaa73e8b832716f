package fm.dian.android.model;

import java.util.List;

/** A recorded live: the live's id, room, name and auth type, with the recording's own fields. */
public class HistoryItem extends Live_New {

    private long duration;
    private int playCount;
    private String url;
    private String password;
    private List<Long> tags;

    public long getDuration() {
        return duration;
    }

    public int getPlayCount() {
        return playCount;
    }

    public String getUrl() {
        return url;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public List<Long> getTags() {
        return tags;
    }

    public void setTags(List<Long> tags) {
        this.tags = tags;
    }
}
