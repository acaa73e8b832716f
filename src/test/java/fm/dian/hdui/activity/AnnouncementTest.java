/*
 * Drives the announcement screen end to end against the test server. It covers publishing text to
 * chosen tags, refusing a bad password and editing an existing history's audience, hiding the
 * progress dialog and leaving the event bus, and choosing, removing and uploading photos. Helpers
 * start each next screen from the intent the previous one fired and tap its action-bar right
 * button. Results are then read back from the server's tables.
 */
package fm.dian.hdui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import fm.dian.android.model.HistoryItem;
import fm.dian.hdui.wximage.choose.ImageChooseActivity;
import fm.dian.oem.qingclass.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class AnnouncementTest extends ServerTestBase {

    /**
     * setup runs the activity to a resumed, visible state, so its views can be clicked at once.
     */
    static <T extends Activity> T run(Class<T> cls, Intent i) {
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /**
     * A negative row opens the screen for a new announcement with no history. Otherwise row n of
     * the histories table is parsed into a HistoryItem.
     */
    static AnnouncementActivity open(int history) {
        return run(AnnouncementActivity.class, new Intent().putExtra("roomId", 1L).putExtra("history",
                history < 0 ? null : new Gson().fromJson(server.table("histories").get(history), HistoryItem.class)));
    }

    static void tapRight(Activity a) {
        a.getActionBar().getCustomView().findViewById(R.id.tv_common_action_bar_right).performClick();
    }

    /**
     * Returns a field of the first feed as JSON text, so strings keep their quotes while arrays
     * and numbers do not.
     */
    static String feed(String key) {
        return server.table("feeds").get(0).getAsJsonObject().get(key).toString();
    }

    /**
     * Starts the audience screen from the intent the announcement fired and waits for its tag list
     * to load. It then picks an auth option, types the password, clicks each given tag row and
     * confirms.
     */
    static void whoCanSee(AnnouncementActivity a, int option, String password, int... tagRows) {
        a.rl_whocansee.performClick();
        WhoCanSeeActivity w = run(WhoCanSeeActivity.class, shadowOf(a).getNextStartedActivity());
        await(() -> w.lv_tags.getAdapter() != null);
        w.lv_auth.performItemClick(null, option, 0);
        w.et_password.setText(password);
        for (int r : tagRows) {
            w.lv_tags.performItemClick(null, r, 0);
        }
        tapRight(w);
    }

    @Test
    public void publishesTextToChosenTags() {
        AnnouncementActivity a = open(-1);
        tapRight(a);
        // Empty text is refused with a toast before any audience is set.
        assertEquals("填点什么吧", ShadowToast.getTextOfLatestToast());
        whoCanSee(a, 0, "", 0, 2);
        assertEquals("VIP会员,老朋友", a.tv_auth.getText().toString());
        a.et_notice.setText("hello");
        tapRight(a);
        await(a::isFinishing);
        // Rows 0 and 2 are stored as tag ids 1 and 3, and picking tags sets the auth type to TAG.
        assertEquals("\"NEWS\"\"hello\"[1,3]\"TAG\"", feed("feedType") + feed("content") + feed("tags") + feed("authType"));
    }

    @Test
    public void recordings() {
        AnnouncementActivity a = open(1);
        // Option 1 with the two-character password "12", which the screen refuses when publishing.
        whoCanSee(a, 1, "12");
        tapRight(a);
        assertEquals("密码设置有误，请重新设置！", ShadowToast.getTextOfLatestToast());
        // The refusal must also hide the progress dialog.
        assertFalse(a.progressDialog.isShowing());
        a.finish();
        AnnouncementActivity t = open(2);
        // Waits until history row 2's existing audience has loaded before publishing.
        await(() -> "VIP会员,老朋友".equals(t.tv_auth.getText().toString()));
        tapRight(t);
        await(t::isFinishing);
        // After the edit there is one feed row, and the tags are written onto the history row
        // itself.
        assertEquals(1, server.table("feeds").size());
        assertEquals("[1,3]", server.table("histories").get(2).getAsJsonObject().get("tags").toString());
    }

    @Test
    public void emptyReplyAndDestroyReleaseTheScreen() {
        ActivityController<AnnouncementActivity> c = Robolectric.buildActivity(AnnouncementActivity.class).setup();
        c.get().progressDialog.show();
        // A success reply carrying an empty list must still hide the dialog.
        new PublishFeedCallback(c.get()).success(null, new ArrayList<>());
        assertFalse(c.get().progressDialog.isShowing());
        c.destroy();
        // Destroying the screen must unregister it from the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(c.get()));
    }

    @Test
    public void photosChosenRemovedAndUploaded() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Image type 1 is TYPE_INT_RGB. The two sizes, 30 by 20 and 50 by 40, let the uploaded
        // size show which file was kept.
        ImageIO.write(new BufferedImage(30, 20, 1), "png", new File(dir, "a.png"));
        ImageIO.write(new BufferedImage(50, 40, 1), "png", new File(dir, "b.png"));
        AnnouncementActivity a = open(-1);
        a.tv_addPhoto.performClick();
        Intent request = shadowOf(a).getNextStartedActivity();
        ImageChooseActivity c = run(ImageChooseActivity.class, request);
        c.grid.performItemClick(null, 0, 0);
        c.grid.performItemClick(null, 1, 0);
        tapRight(c);
        shadowOf(a).receiveResult(request, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        // Two chosen photos give three cells.
        assertEquals(3, a.gridView.getAdapter().getCount());
        a.gridView.performItemClick(null, 0, 0);
        FullActivity4DeleteActivity d = run(FullActivity4DeleteActivity.class, shadowOf(a).getNextStartedActivity());
        // listFiles order is not fixed, so the kept file is whichever one the delete screen did
        // not show. If it shows a.png, then b.png remains, sized 50*40.
        String kept = d.path.endsWith("a.png") ? "1_b.png\"]\"50*40\"" : "1_a.png\"]\"30*20\"";
        tapRight(d);
        assertEquals(2, a.gridView.getAdapter().getCount());
        tapRight(a);
        await(a::isFinishing);
        // The upload is named with a "1_" prefix and its size is written as width*height.
        assertEquals("[\"http://cdn.example/uploads/" + kept, feed("imageUrl") + feed("imageSize"));
    }
}
