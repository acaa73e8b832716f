/*
 * Drives the phone-binding flow against the stub server. sendCode types a number into the first
 * screen and builds the second screen from the intent it starts. submit reads the code the server
 * stored in its verifyCodes table, then enters either that code or a different one. confirm
 * presses the positive button of the latest dialog and returns whatever screen is started next.
 * The test binds one number to user 6, then binds a second number, which needs one more positive
 * answer before the server's binds table shows it for user 6.
 */
package fm.dian.hdui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BindPhoneTest extends ServerTestBase {

    BindPhone1Activity phone1 = Robolectric.buildActivity(BindPhone1Activity.class).setup().get();

    BindPhone2Activity sendCode(String phone) {
        phone1.et_input.setText(phone);
        phone1.btn_submit.performClick();
        await(() -> shadowOf(phone1).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(BindPhone2Activity.class, shadowOf(phone1).getNextStartedActivity()).setup().get();
    }

    static Intent confirm(BindPhone2Activity screen) {
        AlertDialog asked = getLatestAlertDialog();
        asked.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for either outcome of the click: a started screen on success, or a newer dialog
        // such as an error message, in which case the returned intent is null.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null || getLatestAlertDialog() != asked);
        return shadowOf(screen).getNextStartedActivity();
    }

    static Intent submit(BindPhone2Activity screen, boolean right) {
        // Row 0 is the current code because a successful bind deletes its row from verifyCodes, so
        // by the second number only that number's code is left.
        String code = server.table("verifyCodes").get(0).getAsJsonObject().get("code").getAsString();
        // A wrong code is any four digits other than the stored one: 0000, or 1111 when the stored
        // code is itself 0000.
        screen.et_input.setText(right ? code : code.equals("0000") ? "1111" : "0000");
        screen.btn_submit.performClick();
        return confirm(screen);
    }

    @Test
    public void bindsANewNumberRefusesAWrongCodeAndForces() {
        signIn(6);
        BindPhone2Activity screen = sendCode("13900000001");
        // Waits for the first tick of the resend countdown before entering any code.
        await(() -> screen.tv_send_code.getText().toString().equals("59s 后重发验证码"));
        submit(screen, false);
        assertEquals("手机验证码错误", shadowOf(getLatestAlertDialog()).getMessage().toString());
        Intent success = submit(screen, true);
        assertEquals("已绑定 13900000001", Robolectric.buildActivity(BindAccountSuccessActivity.class, success).setup().get().getTitle());
        screen.timer.cancel();

        BindPhone2Activity other = sendCode("13800000005");
        submit(other, true);
        confirm(other);
        other.timer.cancel();
        // Matches the serialized row for user 6, with its fields in the order userId, type,
        // account as the server writes them.
        assertTrue(server.table("binds").toString().contains("6,\"type\":\"phone\",\"account\":\"13800000005"));
    }
}
