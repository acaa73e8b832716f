/*
 * A User extended with an integer role within a room.
 */
package fm.dian.android.model;

public class RoomUser extends User {

    private int role;

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
