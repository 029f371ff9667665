/* Stand-in for the QQ open SDK's IUiListener: how the sign-in service answers a call. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
