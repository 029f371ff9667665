/*
 * Methods exposed to JavaScript in a WebView, which hand URLs to the main activity on its UI
 * thread. Both cast SysApiManager.mMainContext to DDD, so they depend on DDD having registered
 * itself.
 */
package com.weltetec.dddjd;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

public class JsObject
{
	@JavascriptInterface
	@SuppressLint("NewApi")
	public void downloadWithInstall(final String url,final String saveName)
	{
		final DDD act = (DDD) SysApiManager.mMainContext;
		// A download runs only when the URL's host equals that of mMyAdUrl. For example, an ad
		// page on ads.example.com allows ads.example.com/a.apk, and any other host returns
		// silently.
		if (!Uri.parse(SysApiManager.mMyAdUrl).getHost().equals(Uri.parse(url).getHost()))
			return;
		act.runOnUiThread(new Runnable() {
			public void run() {
				act.download(url, saveName);
			}
		});
		
		
	}
	
	@JavascriptInterface
	@SuppressLint("NewApi")
	public void downloadWithNoInstall(String url)
	{
		final DDD act = (DDD) SysApiManager.mMainContext;
		final Uri uri = Uri.parse(url);
		act.runOnUiThread(new Runnable() {
			public void run() {
				// The system chooses an app, such as a browser, to open the URL.
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				act.startActivity(intent);	
			}
		});
		
	}

}
