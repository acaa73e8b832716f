/*
 * Thin wrapper over android.util.Log whose tag is the class's simple name, so AuthLiveActivity's
 * logger logs under "AuthLiveActivity". Instances come only from getLogger.
 */
package fm.dian.hdservice.util;

import android.util.Log;

public class Logger {

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(Class<?> clazz) {
        return new Logger(clazz.getSimpleName());
    }

    public void info(String message) {
        Log.i(tag, message);
    }

    public void error(String message) {
        Log.e(tag, message);
    }
}
