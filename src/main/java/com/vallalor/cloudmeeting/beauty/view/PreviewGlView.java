/*
 * Sizes the preview from the screen orientation, which is read at construction and on each
 * configuration change. In landscape it measures as its parent class does. In portrait it fills
 * the width at aspectRate (width over height) and shrinks both sides when the height would exceed
 * 0.67 of the offered height.
 */
package com.vallalor.cloudmeeting.beauty.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import com.jess.arms.utils.DeviceUtils;

public class PreviewGlView extends GlPreviewLayout {

    //是否横屏方向
    private boolean landscape;
    /**
     * initView replaces this with 3/4 (0.75); setRate can change it later.
     */
    private float aspectRate = 1;

    public PreviewGlView(Context context) {
        super(context);
        initView();
    }

    public PreviewGlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        landscape = DeviceUtils.isLandscape(getContext());
        aspectRate = (float) 3 / 4;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        landscape = DeviceUtils.isLandscape(getContext());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (landscape) {//横屏
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {//默认竖屏
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            // Example: offered 1080x1920, the height cap is 1286. The height is then 1080 / 0.75 =
            // 1440, which exceeds the cap, so the result becomes 964x1286.
            int heightSize = (int) (MeasureSpec.getSize(heightMeasureSpec) * 0.67f);
            int width = widthSize;//宽度固定填满
            int height = (int) ((float) widthSize / aspectRate);
            if (height > heightSize) {//高度填满，宽度由高度确定
                height = heightSize;
                width = (int) ((float) heightSize * aspectRate);
            }
            setMeasuredDimension(width, height);
        }
    }

    /**
     * Takes an integer ratio, so 1 gives a square preview.
     */
    public void setRate(int rate) {
        aspectRate = rate;
    }
}
