package fm.dian.data.member;

import java.io.Serializable;

/**
 * A room's role holder: the user's id as text and the role (1 owner, 2 admin).
 */
public class MemberEntry implements Serializable {

    private String userId;
    private int role;

    public String getUserId() {
        return userId;
    }

    public int getRole() {
        return role;
    }
}
