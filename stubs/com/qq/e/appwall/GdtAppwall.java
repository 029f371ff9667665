/* Stand-in for the GDT ad SDK's app wall, an ad service that is not here: it has nothing to list
 * and keeps that it was shown. */
package com.qq.e.appwall;

import android.app.Activity;

public class GdtAppwall {
    private boolean mShown;

    public GdtAppwall(Activity activity, String appId, String posId, boolean testAd) {
    }

    public void doShowAppWall() {
        mShown = true;
    }

    public boolean wasShown() {
        return mShown;
    }
}
