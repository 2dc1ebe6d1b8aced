/*
 * Rotates rectangles in place with an android.graphics.Matrix and writes the mapped bounds back,
 * truncated to ints.
 */
package app.camera.preview;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

public class RectUtils {

    /**
     * mapRect keeps the axis-aligned bounds of the rotated corners, so any angle that is not a
     * multiple of 90 enlarges the rect. Example: (0,0,10,20) rotated 90 about (0,0) becomes
     * (-20,0,0,10).
     */
    public static void rotateRect(int angle, int centerX, int centerY, Rect oldRect) {
        RectF targetRect = new RectF(oldRect);
        Matrix matrix = new Matrix();
        matrix.setRotate(angle, centerX, centerY);
        matrix.mapRect(targetRect);
        oldRect.set((int)targetRect.left,(int)targetRect.top,(int)targetRect.right,(int)targetRect.bottom);
    }

    /**
     * Rotates both rects by -deg about the origin, then shifts both by the same offset so the face
     * rect's top-left lands at (0,0); the hand rect ends up relative to the face. Both arguments
     * are overwritten.
     */
    public static void alignRectsToPreview(int deg, Rect faceRect, Rect hand) {
        Matrix mMatrix = new Matrix();
        mMatrix.setRotate(-deg);
        RectF faceRectF = new RectF(faceRect);
        RectF handRectF = new RectF(hand);
        mMatrix.mapRect(faceRectF);
        mMatrix.mapRect(handRectF);

        mMatrix.reset();
        mMatrix.setTranslate(-faceRectF.left, -faceRectF.top);
        mMatrix.mapRect(faceRectF);
        mMatrix.mapRect(handRectF);

        Rect rect = new Rect();
        rect.set((int)faceRectF.left,(int)faceRectF.top,(int)faceRectF.right,(int)faceRectF.bottom);
        faceRect.set(rect);
        rect.set((int)handRectF.left,(int)handRectF.top,(int)handRectF.right,(int)handRectF.bottom);
        hand.set(rect);
    }
}
