/* Stand-in for the QQ open SDK's QQToken: the signed-in session's openid and access token. */
package com.tencent.connect.auth;

public class QQToken {
    private String mOpenId;
    private String mAccessToken;

    public String getOpenId() {
        return mOpenId;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public boolean isSessionValid() {
        return mOpenId != null && mAccessToken != null;
    }
}
