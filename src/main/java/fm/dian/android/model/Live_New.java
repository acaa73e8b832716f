/*
 * Serializable live record: its id, the owning room's id, its name and how viewers are admitted.
 * HistoryItem extends it, and AuthLiveActivity receives it through the "live" intent extra.
 */
package fm.dian.android.model;

import java.io.Serializable;

public class Live_New implements Serializable {

    /**
     * Only PASSWORD makes AuthLiveActivity ask for a password; every other type enters at once
     * with a null password.
     */
    public enum AuthType {
        PUBLIC, PASSWORD, TAG
    }

    private long id;
    private long roomId;
    private String name;
    private AuthType authType;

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

    public AuthType getAuthType() {
        return authType;
    }

    public void setAuthType(AuthType authType) {
        this.authType = authType;
    }
}
