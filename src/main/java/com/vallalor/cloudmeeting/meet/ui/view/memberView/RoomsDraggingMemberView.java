/*
 * Lets a member tile be dragged inside its parent by raw screen touch deltas, kept within the
 * parent's bounds, and on release slides it to the parent's left or right edge. ACTION_DOWN caches
 * the parent's screen position and size and the first touch point. Each ACTION_MOVE uses those
 * cached values to ignore points outside the parent and to clamp the new position. ACTION_UP reads
 * the last in-bounds touch X to choose the side. Tile content comes from RoomsReuseMemberView, and
 * this class only adds touch handling.
 */
package com.vallalor.cloudmeeting.meet.ui.view.memberView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.jess.arms.utils.ArmsUtils;

public class RoomsDraggingMemberView extends RoomsReuseMemberView {
    /**
     * Raw screen position of the last in-bounds touch point; each move is applied as the
     * difference from it, and ACTION_UP uses the X to pick a side.
     */
    private float mLastRawX;
    private float mLastRawY;
    /**
     * Becomes true once a single move step reaches 2 px, is reset on every ACTION_DOWN, and gates
     * the edge snap on release.
     */
    private boolean isDrug = false;//有效拖动
    /**
     * Parent size captured on ACTION_DOWN; both stay 0 until a press arrives while a parent is
     * attached.
     */
    private int mRootMeasuredWidth = 0;
    private int mRootMeasuredHeight = 0;
    /**
     * Parent top in screen coordinates, compared directly with the raw Y of each event.
     */
    private int mRootTopY = 0;
    /**
     * Parent left in screen coordinates, compared with the raw X of each event.
     */
    private int mRootLeftX = 0;
    /**
     * Gap of 4 dp, converted to pixels, left between the view and the parent's side after the
     * snap.
     */
    private int edgeMargin;

    /**
     * customIsAttach enables the snap on release and customIsDrag enables all drag handling; both
     * start true and nothing in this class changes them.
     */
    private boolean customIsAttach = true;
    private boolean customIsDrag = true;


    public RoomsDraggingMemberView(Context context) {
        this(context, null);
    }

    public RoomsDraggingMemberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomsDraggingMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        edgeMargin = ArmsUtils.dip2px(this.getContext(), 4);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs for every event before normal dispatch, so an enclosing container stops
        // intercepting and the gesture stays with this view.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event returns true below, even when dragging is off, and super.onTouchEvent is
        // never called from here.
        if (customIsDrag) {
            float rawX = event.getRawX();
            float rawY = event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isDrug = false;
                    mLastRawX = rawX;
                    mLastRawY = rawY;
                    final ViewGroup parent = (ViewGroup) getParent();
                    // Parent metrics are read again on each press, so a parent that moved or
                    // resized since the last drag is measured afresh; with no parent the previous
                    // values remain.
                    if (null != parent) {
                        int[] location = new int[2];
                        parent.getLocationOnScreen(location);
                        mRootMeasuredHeight = parent.getMeasuredHeight();
                        mRootMeasuredWidth = parent.getMeasuredWidth();
                        this.mRootTopY = location[1];
                        this.mRootLeftX = location[0];
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (rawX < mRootLeftX || rawX > (mRootLeftX + mRootMeasuredWidth) || rawY < mRootTopY || rawY > (mRootTopY + mRootMeasuredHeight)) {//移出父布局范围不移动
                        // The last raw point is not updated here, so when the finger comes back
                        // inside, the next dx includes all the travel made outside.
                        return true;
                    }
                    //如果在移动，就认为有效
                    float dx = rawX - mLastRawX;
                    float dy = rawY - mLastRawY;
                    if (!isDrug) {
                        // Example: dx 1 and dy 1 give about 1.41, below 2, so it is not yet a
                        // drag; dx 3 and dy 0 give 3 and mark it. Once set, it stays set until the
                        // next ACTION_DOWN.
                        double length = Math.sqrt(dx * dx + dy * dy);
                        if (length < 2) {
                            isDrug = false;
                        } else {
                            isDrug = true;
                        }
                    }

                    float curX = getX();
                    float curY = getY();

                    float finalX = curX + dx;
                    float finalY = curY + dy;

                    // getX and setX are relative to the parent, so X is clamped to the range from
                    // 0 to the parent width minus the view width. With a parent 1080 wide and a
                    // view 300 wide, an X of 800 becomes 780.
                    float maxLeftX = mRootMeasuredWidth - getWidth();
                    float maxTopY = mRootMeasuredHeight - getHeight();

                    if (finalX < 0) {
                        finalX = 0;
                    } else if (finalX > maxLeftX) {//移动不能超过右边的距离
                        finalX = maxLeftX;
                    }
                    if (finalY < 0) {
                        finalY = 0;
                    } else if (finalY > maxTopY) {//移动不能超过下面的距离
                        finalY = maxTopY;
                    }

                    setX(finalX);
                    setY(finalY);

                    //记忆最后的位置 方便做相对移动
                    mLastRawX = rawX;
                    mLastRawY = rawY;
                    break;
                case MotionEvent.ACTION_UP://松手吸边
                    // Only X is animated, so the view keeps the Y where the drag ended. A press
                    // that never makes a 2 px step leaves the view in place.
                    if (customIsAttach && isDrug) {
                        // This halves in integers, then picks the side by the finger's last screen X
                        // against the parent's middle, not the view's centre. With a parent 1080 wide
                        // at the screen's left edge, X 540 goes left and 541 goes right.
                        float mid = mRootMeasuredWidth / 2;
                        //是向右移动还是向左移动
                        if (mLastRawX <= mRootLeftX + mid) {
                            animate()
                                    .setInterpolator(new AccelerateDecelerateInterpolator())
                                    .setDuration(300)
                                    .x(edgeMargin)
                                    .start();
                        } else {
                            animate()
                                    .setInterpolator(new AccelerateDecelerateInterpolator())
                                    .setDuration(300)
                                    .x(mRootMeasuredWidth - getWidth() - edgeMargin)
                                    .start();
                        }
                    }
                    break;
            }
        }
        return true;
    }
}
