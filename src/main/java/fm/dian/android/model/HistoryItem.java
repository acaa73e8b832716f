package fm.dian.android.model;

import java.io.Serializable;
import java.util.List;

public class HistoryItem implements Serializable {

    private long id;
    private long roomId;
    private String name;
    private long duration;
    private int playCount;
    private String url;
    private Live_New.AuthType authType;
    private String password;
    private List<Long> tags;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDuration() {
        return duration;
    }

    public int getPlayCount() {
        return playCount;
    }

    public String getUrl() {
        return url;
    }

    public Live_New.AuthType getAuthType() {
        return authType;
    }

    public void setAuthType(Live_New.AuthType authType) {
        this.authType = authType;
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
