/*
 * Stores the user as Gson JSON under the key "user" in a private preferences file. Reading returns
 * null when nothing is stored.
 */
package fm.dian.hdui.cache;

import android.content.Context;

import com.google.gson.Gson;

import fm.dian.android.model.User;

/**
 * The signed-in user, kept in SharedPreferences.
 */
public class CurrentUserHelper {

    private static final String PREFS = "current_user";

    public static User getCurrentUser(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("user", null);
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    public static void setCurrentUser(Context context, User user) {
        // Passing null writes a null string, which SharedPreferences treats as removing the key,
        // so the next read returns null.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("user", user == null ? null : new Gson().toJson(user)).apply();
    }
}
