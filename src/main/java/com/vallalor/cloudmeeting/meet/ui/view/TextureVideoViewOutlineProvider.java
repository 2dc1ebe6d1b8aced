package com.vallalor.cloudmeeting.meet.ui.view;

import android.graphics.Outline;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view to a rounded rectangle of the given radius, covering the view's visible part.
 */
public class TextureVideoViewOutlineProvider extends ViewOutlineProvider {
    private float mRadius;
    private Point mSelfPoint;

    public TextureVideoViewOutlineProvider(float radius) {
        mRadius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        try {
            Rect rect = new Rect();
            view.getLocalVisibleRect(rect);

            Rect selfRect = null;
            if (mSelfPoint != null) {
                // An explicit size from setSelfPoint takes precedence. Otherwise the view's
                // visible rect in its own coordinates is used, which is smaller and offset when
                // the view is partly off screen.
                selfRect = new Rect(0, 0, mSelfPoint.x - 0, mSelfPoint.y - 0);
            } else {
                selfRect = new Rect(rect.left, rect.top, rect.right, rect.bottom);
            }


            outline.setRoundRect(selfRect, mRadius);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelfPoint(Point selfPoint) {
        this.mSelfPoint = selfPoint;
    }
}
