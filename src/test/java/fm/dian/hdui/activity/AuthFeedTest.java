/*
 * Checks how a feed's history opens according to its auth type. Without sign-in the screen just
 * finishes. As user 5, history 1 goes straight to the player, history 2 asks for a password,
 * history 3 opens the VIP tag list and history 4 shows a dialog whose confirm button closes the
 * screen. As user 1, history 3 plays.
 */
package fm.dian.hdui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import fm.dian.android.model.Feed;
import fm.dian.android.model.HistoryItem;
import fm.dian.oem.qingclass.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class AuthFeedTest extends ServerTestBase {

    /**
     * Ids are 1-based, so history 1 is row 0. The password is replaced, so the feed carries only
     * the given one.
     */
    static HistoryItem history(int id, String pw) {
        HistoryItem h = new Gson().fromJson(server.table("histories").get(id - 1), HistoryItem.class);
        h.setPassword(pw);
        return h;
    }

    static AuthFeedActivity auth(int id) {
        Feed feed = new Feed();
        feed.setHistory(history(id, null));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AuthFeedActivity.class).putExtra("feed", feed);
        return Robolectric.buildActivity(AuthFeedActivity.class, i).setup().get();
    }

    /**
     * Asserts the class of the next started activity and returns its intent so it can be reused.
     */
    static Intent next(AuthFeedActivity a, Class<?> screen) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void opensByAuthType() {
        assertTrue(auth(1).isFinishing());
        signIn(5);
        next(auth(1), HDPlayerActivity.class);
        AuthFeedActivity a = auth(2);
        Intent ask = next(a, InputPasswordActivity.class);
        InputPasswordActivity in = Robolectric.buildActivity(InputPasswordActivity.class, ask).setup().get();
        View ok = in.getActionBar().getCustomView().findViewById(R.id.tv_common_action_bar_right);
        in.mPasswordEt.setText("12");
        ok.performClick();
        // The two-character password is refused and the input screen stays open.
        assertFalse(in.isFinishing());
        in.mPasswordEt.setText("1234");
        ok.performClick();
        // Hands the input screen's result back to the waiting feed screen, as the framework would.
        shadowOf(a).receiveResult(ask, shadowOf(in).getResultCode(), shadowOf(in).getResultIntent());
        assertEquals("1234", ((HistoryItem) next(a, HDPlayerActivity.class).getSerializableExtra("history")).getPassword());

        AuthFeedActivity t = auth(3);
        await(t::isFinishing);
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, next(t, VipActivity.class)).setup().get();
        await(() -> vip.mTagLv.getAdapter() != null);
        assertEquals(1, vip.mTagLv.getCount());
        assertEquals("VIP会员", vip.mTagLv.getItemAtPosition(0));

        a = auth(4);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Button -1 is DialogInterface.BUTTON_POSITIVE.
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        await(a::isFinishing);

        signIn(1);
        next(auth(3), HDPlayerActivity.class);
    }
}
