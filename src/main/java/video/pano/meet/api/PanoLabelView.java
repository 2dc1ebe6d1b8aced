package video.pano.meet.api;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * The layer above a whiteboard that shows the other users' cursors, each with its label, at the
 * position (normalized to this view's size) the engine reports.
 */
public class PanoLabelView extends FrameLayout {
    private final Map<String, TextView> mCursors = new HashMap<>();
    private final Map<String, String> mCursorImages = new HashMap<>();

    public PanoLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(false);
    }

    public void addCursor(String id, String label) {
        TextView view = mCursors.get(id);
        if (view == null) {
            view = new TextView(getContext());
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(0x99000000);
            view.setVisibility(INVISIBLE);
            addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mCursors.put(id, view);
        }
        view.setText(label);
    }

    public void removeCursor(String id) {
        TextView view = mCursors.remove(id);
        mCursorImages.remove(id);
        if (view != null) {
            removeView(view);
        }
    }

    /** Places the label just below and right of the cursor image, which is cursorWidth x cursorHeight. */
    public void updateCursor(String id, float normalizedX, float normalizedY, int cursorWidth, int cursorHeight, String cursorUrl) {
        TextView view = mCursors.get(id);
        if (view == null) {
            return;
        }
        mCursorImages.put(id, cursorUrl);
        view.setTranslationX(normalizedX * getWidth() + cursorWidth);
        view.setTranslationY(normalizedY * getHeight() + cursorHeight);
        view.setVisibility(VISIBLE);
    }

    public TextView getCursorView(String id) {
        return mCursors.get(id);
    }
}
