/*
 * Places its children in one row at the top, with each cell sized as one of mFixDivideColumnCount
 * equal columns across the width, in a 16:9 ratio and separated by a 3 dp gap. onMeasure computes
 * the cell size and measures every child to exactly that size. onLayout then places them left to
 * right, centring the row unless it counts as full. A touch released on the layout itself posts a
 * LeaveEvent on the app event bus.
 */
package com.vallalor.cloudmeeting.meet.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.vallalor.cloudmeeting.meet.event.LeaveEvent;
import com.jess.arms.integration.EventBusManager;

import java.util.List;

import pub.ydl.android.util.DensityUtil;

public class RoomsTopVideoLayout extends PageLayout {

    /**
     * 每行最多显示列数
     */
    protected int mMaxColumnCountByRow;
    /**
     * 固定等分列数
     */
    protected int mFixDivideColumnCount;

    /**
     * 每个子布局宽
     */
    protected int mChildWidth;
    /**
     * 每个子布局高
     */
    protected int mChildHeight;

    /*
     * 间隔
     * */
    protected int mInterval;
    /**
     * 宽高比
     */
    protected float mRadioLS;

    public RoomsTopVideoLayout(Context context) {
        super(context);
        init();
    }

    public RoomsTopVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoomsTopVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RoomsTopVideoLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
    {
        // The instance initializer runs before any constructor body, so the default is 1, and with
        // 1 the row never counts as full.
        mMaxColumnCountByRow = 1;
    }


    private void performTouchUp() {
        EventBusManager.getInstance().post(new LeaveEvent());
    }

    /**
     * Sets a 3 dp gap, a 16:9 ratio and six fixed divisions; every constructor calls it after
     * super.
     */
    protected void init() {

        mInterval= DensityUtil.dp2px(3);
        mRadioLS=(float) 16 /9;
        mFixDivideColumnCount=6;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final List<View> childrens = getNoGoneChildren();
        final int childCount = childrens.size();
        if (childCount == 0) {
            return;
        }
        // A full row needs a maximum of at least mFixDivideColumnCount and at least that many
        // children, so setMaxColumnCount has no effect below six.
        final boolean fillRow = mMaxColumnCountByRow >= mFixDivideColumnCount && childCount >= mMaxColumnCountByRow;
        // Example: width 1080 px, gap 9 px, cell 173 px and 3 children give padding (1080 - 2*9 -
        // 3*173) >> 1 = 271. In a full row only the first mMaxColumnCountByRow children are
        // placed, and the rest are measured but not laid out.
        int realColumnCount = fillRow ? mMaxColumnCountByRow : childCount;
        final int paddingHorizontal = fillRow ? 0 :
                (getMeasuredWidth() - (realColumnCount - 1) * mInterval - realColumnCount * mChildWidth) >> 1;
        int leftOffset = paddingHorizontal;
        for (int i = 0; i < realColumnCount; i++) {
            View children = childrens.get(i);
            int startX = leftOffset;
            int endX = startX + mChildWidth;
            // Each child is placed at the top, mChildHeight tall, whatever the parent's height.
            children.layout(startX, 0, endX, mChildHeight);
            leftOffset = endX + mInterval;
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int widthSize = ViewGroup.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int heightSize = ViewGroup.getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        final int childrenCount = getChildCount();
        // Example: width 1080 px and gap 9 px give a cell width of (1080 - 45) / 6 = 172.5,
        // rounded up to 173, and a height of 172.5 / (16/9) ≈ 97.03, rounded up to 98.
        final float intervalWidth = mInterval * (mFixDivideColumnCount - 1);
        float cellWidth = (widthSize - intervalWidth) * 1.0f / mFixDivideColumnCount;
        float cellHeight = cellWidth / mRadioLS;
        mChildWidth = (int) Math.ceil(cellWidth);
        mChildHeight = (int) Math.ceil(cellHeight);
        // Only the height is clamped to the available space, so a clamped cell loses its 16:9
        // ratio.
        if (mChildHeight > heightSize) {
            mChildHeight = heightSize;
        }
        setMeasuredDimension(widthSize, heightSize);
        // EXACTLY specs force every child, including any that onLayout does not place, to the cell
        // size.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(mChildWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(mChildHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < childrenCount; i++) {
            View childAt = getChildAt(i);
            childAt.measure(childWidthSpec, childHeightSpec);
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
                performTouchUp();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Negative values become 1, and zero is kept as it is.
     */
    public void setMaxColumnCount(int maxColumnCount) {
        if (maxColumnCount < 0){
            maxColumnCount =1;
        }
        mMaxColumnCountByRow = maxColumnCount;
    }
}
