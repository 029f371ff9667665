/* Stand-in for the QQ open SDK's UserInfo: answers with the account's info (Tencent.setAccount)
 * while that account is signed in, else with an error. */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class UserInfo {
    private final QQToken mToken;

    public UserInfo(Context context, QQToken token) {
        mToken = token;
    }

    public void getUserInfo(IUiListener listener) {
        JSONObject account = Tencent.getAccount();
        if (account != null && mToken.isSessionValid() && mToken.getOpenId().equals(account.optString("openid"))) {
            listener.onComplete(account);
        } else {
            listener.onError(new UiError(-1, "not signed in"));
        }
    }
}
