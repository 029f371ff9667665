/*
 * Builds a bottom popup from the pop_wx layout with two share buttons, a cancel button and a
 * message line, over a translucent dark background. A caller creates it with an Activity, routes
 * both share buttons to one listener through setItemClickListener, and sets the text through
 * setMsg. The cancel button and a release above the panel both go through hideMe, which detaches
 * the share listeners before dismissing.
 */
package com.weltetec.dddjd;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

public class ButtonsPopupWindow extends PopupWindow {

    private View mMenuView;
    private Button wx_to_friend,wx_to_friends, wx_cancel;
    private TextView mMsg;

    public void setMsg(String msg) {
        mMsg.setText(msg);
    }

    /**
     * One listener serves both share buttons, so it must tell them apart by the clicked view's id.
     * hideMe clears them again, so a reused popup needs this call repeated before each showing.
     */
    public void setItemClickListener(OnClickListener itemsOnClick) {
        wx_to_friend.setOnClickListener(itemsOnClick);
        wx_to_friends.setOnClickListener(itemsOnClick);
    }

    public ButtonsPopupWindow(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with a null parent, so its root layout params are ignored and the
        // width and height set below decide the popup's size.
        mMenuView = inflater.inflate(R.layout.pop_wx, null);

        wx_to_friend = mMenuView.findViewById(R.id.wx_to_friend);
        wx_to_friends = mMenuView.findViewById(R.id.wx_to_friends);
        wx_cancel = mMenuView.findViewById(R.id.wx_cancel);

        // 取消按钮
        wx_cancel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                hideMe();
            }
        });
        // 设置PopupWindow的View
        this.setContentView(mMenuView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.popwin_anim_style);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // The from_bottom animation is started on the inner pop_layout panel here, at construction
        // time, separately from the window-level animation style set above.
        Animation anim = AnimationUtils.loadAnimation(getContentView().getContext(), R.anim.from_bottom);
        mMenuView.findViewById(R.id.pop_layout).startAnimation(anim);

        mMsg = mMenuView.findViewById(R.id.message);

        // mMenuView添加OnTouchListener监听判断获取触屏位置
        // 如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean dismiss = false;
                // The panel's top edge is measured within mMenuView, and event coordinates use the
                // same frame. For example, with the panel top at 900 px, lifting a finger at y=400
                // gives 400 < 900, so the popup dismisses and the event is consumed.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();

                // Only the release is checked, so the position where the finger is lifted is what
                // counts, not where it went down.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss = true;
                    }
                }
                if(dismiss){
                    hideMe();
                }
                // The listener returns false unless it dismissed, so the touch is not consumed
                // otherwise.
                return dismiss;
            }
        });

    }

    /**
     * Clearing both share listeners first means a click delivered after dismissal does nothing;
     * the cancel listener stays attached.
     */
    public void hideMe() {
        wx_to_friend.setOnClickListener(null);
        wx_to_friends.setOnClickListener(null);
        dismiss();
    }
}
