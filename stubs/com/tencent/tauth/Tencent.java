/* Stand-in for the QQ open SDK's Tencent, a sign-in and share service: no network, and no QQ account
 * unless a test's own call sets one (setAccount). login then takes its openid and token as the session,
 * valid for its expires_in seconds, and answers with the account; without one it answers onCancel.
 * A share keeps the Bundle it was handed. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

public class Tencent {
    private static JSONObject sAccount;
    private final QQToken mToken = new QQToken();
    private Bundle mLastShare;

    /** The QQ account on this phone: openid, access_token, expires_in, pay_token, pf, pfkey and the user's info. */
    public static void setAccount(JSONObject account) {
        sAccount = account;
    }

    public static JSONObject getAccount() {
        return sAccount;
    }

    public static Tencent createInstance(String appId, Context context) {
        // appId is ignored; each call gives a separate session.
        return new Tencent();
    }

    public void setOpenId(String openId) {
        mToken.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mToken.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return mToken;
    }

    public boolean isSessionValid() {
        return mToken.isSessionValid();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (sAccount == null) {
            // Answers before login returns, not later from QQ's own screen.
            listener.onCancel();
            return 0;
        }
        setOpenId(sAccount.optString("openid"));
        setAccessToken(sAccount.optString("access_token"), sAccount.optString("expires_in"));
        listener.onComplete(sAccount);
        return 0;
    }

    public void logout(Context context) {
        mToken.setOpenId(null);
        mToken.setAccessToken(null, "0");
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        mLastShare = params;
        listener.onComplete(new JSONObject());
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        mLastShare = params;
        listener.onComplete(new JSONObject());
    }

    public Bundle getLastShare() {
        return mLastShare;
    }
}
