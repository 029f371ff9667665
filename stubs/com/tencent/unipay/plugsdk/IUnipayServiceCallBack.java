/* Stand-in for Tencent Unipay's IUnipayServiceCallBack: how the pay service answers a Save call. */
package com.tencent.unipay.plugsdk;

import android.os.RemoteException;

public interface IUnipayServiceCallBack {
    void UnipayNeedLogin() throws RemoteException;

    void UnipayCallBack(int resultCode, int payChannel, int payState, int providerState, int saveNum,
            String resultMsg, String extendInfo) throws RemoteException;

    /**
     * Not a Binder here, unlike the AIDL Stub.
     */
    abstract class Stub implements IUnipayServiceCallBack {
    }
}
