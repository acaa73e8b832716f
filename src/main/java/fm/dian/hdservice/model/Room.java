/*
 * Serializable service-layer room with an id, a name and an avatar, exposed through getters only;
 * Room_New extends it.
 */
package fm.dian.hdservice.model;

import java.io.Serializable;

public class Room implements Serializable {

    private long id;
    private String name;
    private String avatar;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
