/*
 * Saves the chosen channel as Gson JSON under the key "checked" and reads it back, giving null if
 * none was saved. ChannelAdapter reads it for every row it draws.
 */
package fm.dian.hdui.storage;

import android.content.Context;

import com.google.gson.Gson;

import fm.dian.android.model.Room_New;

/**
 * The channel last chosen, kept in SharedPreferences.
 */
public class ChannelPreference {

    private static final String PREFS = "channel";

    public static Room_New getCheckedChannel(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("checked", null);
        return json == null ? null : new Gson().fromJson(json, Room_New.class);
    }

    public static void setCheckedChannel(Context context, Room_New channel) {
        // Gson writes a null channel as the text "null", which reads back as null.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("checked", new Gson().toJson(channel)).apply();
    }
}
