package fm.dian.android.model;

import fm.dian.hdservice.model.Room;

/** A room as the REST API lists it, with the channel list's checked mark. */
public class Room_New extends Room {

    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
