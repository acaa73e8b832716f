/*
 * Serializable user in the REST model: a record id, the user's own userId, a nickname and an
 * avatar.
 */
package fm.dian.android.model;

import java.io.Serializable;

public class User implements Serializable {

    /**
     * This record id is separate from userId, and the members list pages by it.
     */
    private long id;
    /**
     * Activities pass this value as the {userId} path segment in HDRoomService calls such as
     * bindAccount and enterLive.
     */
    private long userId;
    private String nickname;
    private String avatar;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
