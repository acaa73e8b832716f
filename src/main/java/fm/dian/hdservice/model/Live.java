/*
 * Serializable live with an id and a room id; room_id can be set but has no getter.
 */
package fm.dian.hdservice.model;

import java.io.Serializable;

public class Live implements Serializable {

    private long id;
    private long room_id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }
}
