/*
 * Keeps the scan area repainting without drawing anything itself. While no result bitmap is set,
 * each onDraw schedules another redraw of the camera framing rectangle 100 ms later.
 * drawResultBitmap stops that loop and drawViewfinder restarts it.
 */
package com.pelronor.hybird.module.Zxing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.pelronor.hybird.module.Zxing.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

public final class ViewfinderView extends View {
    /**
     * 刷新界面的时间
     */
    private static final long ANIMATION_DELAY = 100L;

    private Bitmap resultBitmap;

    private Collection<ResultPoint> possibleResultPoints;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        possibleResultPoints = new HashSet<ResultPoint>(5);
    }

    @Override
    public void onDraw(Canvas canvas) {
        //中间的扫描框，你要修改扫描框的大小，去CameraManager里面修改
        if (CameraManager.get() == null) {
            // Until CameraManager exists there is no frame to refresh, so no redraw is scheduled
            // and the loop stays idle.
            return;
        }
        Rect frame = CameraManager.get().getFramingRect();

        if (frame == null) {
            return;
        }

        // Only the frame region is invalidated, so the loop repaints the scan box every 100 ms
        // rather than the whole view.
        if (resultBitmap == null) {
            //绘制动画
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top,
                    frame.right, frame.bottom);
        }

    }

    public void drawViewfinder() {
        resultBitmap = null;
        invalidate();
    }

    /**
     * A non-null bitmap stops the 100 ms redraw loop at the next onDraw.
     */
    public void drawResultBitmap(Bitmap bmp) {
        resultBitmap = bmp;
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
        possibleResultPoints.add(point);
    }

}
