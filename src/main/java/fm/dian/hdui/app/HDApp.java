/*
 * Keeps the running application in a static field when it is created, and holds the current live's
 * id, name and password for the rest of the process.
 */
package fm.dian.hdui.app;

import android.app.Application;

public class HDApp extends Application {

    /**
     * Set only in onCreate, so getInstance returns null before the application has been created.
     */
    private static HDApp instance;

    private long liveId;
    private String liveName;
    private String livePassword;

    public static HDApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public void setLivePassword(String livePassword) {
        this.livePassword = livePassword;
    }
}
