/*
 * Holds static state and entry points that the game calls on the Java side. setMainContext has to
 * come first, because the device-id helper and the WeChat share both use the stored context, and
 * the share casts it to Activity. loginQQ reuses a valid QQ session or starts a login whose
 * response is fed to QQAPI. sendWxReqImage shows a popup whose buttons build and send a WeChat
 * image request. Every field is public and static, so tests and other classes read and set them
 * directly.
 */
package com.weltetec.dddjd;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.qq.e.appwall.GdtAppwall;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/** What the game (native, not here) reaches on the Java side. */
public class SysApiManager {
    public static Context mMainContext = null;
    public static SimInfo mSiminfo = null;
    public static String mName = "";
    public static boolean m_IsPublic = true;
    public static View mBannerView = null;
    public static GdtAppwall mAppWall = null;
    public static String mMyAdUrl = "http://ad.example/my_ad.html";
    public static int mNumber = 0;
    public static String mWxAppId = "YOUR_WX_APP_ID";

    /**
     * Rebuilds mSiminfo over the new context, so device-id lookups always use the latest context.
     */
    public static void setMainContext(Context context) {
        mMainContext = context;
        mSiminfo = new SimInfo(context);
    }

    public static void loginQQ() {
        // With a valid session, no login is started and only the user info is refreshed.
        if (QQAPI.isSessionValid()) {
            QQAPI.updateUserInfo();
            return;
        }
        QQAPI.login(new IUiListener() {
            public void onComplete(Object response) {
                // The login response goes to QQAPI before the user info is requested.
                QQAPI.setParams((JSONObject) response);
                QQAPI.updateUserInfo();
            }

            public void onError(UiError e) {
                Util.toastMessage(QQAPI.mActivity, "onError: " + e.errorMessage, "e");
            }

            public void onCancel() {
            }
        });
    }

    public static void showAppWall(boolean show) {
        if (show)
            mAppWall.doShowAppWall();
    }

    /** Offers the image at imagePath for a WeChat chat or Moments, in a popup at the bottom with msg. */
    public static void sendWxReqImage(final String imagePath, final String msg) {
        final Activity act = (Activity) mMainContext;
        // The popup is built and shown inside runOnUiThread, so the caller does not have to be on
        // the UI thread.
        act.runOnUiThread(new Runnable() {
            public void run() {
                final ButtonsPopupWindow popup = new ButtonsPopupWindow(act);
                popup.setMsg(msg);
                popup.setItemClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        WXImageObject image = new WXImageObject();
                        image.setImagePath(imagePath);
                        WXMediaMessage message = new WXMediaMessage();
                        message.mediaObject = image;
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The transaction tag is "img" plus the current millisecond, so sends made
                        // a millisecond or more apart get different tags.
                        req.transaction = "img" + System.currentTimeMillis();
                        req.message = message;
                        // The friend button sends to a single chat; any other view that reaches
                        // this listener sends to Moments.
                        req.scene = v.getId() == R.id.wx_to_friend
                                ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                        // The WeChat API object is created and registered with mWxAppId again on
                        // each click.
                        IWXAPI api = WXAPIFactory.createWXAPI(act, mWxAppId);
                        api.registerApp(mWxAppId);
                        api.sendReq(req);
                        popup.hideMe();
                    }
                });
                popup.showAtLocation(act.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * Reads the device id through the context that it was built with.
     */
    public static class SimInfo {
        private final Context mContext;

        SimInfo(Context context) {
            mContext = context;
        }

        /** The phone's device id, or "" where the phone gives none. */
        public String getDeviceId() {
            try {
                TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                String id = tm.getDeviceId();
                return id == null ? "" : id;
            } catch (SecurityException e) {
                return "";
            }
        }
    }
}
