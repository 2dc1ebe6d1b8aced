/*
 * A grid of even, 16:9 cells that treats the whole page as a touch target. Every tap or drag that
 * ends with a finger lift posts a LeaveEvent on the app-wide event bus. Measuring and placing
 * children are left to the parent grid layout.
 */
package com.vallalor.cloudmeeting.meet.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.vallalor.cloudmeeting.meet.event.LeaveEvent;
import com.jess.arms.integration.EventBusManager;

public class GalleryPageLayout extends EvenlyDividePageLayout {
    public GalleryPageLayout(Context context) {
        super(context);
    }

    public GalleryPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalleryPageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GalleryPageLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for ACTION_DOWN is what makes the view receive the later MOVE and UP
        // events. Other actions, such as cancel, go to the default handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                performTouchUp();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }

    private void performTouchUp() {
        LeaveEvent leaveEvent = new LeaveEvent();
        EventBusManager.getInstance().post(leaveEvent);

    }
}
