/*
 * Service callback whose process method ignores the returned bundle, so passing it discards the
 * reply.
 */
package fm.dian.hdui.activity;

import android.os.Bundle;

import fm.dian.hdservice.base.CallBack;

class AuthLiveNoopCallback implements CallBack {
    final AuthLiveActivity activity;

    AuthLiveNoopCallback(AuthLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void process(Bundle bundle) {
    }
}
