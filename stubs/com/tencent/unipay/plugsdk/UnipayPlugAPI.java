/* Stand-in for Tencent Unipay's UnipayPlugAPI, a billing service that is not here: it answers unpaid.
 * Each Save call answers UnipayCallBack with result code -1 and the amount asked (0 without one);
 * only a test's own call to setResultCode gives another code (0 paid, 2 cancelled, -2 not bound). */
package com.tencent.unipay.plugsdk;

import android.app.Activity;
import android.os.RemoteException;

import java.util.Arrays;
import java.util.List;

public class UnipayPlugAPI {
    private static int sResultCode = -1;
    private IUnipayServiceCallBack mCallBack;
    private boolean mBound;
    private List<String> mLastOrder;

    public static void setResultCode(int resultCode) {
        sResultCode = resultCode;
    }

    public UnipayPlugAPI(Activity activity) {
    }

    public void setCallBack(IUnipayServiceCallBack callBack) {
        mCallBack = callBack;
    }

    public void bindUnipayService() {
        mBound = true;
    }

    public void unbindUnipayService() {
        mBound = false;
    }

    public boolean isBound() {
        return mBound;
    }

    /**
     * The environment is ignored here.
     */
    public void setEnv(String env) {
    }

    public void setOfferId(String offerId) {
    }

    public void setLogEnable(boolean enable) {
    }

    /** userId, userKey, sessionId, sessionType, zoneId, pf, pfKey, acctType, saveValue of the last Save call. */
    public List<String> getLastOrder() {
        return mLastOrder;
    }

    public void SaveGameCoinsWithNum(String userId, String userKey, String sessionId, String sessionType,
            String zoneId, String pf, String pfKey, String acctType, String saveValue, boolean isCanChange,
            byte[] appResData) throws RemoteException {
        mLastOrder = Arrays.asList(userId, userKey, sessionId, sessionType, zoneId, pf, pfKey, acctType, saveValue);
        // Answers at once, bound or not; a non-integer saveValue throws NumberFormatException.
        mCallBack.UnipayCallBack(sResultCode, 0, 0, 0, Integer.parseInt(saveValue), "", "");
    }

    public void SaveGameCoinsWithoutNum(String userId, String userKey, String sessionId, String sessionType,
            String zoneId, String pf, String pfKey, String acctType, byte[] appResData) throws RemoteException {
        mLastOrder = Arrays.asList(userId, userKey, sessionId, sessionType, zoneId, pf, pfKey, acctType, null);
        mCallBack.UnipayCallBack(sResultCode, 0, 0, 0, 0, "", "");
    }
}
