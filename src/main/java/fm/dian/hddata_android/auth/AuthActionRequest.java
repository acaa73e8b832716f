package fm.dian.hddata_android.auth;

public class AuthActionRequest {

    /** A user's role in a room, as the server numbers it. */
    public enum UserAuthType {
        UserOwner(1), UserAdmin(2);

        private final int role;

        UserAuthType(int role) {
            this.role = role;
        }

        public int getRole() {
            return role;
        }
    }
}
