package com.vallalor.cloudmeeting.meet.ui.view;

import android.graphics.Outline;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view to a rounded rectangle of the given radius, anchored at the view's top-left.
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
            view.getGlobalVisibleRect(rect);

            Rect selfRect = null;
            if (mSelfPoint != null) {
                // An explicit size from setSelfPoint takes precedence. Otherwise the size of the
                // view's on-screen visible rect is used, which is smaller when the view is partly
                // off screen.
                selfRect = new Rect(0, 0, mSelfPoint.x - 0, mSelfPoint.y - 0);
            } else {
                selfRect = new Rect(0, 0, rect.right - rect.left - 0, rect.bottom - rect.top - 0);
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
