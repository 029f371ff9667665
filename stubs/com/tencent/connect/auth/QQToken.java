/* Stand-in for the QQ open SDK's QQToken: the signed-in session's openid and access token, valid for
 * expires_in seconds from when it is set. */
package com.tencent.connect.auth;

public class QQToken {
    private String mOpenId;
    private String mAccessToken;
    private long mExpiresAt;

    public String getOpenId() {
        return mOpenId;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mAccessToken = accessToken;
        mExpiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public boolean isSessionValid() {
        return mOpenId != null && mAccessToken != null && System.currentTimeMillis() < mExpiresAt;
    }
}
