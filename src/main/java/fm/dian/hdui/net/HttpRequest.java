/*
 * Makes a blocking GET and returns the whole response body as a UTF-8 string. Any failure,
 * including an empty body, returns null.
 */
package fm.dian.hdui.net;

import android.content.Context;

import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

public class HttpRequest {

    public static String get(String url, Map<String, String> query, Context context) {
        try {
            for (Map.Entry<String, String> e : query.entrySet()) {
                // Example: url "a" with {x: "1 2"} becomes "a?x=1+2", and a second pair is joined
                // with "&". Only values are encoded, not keys.
                url += (url.contains("?") ? "&" : "?") + e.getKey() + "=" + URLEncoder.encode(e.getValue(), "UTF-8");
            }
            // The "\A" delimiter makes next() return the whole stream. An empty body throws, which
            // the catch turns into null.
            return new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            return null;
        }
    }
}
