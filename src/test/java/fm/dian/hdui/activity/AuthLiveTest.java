/*
 * Checks entering lives by auth type while signed in as user 5. A public live is joined at once
 * and returns RESULT_OK. A password live refuses a wrong password with a toast and accepts the
 * right one. A tag live opens the VIP screen. Membership is read from each live's joined list on
 * the server, and the app's current live id must follow each entry.
 */
package fm.dian.hdui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonPrimitive;

import fm.dian.android.model.Live_New;
import fm.dian.hdui.app.HDApp;
import fm.dian.oem.qingclass.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class AuthLiveTest extends ServerTestBase {

    /**
     * Every live is placed in room 1. Public and tag lives go ahead without any click once setup
     * has run.
     */
    static ActivityController<AuthLiveActivity> open(long id, Live_New.AuthType type) {
        Live_New live = new Live_New();
        live.setId(id);
        live.setRoomId(1);
        live.setAuthType(type);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthLiveActivity.class).putExtra("live", live);
        return Robolectric.buildActivity(AuthLiveActivity.class, intent).setup();
    }

    /**
     * Lives are 1-based rows. Returns true when user id 5 is in that live's joined array.
     */
    static boolean joined(int live) {
        return server.table("lives").get(live - 1).getAsJsonObject().getAsJsonArray("joined").contains(new JsonPrimitive(5));
    }

    @Test
    public void entersPublicPasswordAndTagLives() {
        signIn(5);
        ActivityController<AuthLiveActivity> c = open(1, Live_New.AuthType.PUBLIC);
        await(c.get()::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());
        assertEquals(1, HDApp.getInstance().getLiveId());
        assertTrue(joined(1));
        c.destroy();

        c = open(2, Live_New.AuthType.PASSWORD);
        AuthLiveActivity a = c.get();
        a.et_password.setText("0000");
        a.findViewById(R.id.btn_enter).performClick();
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        a.et_password.setText("1234");
        a.findViewById(R.id.btn_enter).performClick();
        // Entering live 2 must also take user 5 out of live 1.
        await(() -> a.isFinishing() && !joined(1));
        assertEquals(2, HDApp.getInstance().getLiveId());
        assertTrue(joined(2));
        c.destroy();

        c = open(3, Live_New.AuthType.TAG);
        await(c.get()::isFinishing);
        // A tag live hands off to the VIP screen instead of joining.
        assertEquals(VipActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        c.destroy();
    }
}
