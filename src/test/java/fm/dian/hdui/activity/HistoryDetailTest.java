/*
 * Exercises a recording's detail screen. history5 reads the fifth row of the server's histories
 * table as a HistoryItem. started checks that the next started intent targets a given class, and
 * open builds that activity from it. The first test launches the detail screen through
 * DetailLauncher and changes who can listen by posting a TagSelectedEvent. It then checks that the
 * feed screen sends user 5 to the password prompt, and renames the recording through the edit
 * screen. Both tests unregister the detail activity from the bus at the end.
 */
package fm.dian.hdui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;

import fm.dian.android.event.TagSelectedEvent;
import fm.dian.android.model.Feed;
import fm.dian.android.model.HistoryItem;
import fm.dian.android.model.Live_New;
import fm.dian.hdui.util.BusProvider;
import fm.dian.hdui.util.DetailLauncher;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HistoryDetailTest extends ServerTestBase {

    static HistoryItem history5() {
        return new Gson().fromJson(server.table("histories").get(4), HistoryItem.class);
    }

    static Intent started(Activity a, Class<?> cls) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    static <T extends Activity> T open(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    @Test
    public void changesWhoCanListenAndRenames() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        DetailLauncher.launch(home, history5());
        HDHistoryActivity a = open(home, HDHistoryActivity.class);
        assertEquals("公开", a.tvAuth.getText().toString());

        a.tvAuth.performClick();
        assertEquals(1L, started(a, WhoCanSeeActivity.class).getLongExtra("roomId", 0));
        // Posts a PASSWORD selection with password 4321 straight on the bus; the detail screen
        // picks it up and shows it as 密码：4321.
        BusProvider.getInstance().post(new TagSelectedEvent(Live_New.AuthType.PASSWORD, new ArrayList<>(), "4321"));
        await(() -> a.tvAuth.getText().toString().equals("密码：4321"));
        signIn(5);
        Feed feed = new Feed();
        // history5 reads the table again here, so the feed carries whatever auth the detail screen
        // saved to the server.
        feed.setHistory(history5());
        AuthFeedActivity.start(home, feed);
        started(open(home, AuthFeedActivity.class), InputPasswordActivity.class);

        a.tvName.performClick();
        HDHistoryEditNameActivity edit = open(a, HDHistoryEditNameActivity.class);
        edit.editText.setText("");
        // onClick(null) runs the save action directly; an empty name is refused with a toast and
        // the screen stays open.
        edit.onClick(null);
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        edit.editText.setText("第二讲");
        edit.onClick(null);
        await(edit::isFinishing);
        // receiveResult matches the edit screen's starting intent to find the request code, then
        // passes on its result code with no data intent.
        shadowOf(a).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        await(() -> a.tvName.getText().toString().equals("第二讲"));
        BusProvider.getInstance().unregister(a);
    }

    @Test
    public void tagRecordingShowsItsTagNames() {
        // Row index 2 is the third recording in the table, whose tags the screen must show by
        // name, joined with a comma.
        Intent intent = new Intent().putExtra("history", new Gson().fromJson(server.table("histories").get(2), HistoryItem.class));
        HDHistoryActivity a = Robolectric.buildActivity(HDHistoryActivity.class, intent).setup().get();
        await(() -> "VIP会员,老朋友".equals(a.tvAuth.getText().toString()));
        BusProvider.getInstance().unregister(a);
    }
}
