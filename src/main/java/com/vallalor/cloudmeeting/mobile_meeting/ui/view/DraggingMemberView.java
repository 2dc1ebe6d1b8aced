/*
 * Lets a reused RTC member view be dragged with one finger inside its parent and, after a real
 * drag, slide to the nearer side edge. ACTION_DOWN records the start point and the parent's size
 * and window top. Each ACTION_MOVE shifts the view by the raw-coordinate step and clamps it inside
 * the parent. ACTION_UP animates only x to a margin from the left or right edge. These events
 * share the last-point, drag-flag and parent-bound fields, so a move only makes sense after a
 * down.
 */
package com.vallalor.cloudmeeting.mobile_meeting.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.vallalor.cloudmeeting.meet.ui.view.memberView.ReuseRtcMemberView;
import com.jess.arms.utils.ArmsUtils;

public class DraggingMemberView extends ReuseRtcMemberView {

    /**
     * Becomes true on the first move step of 2 px or more and stays so until the next ACTION_DOWN;
     * ACTION_UP snaps only when it is true.
     */
    private boolean isDragging = false;

    private float mLastRawX;
    private float mLastRawY;
    /**
     * Parent bounds are refreshed on each ACTION_DOWN; before any down they are 0, so nearly every
     * move fails the bounds check and is ignored.
     */
    private int mRootMeasuredWidth = 0;
    private int mRootMeasuredHeight = 0;
    private int mRootTopY = 0;
    /**
     * Pixel gap left between the view and the parent's side after a snap; set to 10 dp at
     * construction.
     */
    private int edgeMargin;
    private boolean customIsAttach = true;

    public DraggingMemberView(Context context) {
        super(context);
        initView();
    }

    public DraggingMemberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DraggingMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public DraggingMemberView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();

    }

    private void init() {
        setWillNotDraw(false);
    }

    //view 是否可拖动
    private boolean customIsDrag = true;


    /**
     * Takes the radius in pixels and redraws; until this is called, the 4 dp value set in initView
     * applies.
     */
    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    private float cornerRadius = 8;

    private void initView() {
        init();
        edgeMargin = ArmsUtils.dip2px(getContext(), 10);
        cornerRadius = ArmsUtils.dip2px(getContext(), 4);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asks the parent not to intercept any event of the gesture, including the down, so a
        // scrolling container cannot take over a drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (customIsDrag) {
            float x = event.getRawX();
            float y = event.getRawY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isDragging = false;
                    mLastRawX = x;
                    mLastRawY = y;
                    // getParent is null when the view is detached; the bounds then keep their
                    // previous values.
                    ViewGroup parent = (ViewGroup) getParent();
                    if (parent != null) {
                        int[] location = new int[2];
                        parent.getLocationInWindow(location);
                        mRootMeasuredHeight = parent.getMeasuredHeight();
                        mRootMeasuredWidth = parent.getMeasuredWidth();
                        mRootTopY = location[1];
                    }
                    break;
                case MotionEvent.ACTION_MOVE:

                    //处理window 缩放的情况
                    if (x < 0 || x > mRootMeasuredWidth || y < mRootTopY || y > (mRootMeasuredHeight + mRootTopY)) {
                        // A point outside the parent's area skips the move without updating the
                        // last point, so the next accepted step is measured from the last point
                        // inside; with a parent 1080 wide, raw x 1100 is skipped.
                        break;
                    }

                    // 计算移动的距离
                    float dX = x - mLastRawX;
                    float dY = y - mLastRawY;
                    // 移动View  如果只是单击容错 2   如果为拖动   直接等于拖动
                    if (!isDragging) {
                        // Each step is compared with the previous accepted point, not the down
                        // point. For example, dX 1 and dY 1 give about 1.41, so the gesture is
                        // still a tap. Once isDragging is true it stays true until the next
                        // ACTION_DOWN.
                        if (Math.sqrt(dX * dX + dY * dY) < 2) {
                            isDragging = false;
                        } else {
                            isDragging = true;
                        }
                    }

                    // 计算target_view的位置 targetX和targetY保存的是target_view的左上角坐标
                    float targetX = getX() + dX;
                    // getX and getY are relative to the parent, so adding the raw finger step
                    // moves the view by exactly the finger's travel.
                    float targetY = getY() + dY;

                    // 移动操作并且更新起始位置
                    float maxX = mRootMeasuredWidth - getWidth();
                    // Largest position that keeps the view inside: a 1080 px parent and a 300 px
                    // view give maxX 780, so targetX 800 becomes 780; if the view is wider than
                    // the parent, maxX is negative and a target at or below 0 still becomes 0.
                    float maxY = mRootMeasuredHeight - getHeight();

                    if (targetX <= 0) {
                        targetX = 0;
                    } else if (targetX > maxX) {
                        targetX = maxX;
                    }

                    if (targetY <= 0) {
                        targetY = 0;
                    } else if (targetY > maxY) {
                        targetY = maxY;
                    }


                    setX(targetX);
                    setY(targetY);
                    mLastRawX = x;
                    mLastRawY = y;
                    break;
                case MotionEvent.ACTION_UP:
                    // Integer division happens before the float conversion, so a 1081 px parent
                    // gives 540; the side is chosen from the last accepted raw x, not the up
                    // position.
                    float middleX = mRootMeasuredWidth / 2;
                    //当小window 位于左侧时
                    if (customIsAttach) {//一直吸附
                        // 若是拖动
                        if (isDragging) {
                            // 吸附左边
                            if (mLastRawX <= middleX) {
                                animate().setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(300).x(edgeMargin).start();
                            }
                            // 吸附右边
                            else {
                                // With parent 1080, view 300 and margin 30, x animates to 750 over
                                // 300 ms; y stays where the drag left it.
                                animate().setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(300).x(mRootMeasuredWidth - this.getWidth() - edgeMargin).start();
                            }
                        }
                    }
                    break;
            }
        }
        // super.onTouchEvent is never called, so the base View's click handling does not run for
        // this view.
        return true;
    }
}
