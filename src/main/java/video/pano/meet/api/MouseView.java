/*
 * Android view that paints a single cursor bitmap at a point set by the caller. It starts with a
 * bundled drawable. onCursorChanged swaps the bitmap and onMove moves it; both call invalidate(),
 * so onDraw repaints with the new state.
 */
package video.pano.meet.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.vallalor.cloudmeeting.mobilesdk.R;

class MouseView extends View {
    private float mCursorLeft;
    private float mCursorTop;
    private Bitmap mCursorIcon;
    private final Paint mPaint = new Paint();

    MouseView(Context context) {
        this(context, null);
    }

    MouseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // render the default cursor drawable into a bitmap
        Drawable drawable = context.getResources().getDrawable(R.drawable.cursor);
        // The bitmap takes the drawable's intrinsic width and height, so the default icon keeps
        // its natural size.
        mCursorIcon = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mCursorIcon);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
    }

    /**
     * A null icon keeps the current bitmap, but the view is still redrawn.
     */
    void onCursorChanged(Bitmap icon) {
        if (icon != null) {
            mCursorIcon = icon;
        }
        invalidate();
    }

    void onMove(float x, float y) {
        mCursorLeft = x;
        mCursorTop = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // (mCursorLeft, mCursorTop) is the bitmap's top-left corner.
        canvas.drawBitmap(mCursorIcon, mCursorLeft, mCursorTop, mPaint);
    }
}
