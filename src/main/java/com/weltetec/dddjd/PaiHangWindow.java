/*
 * Shows a leaderboard popup from the paihang_list layout. It has a title set to the app's label, a
 * scrollable vertical LinearLayout that callers fill through getListView, and two buttons. The
 * share button screenshots the popup's content view to share.jpg on external storage and passes it
 * to SysApiManager.sendWxReqImage with a caption carrying SysApiManager.mNumber. The chat button
 * opens the app wall through SysApiManager.showAppWall. Releasing a touch outside the list's
 * bounds dismisses the popup.
 */
package com.weltetec.dddjd;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;

public class PaiHangWindow extends PopupWindow {

    private LinearLayout mListView;

    /**
     * Returns the container that rows are added to. It starts empty and sits inside the
     * ScrollView, so the added rows scroll.
     */
    public LinearLayout getListView(){
    	return this.mListView;
    }
    
    public PaiHangWindow(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.paihang_list, null);
        ScrollView scroll = view.findViewById(R.id.paihang_scroll);
        this.setContentView(view);
        
        TextView title = view.findViewById(R.id.gameTitle);
        
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            // The title is the installed label of this app's own package, read from its
            // ApplicationInfo.
            packageManager = context.getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
           ;
        }
        String applicationName =
          (String) packageManager.getApplicationLabel(applicationInfo);
        title.setText(applicationName); 
        
        // The list is built in code and added as the ScrollView's direct child; a ScrollView
        // accepts only one, so paihang_scroll must be empty in the layout.
        mListView = new LinearLayout(context);
        // ARGB colour with alpha 0xBB, which is 187 of 255 or about 73% opaque dark grey. The
        // popup background at 0xBB555555 uses the same alpha with a lighter grey.
        mListView.setBackgroundColor(0xBB222222); 
        mListView.setOrientation(LinearLayout.VERTICAL);
        
        scroll.addView(mListView);
        
        this.setWidth(LayoutParams.MATCH_PARENT);

        this.setHeight(LayoutParams.WRAP_CONTENT);

        this.setFocusable(true);

        this.setAnimationStyle(R.style.popwin_anim_style);

        ColorDrawable dw = new ColorDrawable(0xBB555555);
        this.setBackgroundDrawable(dw);
        
        Button share = view.findViewById(R.id.share);
    	share.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// Each tap overwrites the same file at the external storage root before sharing
				// it.
				String filePath = Environment.getExternalStorageDirectory()+File.separator+"share.jpg";
				ScreenShot.shoot(getContentView(), new File(filePath));
				// mNumber is inserted as the rank in the caption, so 12 reads "...第12名...".
				SysApiManager.sendWxReqImage(filePath,"我是全世界第"+String.valueOf(SysApiManager.mNumber)+"名，你能打败我吗？");
			}
		});  
        
        Button chat = view.findViewById(R.id.chat);
    	chat.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {

				SysApiManager.showAppWall(true);
			}
		}); 
        // scroll添加OnTouchListener监听判断获取触屏位置
        // 如果在列表外面则销毁弹出框
        scroll.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean dismiss = false;
                
              // The bounds are read on every event because they change after layout and as rows
              // are added. For example, a list spanning x 0..1080 and y 0..600 treats a release at
              // (500, 800) as outside, since 800 > 600.
              int t = mListView.getTop();
              int b = mListView.getBottom();
              int l = mListView.getLeft();
              int r = mListView.getRight();
              int y = (int) event.getY();
              int x = (int) event.getX();
              
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < t || y > b || x < l || x > r) {
                    	dismiss = true;
                    }
                }
                if(dismiss){
                	hideMe();
                }
                // The listener returns true only when dismissing, so ordinary touches still reach
                // the ScrollView's own scrolling.
                return dismiss;
            }
        });

    }
    
    /**
     * Unlike ButtonsPopupWindow, this clears no listeners and only dismisses.
     */
    public void hideMe() {
    	dismiss();
    }
}
