/* Stand-in for the WeChat open SDK's WXAPIFactory. WeChat is not here: the API it makes takes a request
 * once its app id is registered and keeps it as the last request sent (lastReq), for a test to read. */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
    public static SendMessageToWX.Req lastReq;

    public static IWXAPI createWXAPI(Context context, final String appId) {
        return new IWXAPI() {
            private boolean mRegistered;

            public boolean registerApp(String id) {
                mRegistered = appId.equals(id);
                return mRegistered;
            }

            public boolean sendReq(SendMessageToWX.Req req) {
                if (mRegistered) {
                    lastReq = req;
                }
                return mRegistered;
            }
        };
    }
}
