/*
 * Checks the keyword screen of room 1. The list loads a first page of 20, and scrolling to row 19
 * loads the rest. Adding through the dialog raises the total to 26 and reloads from the first
 * page, and deleting the last row through the long-press menu brings it back to 25. Room 2 shows
 * the empty hint once loading stops.
 */
package fm.dian.hdui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class KeywordTest extends ServerTestBase {

    @Test
    public void listsPagesAddsAndDeletes() {
        HDKeywordActivity a = Robolectric.buildActivity(HDKeywordActivity.class, new Intent().putExtra("roomId", 1L)).setup().get();
        ListView lv = a.findViewById(fm.dian.oem.qingclass.R.id.lv_member);
        await(() -> a.adapter.getCount() == 20 && hint(a).equals("已添加25个关键字"));
        // Selecting row 19, the last of the first page, makes the screen fetch the next page,
        // bringing the count to 25.
        lv.setSelection(19);
        await(() -> a.adapter.getCount() == 25);

        // onClick(null) opens the add dialog, whose view is the EditText filled in next.
        a.onClick(null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText("周末");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After an add the list restarts at its first page of 20, while the hint already shows the
        // new total.
        await(() -> hint(a).equals("已添加26个关键字") && a.adapter.getCount() == 20);
        lv.setSelection(19);
        await(() -> a.adapter.getCount() == 26);
        assertEquals("周末", a.adapter.keywords.get(25).getKeyword());

        // Long-presses position 25, the keyword just added, then picks the menu's first item to
        // delete it.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 25, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        await(() -> hint(a).equals("已添加25个关键字"));
    }

    @Test
    public void emptyRoomShowsTheHint() {
        HDKeywordActivity a = Robolectric.buildActivity(HDKeywordActivity.class, new Intent().putExtra("roomId", 2L)).setup().get();
        await(() -> !a.loading && hint(a).startsWith("还没有关键字"));
    }

    static String hint(HDKeywordActivity a) {
        return a.hintTextView.getText().toString();
    }
}
