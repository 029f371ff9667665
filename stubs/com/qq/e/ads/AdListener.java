/* Stand-in for the GDT ad SDK's AdListener: what a banner tells its owner. */
package com.qq.e.ads;

public interface AdListener {
    void onNoAd();

    void onAdReceiv();

    void onBannerClosed();

    void onAdClicked();
}
