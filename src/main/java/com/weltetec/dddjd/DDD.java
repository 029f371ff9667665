/*
 * Main activity of a Cocos2d-x game: it loads the native hellolua library, registers itself with
 * SysApiManager and starts QQ login the first time the window gains focus. On request it adds ad
 * views over the content: a QQ banner whose clicks are reported over HTTP with the device id, an
 * app wall, and a web ad that can slide in and out on a Timer. download queues an APK through
 * DownloadManager and opens the installer when a completion broadcast arrives. The bInstalling
 * flag limits that to one launch until the next onResume. Shared objects are kept in SysApiManager
 * static fields.
 */
package com.weltetec.dddjd;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.qq.e.ads.AdListener;
import com.qq.e.ads.AdRequest;
import com.qq.e.ads.AdSize;
import com.qq.e.ads.AdView;
import com.qq.e.appwall.GdtAppwall;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;

public class DDD extends Cocos2dxActivity {

	public static View mAlimamaView;  
	static {  
        // The library loads in the static initializer, so its native code is bound before any
        // activity method runs.
        System.loadLibrary("hellolua");  
    } 
	private LuaGLSurfaceView mGLView; 
    /**
     * This flag makes QQ login run at most once per activity instance. It stays false when
     * m_IsPublic is false, so later focus gains check again.
     */
    private boolean mInitialized = false;
	@Override  
    protected void onCreate(Bundle savedInstanceState){  
        super.onCreate(savedInstanceState);          
        // Registered first so that later SysApiManager calls, and JsObject's cast of mMainContext
        // to DDD, find this activity.
        SysApiManager.setMainContext(this);
         
        QQAPI.init(this);
        // An identifier is chosen in order: device id, then the QQ user id, then the name, each
        // used only when the previous one is null or empty.
        String id =SysApiManager.mSiminfo.getDeviceId();
        if(id==null || id.length()==0)
        	id=QQAPI.mUserId;

        if(id==null || id.length()==0)
        	id=SysApiManager.mName;
    }  
	public void onWindowFocusChanged(boolean hasFocus){
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus && !mInitialized)
		{
			try
			{ 
				 
				if(SysApiManager.m_IsPublic)
				{  
					// Cached QQ user info in the app's internal files directory is loaded only
					// when that file exists, so a first run logs in without it.
					File file = new File(this.getFilesDir()+"/qq_info.dat");
					if(file.exists())
						QQAPI.LoadUserInfo(); 
					
					SysApiManager.loginQQ(); 
					mInitialized = true;
				}
			}
			catch(Exception ex)
			{
				// A failure is only logged and leaves mInitialized false, so the next focus gain
				// tries again.
				ex.printStackTrace();
			}
		}
	}
    /**
     * Wraps a QQ banner in a WRAP_CONTENT RelativeLayout, requests an ad with a refresh value of
     * 31, and adds it on top of the existing content. The container is kept in
     * SysApiManager.mBannerView for other code to reach.
     */
    public void initQQAd()
    {

		ViewGroup.LayoutParams framelayout_params =   
		        new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		RelativeLayout l=new RelativeLayout(this);
    	l.setLayoutParams(framelayout_params);
        
        //创建AdView示例  
  
		AdView adv = new AdView(this, AdSize.BANNER, "YOUR_APP_ID", "YOUR_BANNER_POS_ID");
		l.addView(adv);
  
		//创建AdRequest示例，并设置刷新广告时间  
		AdRequest adr=new AdRequest();  
		adr.setRefresh(31);  
         
		//设置监听消息的监听器  
         
		adv.setAdListener(new AdListener() {  
		@Override  
		public void onNoAd() {  
		Log.i("no ad cb:", "no");  
		}  
        
		@Override  
		public void onAdReceiv() {  
		Log.i("ad recv cb:", "revc");  
		}  
          
		public void onAdExposure(){
			
		}
         
		@Override  
		public void onBannerClosed() {}  
         
		@Override  
		public void onAdClicked() {
			
		// The report runs on its own thread so the network call stays off the callback's thread.
		// Only the response code is read, to complete the request, and then the connection is
		// closed.
		new Thread(){
		    public void run(){
		    	try 
		    	{  
		    	// The device id is URL-encoded as UTF-8 so characters such as & or spaces cannot
		    	// break the query string.
		    	URL url = new URL("http://stats.example/ad_click.php?id="+URLEncoder.encode(SysApiManager.mSiminfo.getDeviceId(),"utf-8"));  
		    	HttpURLConnection httpconn = (HttpURLConnection) url.openConnection();  
		    	httpconn.getResponseCode();
		    	httpconn.disconnect();
		    	} catch (IOException e) {  
                	e.printStackTrace();
                }  
		    };
		}.start();
		}  
            });  
            adv.fetchAd(adr);  
            addContentView(l,framelayout_params);//添加广告到ContentView  
            SysApiManager.mBannerView = l;
            
     }
    
    
    /**
     * The app wall is only constructed here and stored in SysApiManager.mAppWall for later
     * display.
     */
    public void initQQAppWall()
    {
    	GdtAppwall g = new GdtAppwall(this,"YOUR_APP_ID","YOUR_APPWALL_POS_ID", false);
        SysApiManager.mAppWall = g;
    }
    
    /**
     * Loads SysApiManager.mMyAdUrl into a MyAdView above the content. With time <= 0 it simply
     * stays visible. With time > 0 it starts hidden and toggles every time milliseconds.
     */
    public void initMyAd(int time)
    {
    	ViewGroup.LayoutParams framelayout_params =   
		        new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		RelativeLayout rl_ad=new RelativeLayout(this);
		rl_ad.setLayoutParams(framelayout_params);
    	
    	MyAdView adView = MyAdView.create(this);
    	rl_ad.addView(adView);
    	adView.loadUrl(SysApiManager.mMyAdUrl);
    	addContentView(rl_ad,framelayout_params);//添加广告到ContentView  

    	if(time >0)
    	{
    		rl_ad.setVisibility(View.GONE);
    		
    		// showBoard moves from -100% of the view's own height to 0, so the ad slides down from
    		// above. hideBoard does the reverse, and each takes 500 ms.
    		TranslateAnimation showBoard = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0f);
    		showBoard.setDuration(500);
    		TranslateAnimation hideBoard = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.0f);
    		hideBoard.setDuration(500);
    		
    		hideBoard.setAnimationListener(new Animation.AnimationListener() {
    				public void onAnimationEnd(Animation arg0) {
    					// GONE is set only when the slide-up ends, so the exit motion stays
    					// visible.
    					rl_ad.setVisibility(View.GONE);
    				}

    				public void onAnimationRepeat(Animation arg0) {
    				}

    				public void onAnimationStart(Animation arg0) {
    				}
    			});
    		
    		// The Timer runs its task on a background thread, so the task posts a message to this
    		// Handler. The Handler is bound to the looper of the thread that called initMyAd, and
    		// all view changes happen there.
    		Handler handler = new Handler() {    
                public void handleMessage(Message msg) {      
                     super.handleMessage(msg);   
                     // Each tick flips the state: a hidden ad is made visible and slides in, and a
                     // visible one slides out.
                     if(rl_ad.getVisibility()==View.GONE)
                     {
                    	 rl_ad.setVisibility(View.VISIBLE);
                    	 rl_ad.startAnimation(showBoard);
                     }
                     else
                    	 rl_ad.startAnimation(hideBoard);
                }
            };
 
            TimerTask task = new TimerTask() {    
                @Override      
                public void run() {      
                     Message message = new Message();      
                     message.what = 1;       
                     handler.sendMessage(message);    
                }
            };
            
            // One Timer is shared, so a second initMyAd call adds another container and another
            // toggling task to the same Timer. onDestroy cancels all of them.
            if (mAdTimer == null)
            	mAdTimer = new Timer();
            // Delay and period are both time ms. With time=5000 the ad shows at 5 s, hides at 10 s
            // and shows again at 15 s.
            mAdTimer.schedule(task, time, time);
    	}
    }
    
    private Timer mAdTimer = null;
    public void init360Ad(String adId)
    {
    }
    
	@Override
	protected void onDestroy() {
		if (mAdTimer != null)
			mAdTimer.cancel();
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {

	        super.onPause();
	}
	
	@Override
	protected void onResume() {
		// Coming back to the activity, for example after the installer closes, clears the flag so
		// that a later completed download can open the installer again.
		bInstalling = false;
		super.onResume();
	}
	
	private DownloadManager downloadManager = null;
	/**
	 * Queues url into the public Downloads directory as saveName, over Wi-Fi or mobile but not
	 * while roaming, then registers a receiver for completion broadcasts.
	 */
	@SuppressLint("NewApi")
	public void download(String url,String saveName) {
		downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Without the extra the id defaults to 0. The id is looked up in DownloadManager
				// to read that download's status and local URI.
				long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
				DownloadManager.Query query = new DownloadManager.Query();
				query.setFilterById(id);
				Cursor c = downloadManager.query(query);

				if (c != null && c.moveToFirst()) {

					String filename = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
					// The installer opens only on STATUS_SUCCESSFUL, but the receiver unregisters
					// whenever a row is found, so a failed download also ends the listening.
					if (c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL)
						installApk(Uri.parse(filename));  
					unregisterReceiver(this);
				}
				if (c != null)
					c.close();
			}
		};
		
		
		try {
			// Only the last path segment is encoded, so ".../files/my game.apk" becomes
			// ".../files/my+game.apk". With no "/", lastIndexOf returns -1, the prefix is empty
			// and the whole string is encoded.
			String newUrl = url.substring(0, url.lastIndexOf("/") + 1) 
					+ URLEncoder.encode(url.substring(url.lastIndexOf("/") + 1, url.length()),"utf-8");
			
			Uri uri = Uri.parse(newUrl);
			
			File path= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			// mkdir creates only the last directory level, and its result is ignored.
			path.mkdir();  
			
			DownloadManager.Request r = new DownloadManager.Request(uri)  
			    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI  
			        | DownloadManager.Request.NETWORK_MOBILE)  
			    .setAllowedOverRoaming(false)  
			    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, saveName);
			 
			
			downloadManager.enqueue(r);
			
			//注册广播接受者，监听下载状态
			registerReceiver(receiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		} catch (UnsupportedEncodingException e) {
			// If this is reached, nothing is queued and no receiver is registered.
			e.printStackTrace();
		}
	}
	
	private boolean bInstalling = false;
	/**
	 * Both overloads open the system package installer through ACTION_VIEW with the APK MIME type,
	 * at most once until onResume clears bInstalling.
	 */
	private void installApk(File file) {
		if( !bInstalling )
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);  
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");  
			startActivity(intent);  
			bInstalling = true;
		}
	}
	/**
	 * Receives the local URI string that DownloadManager reported for the finished file.
	 */
	private void installApk(Uri fileUri) {
		if( !bInstalling )
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);  
			intent.setDataAndType(fileUri, "application/vnd.android.package-archive");  
			startActivity(intent);  
			bInstalling = true;
		}
	}
}
