package video.pano.meet.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Remote control view.
 *
 * Description: used to manage the RtcView and MouseView.
 * Inherit FrameLayout.
 * Contains two views RtcView and MouseView,
 * and notifies the MouseView of updating the cursor state.
 */
public class RemoteControlView extends FrameLayout {
    private int mHotspotX;
    private int mHotspotY;
    private final MouseView mMouseView;
    private final RtcView mRtcView;

    public RtcView getRtcView() {
        return mRtcView;
    }

    /**
     * Constructor.
     *
     * @param context
     */
    public RemoteControlView(Context context) {
        this(context, null);
    }

    /**
     * Constructor(including attributes).
     *
     * @param context
     * @param attrs
     */
    public RemoteControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mRtcView is added before mMouseView, and FrameLayout draws children in the order they
        // were added, so the cursor is drawn on top of the video.
        mRtcView = new RtcView(context);
        mMouseView = new MouseView(context);
        addView(mRtcView);
        addView(mMouseView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The cursor stays hidden until onFrame sees a laid-out viewport.
        mMouseView.setVisibility(View.GONE);
    }

    /**
     * Frame callback.
     * When get the first frame, display MouseView.
     */
    public void onFrame() {
        // A zero width or height means there is no viewport yet, so the cursor is not shown at a
        // meaningless position.
        if (mRtcView.getViewPortWidth() == 0 || mRtcView.getViewPortHeight() == 0) {
            return;
        }
        // This only runs while the cursor is hidden. After it becomes visible, positioning is
        // handled by onMouseMove.
        if (mMouseView.getVisibility() == View.GONE) {
            float x = mRtcView.getViewPortX() + mRtcView.getOffsetX() - mHotspotX;
            float y = mRtcView.getViewPortY() + mRtcView.getOffsetY() - mHotspotY;
            // x and y are computed before posting. The visibility change and the move then run
            // from the view's message queue on the UI thread.
            post(() -> {
                mMouseView.setVisibility(View.VISIBLE);
                mMouseView.onMove(x, y);
            });
        }
    }

    /**
     * cursor callback.
     *
     * @param bitmap
     * @param hotSpotX
     * @param hotSpotY
     */
    public void onCursorChanged(Bitmap bitmap, int hotSpotX, int hotSpotY) {
        mHotspotX = hotSpotX;
        mHotspotY = hotSpotY;
        mMouseView.onCursorChanged(bitmap);
    }

    /**
     * Mouse moved callback.
     *
     * @param normalizeX
     * @param normalizeY
     */
    public void onMouseMove(float normalizeX, float normalizeY) {
        int x = mRtcView.getViewPortX();
        int y = mRtcView.getViewPortY();
        // The normalized coordinates scale the viewport size, and the hotspot is subtracted so
        // that the cursor's hot point lands on the target. For example, with viewport X 10, width
        // 200, normalizeX 0.5, offset 0 and hotspot 4, globalX is 10 + 100 + 0 - 4 = 106.
        float globalX = x + (mRtcView.getViewPortWidth() * normalizeX) + mRtcView.getOffsetX() - mHotspotX;
        float globalY = y + (mRtcView.getViewPortHeight() * normalizeY) + mRtcView.getOffsetY() - mHotspotY;
        float movingX = 0;
        float movingY = 0;
        // Parent class size limit
        if (globalX < mRtcView.getLeft() - mHotspotX) {
            // movingX records how far past the edge the cursor would go, and the cursor is then
            // clamped to that edge. The left bound allows for the hotspot, but the right bound
            // does not.
            movingX = (mRtcView.getLeft() - mHotspotX) - globalX;
            globalX = mRtcView.getLeft() - mHotspotX;
        } else if (globalX > mRtcView.getRight()) {
            movingX = mRtcView.getRight() - globalX;
            globalX = mRtcView.getRight();
        }
        // Parent class size limit
        if (globalY < mRtcView.getTop() - mHotspotY) {
            movingY = (mRtcView.getTop() - mHotspotY) - globalY;
            globalY = mRtcView.getTop() - mHotspotY;
        } else if (globalY > mRtcView.getBottom()) {
            movingY = mRtcView.getBottom() - globalY;
            globalY = mRtcView.getBottom();
        }
        if (movingX != 0 || movingY != 0) {
            // The float overshoot is truncated to whole pixels before it is passed to
            // setMovingDistance, and the frame is redrawn only when one of the two axes overshot.
            mRtcView.setMovingDistance((int)movingX, (int)movingY);
            mRtcView.redrawFrame();
        }
        mMouseView.onMove(globalX, globalY);
    }
}
