/*
 * Serializable service-layer user with userId, nickname and avatar, in the form ServiceApi.getUser
 * returns it, exposed through getters only.
 */
package fm.dian.hdservice.model;

import java.io.Serializable;

public class User implements Serializable {

    private long userId;
    private String nickname;
    private String avatar;

    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
