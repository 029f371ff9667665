/* Stand-in for the GDT ad SDK's AdView, an ad service that is not here: a banner of one solid colour
 * at the banner's size with a word on it. fetchAd answers onAdReceiv; a click answers onAdClicked. */
package com.qq.e.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener mListener;

    public AdView(Activity activity, AdSize size, String appId, String posId) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        setWidth((int) (size.width * density));
        setHeight((int) (size.height * density));
        setBackgroundColor(Color.rgb(0x1E, 0x6F, 0xD9));
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setText("广告");
        setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                mListener.onAdClicked();
            }
        });
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void fetchAd(AdRequest request) {
        mListener.onAdReceiv();
    }
}
