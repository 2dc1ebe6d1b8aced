/*
 * Shows a draggable floating button in an application overlay window; tapping it posts a ModeEvent
 * on the app event bus asking to stop screen sharing. showFloatingWindow inflates the button and
 * adds it to the WindowManager, and dismissFloatingWindow removes it, so dismiss relies on show
 * having run first. The object is also the button's touch listener. Raw screen coordinates move
 * the window on each move event, and movement beyond the touch slop marks the gesture as a drag,
 * so the release does not count as a tap.
 */
package com.vallalor.cloudmeeting.meet.ui;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.vallalor.cloudmeeting.meet.event.ModeEvent;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.LogUtils;

/**
 * Desc:共享悬浮窗
 */
public class ShareFloatWindow implements View.OnTouchListener{
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private Context mContext;
    private View mDisplayView;
    /**
     * Last raw pointer position, updated on every move so window shifts are incremental; mDownX
     * and mDownY keep the press point for the slop test.
     */
    private int mTouchX;
    private int mTouchY;
    private int mDownX;
    private int mDownY;
    private boolean mDragged;
    private boolean mIsShowing;
    public ShareFloatWindow(Activity context){
        this.mContext = context;
        windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        init();
    }

    public ShareFloatWindow(Service context) {
        this.mContext = context;
        windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        init();
    }
    private void init(){
        layoutParams = new WindowManager.LayoutParams();
        // Overlay windows need the draw-over-other-apps permission granted before addView is
        // called.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        layoutParams.format = 1;
        layoutParams.gravity = Gravity.LEFT|Gravity.TOP;
        // The window is not focusable, so keys and input stay with the app underneath, and not
        // touch-modal, so touches outside the button reach other windows.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = 0;
        // Starts at the left edge, three quarters of the way down the display; for example, y =
        // 1440 on a 1920-pixel-high screen.
        layoutParams.y = (int) (windowManager.getDefaultDisplay().getHeight()*0.75);

    }
    public void dismissFloatingWindow(){
        windowManager.removeView(mDisplayView);
        mIsShowing = false;
    }
    public boolean isShowing(){
        return mIsShowing;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                mTouchX = (int)event.getRawX();
                mTouchY = (int)event.getRawY();
                mDownX = mTouchX;
                mDownY = mTouchY;
                mDragged = false;
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                int x = (int)event.getRawX();
                int y = (int)event.getRawY();
                int slop = ViewConfiguration.get(mContext).getScaledTouchSlop();
                // Distance is measured from the press point, not the last move: with a slop of 24
                // px, a finger that drifts 30 px down counts as a drag.
                if (Math.abs(x - mDownX) > slop || Math.abs(y - mDownY) > slop) {
                    mDragged = true;
                }
                int deltaX = x - mTouchX;
                int deltaY = y - mTouchY;
                mTouchX = x;
                mTouchY = y;
                layoutParams.x += deltaX;
                layoutParams.y += deltaY;
                windowManager.updateViewLayout(v,layoutParams);
                break;
            }
            case MotionEvent.ACTION_UP:{
                if (mDragged) {
                    // Because onTouch returns false, the view's own touch handling sees this
                    // cancelled release and does not fire the click.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            }
        }
        return false;
    }
    public void showFloatingWindow() {
        mDisplayView = LayoutInflater.from(mContext).inflate(R.layout.meet_view_floating_button,null);
        mDisplayView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consuming the long click stops a held, undragged press from also triggering the
                // stop-share click on release.
                return true;
            }
        });
        mDisplayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.debugInfo("showFloatingWindow","onClick");
                EventBusManager.getInstance().post(new ModeEvent(ModeEvent.MODE_STOP_SCREEN_SHARE));
            }
        });
        mDisplayView.setOnTouchListener(this);
        windowManager.addView(mDisplayView,layoutParams);
        mIsShowing = true;
    }
}
