/*
 * Loading indicator for the verification web view. Each constructor inflates a layout holding a
 * spinner image, adds it, and builds an endless rotation animator for that image. show() makes the
 * indicator visible and starts the spin, b() hides it and cancels the spin, and a() supplies
 * match-parent layout params.
 */
package com.vallalor.cloudmeeting.base.verfication;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vallalor.agentweb.BaseIndicatorView;
import com.vallalor.cloudmeeting.mobilesdk.R;

public class SecurityVerifyLoading extends BaseIndicatorView {

    private ImageView loadingImage;
    private ObjectAnimator rotateAnimator;

    public SecurityVerifyLoading(Context context) {
        super(context);
        initLoadingView(context);
    }

    public SecurityVerifyLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLoadingView(context);
    }

    public SecurityVerifyLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLoadingView(context);
    }

    /**
     * 初始化加载视图
     * @param context 上下文
     */
    private void initLoadingView(Context context) {
        View loadingView = LayoutInflater.from(context).inflate(R.layout.verify_web_loading_page,null);
        loadingImage = loadingView   .findViewById(R.id.iv_loading);

        addView(loadingView);

        // One full turn, 0 to 360 degrees, every 1000 ms, repeated until cancelled.
        rotateAnimator = ObjectAnimator.ofFloat(loadingImage, "rotation", 0f, 360f);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * 开始旋转动画
     */
    private void startRotation() {
        // If the layout yields no iv_loading image, the animator is left idle.
        if (loadingImage != null) {
            rotateAnimator.start();
        }
    }

    /**
     * 停止旋转动画
     */
    private void stopRotation() {
        if (loadingImage != null) {
            rotateAnimator.cancel();
        }
    }

    @Override
    public FrameLayout.LayoutParams a() {
        return new LayoutParams(LayoutParams.MATCH_PARENT , LayoutParams.MATCH_PARENT);
    }

    @Override
    public void b() {
        // Hiding also cancels the animator, so an invisible spinner does not keep rotating.
        setVisibility(View.GONE);
        stopRotation();
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
        startRotation();
    }

}
