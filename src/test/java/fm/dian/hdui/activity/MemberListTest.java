/*
 * Checks the member list of room 1. open starts the screen for a room id, and drag plays a touch
 * gesture on a view, so pull-to-refresh and scroll-to-load react as they would to a finger. The
 * test checks the role labels on rendered rows, refreshes, pages twice, searches by nickname and
 * opens the found member's screen. Room 2 shows only the empty image.
 */
package fm.dian.hdui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import fm.dian.oem.qingclass.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MemberListTest extends ServerTestBase {

    static HDMemberListActivity open(long roomId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HDMemberListActivity.class).putExtra("roomId", roomId);
        return Robolectric.buildActivity(HDMemberListActivity.class, intent).setup().get();
    }

    static void drag(View v, int from, int to) {
        // Sends DOWN at step 0, MOVE at steps 1 to 20 and UP at step 21, with y moving in 20
        // integer steps and x fixed at 10. For example, from 10 to 400 gives 10, 29, 49 … 400, and
        // the UP repeats the end point.
        for (int i = 0; i <= 21; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 21 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, from + (to - from) * Math.min(i, 20) / 20, 0));
        }
    }

    @Test
    public void listsPagesRefreshesSearchesAndOpensAMember() {
        HDMemberListActivity a = open(1);
        ListView list = a.findViewById(R.id.lv_member);
        await(() -> a.members.size() == 12);
        String shown = "";
        for (int i = 0; i < 12; i++) {
            shown += ((TextView) a.adapter.getView(i, null, list).findViewById(R.id.tv_member_name)).getText() + ",";
        }
        // Each row's name text joins the nickname and its role label with two spaces; the owner
        // and the admin must both appear.
        assertTrue(shown, shown.contains("房主老王  房主,") && shown.contains("管理员小李  管理员,"));

        // Pulling down from y 10 to 400 triggers a refresh, which empties the list at once and
        // then refills it.
        drag(a.mRefreshLayout, 10, 400);
        assertTrue(a.members.isEmpty());
        await(() -> a.members.size() == 12);

        // Dragging up from 300 to -700 scrolls past the end and loads the next page, so the count
        // goes from 12 to 22 and then to 27.
        drag(list, 300, -700);
        await(() -> a.members.size() == 22);
        drag(list, 300, -700);
        await(() -> a.members.size() == 27);

        a.mSearchET.setText("小明");
        a.getActionBar().getCustomView().findViewById(R.id.tv_common_action_bar_right).performClick();
        // Searching for 小明 leaves a single member, user 3.
        await(() -> a.members.size() == 1 && a.members.get(0).getUserId() == 3);
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(1L, next.getLongExtra("ROOM_ID", 0));
        HDUserActivity user = Robolectric.buildActivity(HDUserActivity.class, next).setup().get();
        // The user screen's name is read from the first child of its content view.
        TextView name = (TextView) ((ViewGroup) user.findViewById(android.R.id.content)).getChildAt(0);
        await(() -> name.getText().toString().equals("小明"));
        // Opening the member must leave the search result in place.
        assertEquals(1, a.members.size());
    }

    @Test
    public void emptyRoomShowsTheEmptyImage() {
        HDMemberListActivity a = open(2);
        await(() -> a.mEmptyIV.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.mRefreshLayout.getVisibility());
    }
}
