/*
 * Builds Retrofit adapters on the configured server address and keeps one lazily created
 * HDRoomService for the whole app.
 */
package fm.dian.android.net;

import fm.dian.hdui.app.HDApp;
import fm.dian.oem.qingclass.R;

import retrofit.RestAdapter;

public class HDNetUtils {

    private static HDRoomService liveService;

    /**
     * Synchronized so that concurrent first calls create only one service; every later call reuses
     * it.
     */
    public static synchronized HDRoomService getLiveService() {
        if (liveService == null) {
            liveService = createAdapter().create(HDRoomService.class);
        }
        return liveService;
    }

    /** A REST adapter on the server address that res/values/config.xml gives. */
    public static RestAdapter createAdapter() {
        // Each call builds a new adapter; BaseService also calls this to create its ServiceApi.
        return new RestAdapter.Builder().setEndpoint(HDApp.getInstance().getString(R.string.server_url)).build();
    }
}
