package fm.dian.hdui.util;

import android.content.Context;

import com.tencent.tauth.Tencent;

public class QqAuthStore {

    public static void save(Context context, Tencent tencent) {
    }
}
