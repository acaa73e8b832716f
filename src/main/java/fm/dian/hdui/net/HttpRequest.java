package fm.dian.hdui.net;

import android.content.Context;

import java.util.Map;

public class HttpRequest {

    public static String get(String url, Map<String, String> query, Context context) {
        return null;
    }
}
