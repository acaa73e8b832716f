/*
 * Base for the Robolectric tests here. One StubServer on port 18080 is shared by every subclass
 * through the static field, and each test starts with the server's tables reset. signIn makes a
 * user current for the app, and await pumps the main looper between checks so that posted work
 * runs. titleOf reads the title from the custom action bar.
 */
package fm.dian.hdui.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import fm.dian.android.model.User;
import fm.dian.hdui.app.HDApp;
import fm.dian.hdui.cache.CurrentUserHelper;
import fm.dian.oem.qingclass.R;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Runs each test against the stub server on the configured port, its seed data loaded afresh.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    static StubServer server;

    @Before
    public void startServer() throws Exception {
        // Started once per JVM and kept, since its port stays bound; later test classes reuse it.
        if (server == null) {
            server = StubServer.start(18080);
        }
        // Runs before every test, so changes one test makes to the tables never reach the next.
        server.reset();
    }

    static void signIn(long userId) {
        User user = new User();
        user.setUserId(userId);
        CurrentUserHelper.setCurrentUser(HDApp.getInstance(), user);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // idle() runs only tasks already due on the main looper; the 10 ms sleep gives other
            // threads time to post their results.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static String actionBarText(android.app.Activity activity, int id) {
        return ((TextView) activity.getActionBar().getCustomView().findViewById(id)).getText().toString();
    }

    static String titleOf(android.app.Activity activity) {
        return actionBarText(activity, R.id.tv_common_action_bar_title);
    }
}
