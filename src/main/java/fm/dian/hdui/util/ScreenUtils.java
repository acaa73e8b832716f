/*
 * Reads the screen width in pixels and converts dp to pixels.
 */
package fm.dian.hdui.util;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Context context, int dp) {
        // Example: 10 dp at density 1.5 gives 15 px. Rounding turns 1 dp at density 0.75 into 1
        // px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
