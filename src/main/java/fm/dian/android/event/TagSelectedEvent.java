/*
 * Event carrying a chosen access setting: an auth type, the picked room tags and a password, all
 * fixed at construction and read back through getters.
 */
package fm.dian.android.event;

import fm.dian.android.model.Live_New;
import fm.dian.android.model.RoomTag;

import java.util.List;

public class TagSelectedEvent {

    private final Live_New.AuthType authType;
    /**
     * Nothing here ties tags or password to authType, so any combination is accepted, including
     * nulls.
     */
    private final List<RoomTag> tags;
    private final String password;

    public TagSelectedEvent(Live_New.AuthType authType, List<RoomTag> tags, String password) {
        this.authType = authType;
        this.tags = tags;
        this.password = password;
    }

    public Live_New.AuthType getAuthType() {
        return authType;
    }

    public List<RoomTag> getTags() {
        return tags;
    }

    public String getPassword() {
        return password;
    }
}
