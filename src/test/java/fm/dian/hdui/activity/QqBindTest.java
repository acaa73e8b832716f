/*
 * Checks QQ binding for user 6. Tapping QQ signs in through the Tencent class, binds openid-1 on
 * the server and stores the token in the qq_auth preferences. A second QqLoginTask, run with token
 * t and no openid, must leave the binds table as it was.
 */
package fm.dian.hdui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class QqBindTest extends ServerTestBase {

    @Test
    public void qqLoginBindsTheOpenidAndStoresTheToken() throws Exception {
        signIn(6);
        AccountBindActivity screen = Robolectric.buildActivity(AccountBindActivity.class).setup().get();
        screen.tv_qq.performClick();
        await(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        String binds = server.table("binds").toString();
        assertTrue(binds.contains("6,\"type\":\"qq\",\"account\":\"openid-1\""));
        assertTrue(screen.getSharedPreferences("qq_auth", 0).getString("token", "").startsWith("token-1-"));

        AsyncTask<?, ?, ?> task = new QqLoginTask(screen, new JSONObject("{access_token:t,expires_in:1}")).execute();
        await(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(binds, server.table("binds").toString());
    }
}
