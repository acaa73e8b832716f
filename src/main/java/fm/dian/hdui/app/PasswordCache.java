package fm.dian.hdui.app;

import java.util.HashMap;
import java.util.Map;

/**
 * The passwords of protected histories entered while the app runs, by history id.
 */
public class PasswordCache {

    private static final Map<Long, String> passwords = new HashMap<>();

    public static boolean hasPassword(long historyId) {
        return passwords.containsKey(historyId);
    }

    public static String getPassword(long historyId) {
        return passwords.get(historyId);
    }

    public static void savePassword(long historyId, String password) {
        passwords.put(historyId, password);
    }
}
