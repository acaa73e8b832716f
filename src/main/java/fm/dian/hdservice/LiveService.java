/*
 * Both calls send a body holding the current user's id as text, and joining adds the password.
 * Each server reply is discarded, so callers learn only the error_code in the Bundle. The body is
 * built before the request is queued, and the worker thread only sends it.
 */
package fm.dian.hdservice;

import android.os.Bundle;

import fm.dian.android.model.User;
import fm.dian.hdservice.base.BaseService;
import fm.dian.hdservice.base.CallBack;
import fm.dian.hdui.app.HDApp;
import fm.dian.hdui.cache.CurrentUserHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Joins and leaves lives for the signed-in user.
 */
public class LiveService extends BaseService {

    private static final LiveService instance = new LiveService();

    public static LiveService getInstance() {
        return instance;
    }

    public void joinLive(final long liveId, String password, CallBack callBack) {
        // The body is built on the calling thread, so the current user is read when joinLive is
        // called, not when the request runs.
        final Map<String, String> body = userBody();
        body.put("password", password);
        request(new Request() {
            @Override
            public void fill(Bundle bundle) {
                // The returned map is ignored; the callback learns only whether the call threw,
                // through error_code.
                api().joinLive(liveId, body);
            }
        }, callBack);
    }

    public void leaveLive(final long liveId, CallBack callBack) {
        final Map<String, String> body = userBody();
        request(new Request() {
            @Override
            public void fill(Bundle bundle) {
                api().leaveLive(liveId, body);
            }
        }, callBack);
    }

    private Map<String, String> userBody() {
        Map<String, String> body = new HashMap<>();
        User user = CurrentUserHelper.getCurrentUser(HDApp.getInstance());
        // The id becomes decimal text, so userId 42 is sent as "42". With no current user the
        // entry is null.
        body.put("userId", user == null ? null : String.valueOf(user.getUserId()));
        return body;
    }
}
