package fm.dian.android.model;

import java.io.Serializable;

public class Room_New implements Serializable {

    private long id;
    private String name;
    private String avatar;
    private boolean isChecked;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
