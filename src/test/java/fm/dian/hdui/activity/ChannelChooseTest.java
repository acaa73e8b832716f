/*
 * Checks the channel picker for three signed-in users. open builds the screen and waits for its
 * progress bar to hide, and checked renders one row through the adapter to read its check mark.
 * Choosing the second channel returns RESULT_OK with roomId 2, and a reopened screen checks that
 * row instead of the first.
 */
package fm.dian.hdui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckedTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ChannelChooseTest extends ServerTestBase {

    static ChannelChooseActivity open() {
        ChannelChooseActivity a = Robolectric.buildActivity(ChannelChooseActivity.class).setup().get();
        await(() -> a.findViewById(fm.dian.oem.qingclass.R.id.pb_loading).getVisibility() == View.GONE);
        return a;
    }

    static boolean checked(ChannelChooseActivity a, int position) {
        return ((CheckedTextView) a.adapter.getView(position, null, a.mListView)).isChecked();
    }

    @Test
    public void choosesAndRemembersAChannel() {
        signIn(3);
        ChannelChooseActivity a = open();
        assertEquals("选择频道", titleOf(a));
        assertEquals(2, a.adapter.getCount());
        assertTrue(checked(a, 0) && !checked(a, 1));
        // List position 2 maps to adapter row 1, the second channel, as the check on row 1 after
        // reopening shows; positions here run one ahead of adapter indexes.
        a.mListView.performItemClick(null, 2, 2);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(2, shadowOf(a).getResultIntent().getLongExtra("roomId", 0));
        a = open();
        assertTrue(!checked(a, 0) && checked(a, 1));
    }

    @Test
    public void noChannelShowsTheImage() {
        signIn(4);
        ChannelChooseActivity a = open();
        assertEquals(View.VISIBLE, a.iv_no_channel.getVisibility());
        assertEquals("没有关注频道", titleOf(a));
    }

    @Test
    public void failedListStopsLoading() {
        // User 99 is a user for whom the list request fails, so only the failure toast is checked.
        signIn(99);
        open();
        assertEquals("列表加载失败", ShadowToast.getTextOfLatestToast());
    }
}
