/*
 * Formats a duration in milliseconds for display.
 */
package fm.dian.hdui.util;

import java.util.Locale;

public class TimeFormatter {

    /** Milliseconds as mm:ss. */
    public static String format(long millis) {
        long seconds = millis / 1000;
        // Example: 125999 ms becomes 125 s, shown as "02:05". Leftover milliseconds are dropped.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
