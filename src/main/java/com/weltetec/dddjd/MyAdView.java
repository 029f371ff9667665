/*
 * Builds a WebView for the game's ad page with JavaScript turned on and a JsObject bound under the
 * name "JsObject", so scripts on the page can call into it.
 */
package com.weltetec.dddjd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

/** The game's own ad page; its JavaScript reaches JsObject. */
public class MyAdView extends WebView {
    public MyAdView(Context context) {
        super(context);
    }

    @SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
    public static MyAdView create(Context context) {
        MyAdView view = new MyAdView(context);
        view.getSettings().setJavaScriptEnabled(true);
        view.addJavascriptInterface(new JsObject(), "JsObject");
        return view;
    }
}
