/* Stand-in for the GDT ad SDK's AdRequest: a banner's refresh time, which the stand-in banner doesn't need. */
package com.qq.e.ads;

public class AdRequest {
    public void setRefresh(int seconds) {
    }
}
