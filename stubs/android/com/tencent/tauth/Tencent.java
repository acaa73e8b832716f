// Stand-in for the QQ SDK's Tencent entry point (no registry serves that SDK): sign-in is asked
// of the stub server, which stands in for QQ's sign-in service.
package com.tencent.tauth;

public class Tencent {

    private String accessToken;
    private String expiresIn;
    private String openId;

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
