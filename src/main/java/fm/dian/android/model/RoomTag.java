/*
 * Serializable room tag with an id, a display name and an int color, exposed only through getters.
 */
package fm.dian.android.model;

import java.io.Serializable;

public class RoomTag implements Serializable {

    private long id;
    private String name;
    private int color;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }
}
