/*
 * Copies the Tencent session's access token, expiry and open id into the "qq_auth" preferences.
 * apply writes them in the background.
 */
package fm.dian.hdui.util;

import android.content.Context;

import com.tencent.tauth.Tencent;

public class QqAuthStore {

    public static void save(Context context, Tencent tencent) {
        context.getSharedPreferences("qq_auth", Context.MODE_PRIVATE).edit()
                .putString("token", tencent.getAccessToken())
                .putString("expiry", tencent.getExpiresIn())
                .putString("openid", tencent.getOpenId())
                .apply();
    }
}
