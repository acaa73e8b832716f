// Stand-in for the QQ SDK's Tencent entry point (no registry serves that SDK): sign-in is asked
// of the stub server, which stands in for QQ's sign-in service.
package com.tencent.tauth;

import android.app.Activity;

import fm.dian.oem.qingclass.R;

import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

public class Tencent {

    private String accessToken;
    private String expiresIn;
    private String openId;

    /**
     * Ignores scope, and a failed request only prints its trace without calling the listener,
     * unlike the QQ SDK, which reports failures through onError.
     */
    public void login(final Activity activity, String scope, final IUiListener listener) {
        new Thread() {
            @Override
            public void run() {
                try {
                    final JSONObject json = new JSONObject(new Scanner(new URL(activity.getString(R.string.server_url) + "/qq/authorize").openStream()).useDelimiter("\\A").next());
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onComplete(json);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getExpiresIn() {
        return expiresIn;
    }
}
