/*
 * Lays out up to a maximum number of visible children (25 unless changed) as an even grid of equal
 * cells that keep a 16:9 shape, for example participant video tiles. onMeasure picks the row and
 * column count from the visible child count, sizes one cell to fit the view, centres the whole
 * grid, and measures every visible child to exactly that cell size. onLayout then places children
 * row by row from the stored cell size and content origin, centring a partly filled last row.
 * Layout depends on these fields, so a measure pass must come first.
 */
package com.vallalor.cloudmeeting.meet.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import pub.ydl.android.util.DensityUtil;

public class EvenlyDividePageLayout extends PageLayout {
    /**
     * Gap in pixels between neighbouring cells, both across and down; it is set from 2 dp in
     * init().
     */
    protected int mInterval;
    /**
     * Long-side to short-side ratio each cell keeps: width over height in landscape, height over
     * width in portrait.
     */
    protected float mRadioLS;
    protected int mMaxCount;
    protected int mLineCount = 1;
    protected int mColumnCount = 1;
    protected int mChildWidth;
    protected int mChildHeight;
    protected int mContentLeft;
    protected int mContentTop;
    protected int mContentWidth;
    protected int mContentHeight;
    protected int mContentRight;
    protected int mContentBottom;

    public EvenlyDividePageLayout(Context context) {
        super(context);
        mMaxCount = 25;
        init();
    }

    public EvenlyDividePageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxCount = 25;
        init();
    }

    public EvenlyDividePageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaxCount = 25;
        init();
    }

    public EvenlyDividePageLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mMaxCount = 25;
        init();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        super.dispatchDraw(canvas);
    }

    protected void init() {
        mInterval = DensityUtil.dp2px(2);
        mRadioLS = 16 / 9f;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutItems();
    }

    /**
     * Reads only the cell size, grid counts and content origin saved by the last measure pass, not
     * the bounds passed to onLayout. Visible children past displayCount are not placed.
     */
    protected void layoutItems() {
        List<View> enableChildList = getNoGoneChildren();
        if (enableChildList.size() == 0) {
            return;
        }
        int displayCount = Math.min(mMaxCount, Math.max(enableChildList.size(), 1));
        // Number of children in the last row when it is not full. For example, 3 children in a 2×2
        // grid give 3 % 2 = 1.
        int lastLineSize = displayCount % mColumnCount;
        int w = mChildWidth * lastLineSize + mInterval * (lastLineSize - 1);
        int sideSum = getMeasuredWidth() - w;
        // The last row is centred across the whole measured width, not the content rectangle. With
        // one child left, its left edge is (measuredWidth - childWidth) / 2.
        int lastLineFirstChildLeft = sideSum >> 1;

        for (int n = 0; n < displayCount; n++) {
            View childView = enableChildList.get(n);
            int line = n / mColumnCount;
            int column = n % mColumnCount;
            int l;
            int t = this.mContentTop + (mChildHeight + mInterval) * line;
            int r;
            int b = t + mChildHeight;
            // Only the last row takes the centred start, and only when it is partly filled. All
            // other rows start at mContentLeft.
            if (line == mLineCount - 1 && lastLineSize > 0) {
                l = lastLineFirstChildLeft + (mChildWidth + mInterval) * column;
                r = l + mChildWidth;
            } else {
                l = this.mContentLeft + (mChildWidth + mInterval) * column;
                r = l + mChildWidth;
            }
            childView.layout(l, t, r, b);
        }
    }

    /**
     * Works out the largest cell that fits both the width and the height at the 16:9 ratio, then
     * centres the whole grid. Example: a 1000×600 view, a 2×2 grid and a 4 px gap give a 498×298
     * slot. Since 498/298 ≈ 1.67 is below 16/9, width wins: the cell is 498 wide and
     * ceil(498·9/16) = 281 high. Content height is 566, so mContentTop = 17.
     */
    protected void measureContent() {
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        int interval = mInterval;
        int column = mColumnCount;
        int line = mLineCount;

        //获取每个子项的建议尺寸
        float w_ = (w - (column - 1) * interval) / (1f * column);
        float h_ = (h - (line - 1) * interval) / (1f * line);

        int suggestionW;
        int suggestionH;

        if (w > h) {
            //1.先假设是满屏宽，来计算子项尺寸
            //2.不满足ls计算h
            float ls = w_ / h_;
            // Slot wider than 16:9, so height limits the cell and width is derived from it.
            if (ls > mRadioLS) {
                suggestionW = (int) Math.ceil(h_ * mRadioLS);
                suggestionH = (int) Math.ceil(h_);
            } else {
                suggestionW = (int) Math.ceil(w_);
                suggestionH = (int) Math.ceil(w_ / mRadioLS);
            }
        } else {
            //1.先假设是满屏高，来计算子项尺寸
            //2.不满足ls计算w
            float ls = h_ / w_;
            // In portrait the cell is upright: height is width × 16/9 when the slot is taller than
            // that ratio, otherwise width comes from height.
            if (ls > mRadioLS) {
                suggestionW = (int) Math.ceil(w_);
                suggestionH = (int) Math.ceil(w_ * mRadioLS);
            } else {
                suggestionW = (int) Math.ceil(h_ / mRadioLS);
                suggestionH = (int) Math.ceil(h_);
            }
        }

        mChildWidth = suggestionW;
        mChildHeight = suggestionH;

        mContentWidth = mChildWidth * mColumnCount + (mColumnCount - 1) * mInterval;
        mContentHeight = mChildHeight * mLineCount + (mLineCount - 1) * mInterval;

        mContentLeft = (w - mContentWidth) >> 1;
        mContentTop = (h - mContentHeight) >> 1;
        mContentRight = mContentLeft + mContentWidth;
        mContentBottom = mContentTop + mContentHeight;
    }

    /**
     * Gives every non-GONE child an EXACTLY spec of the cell size from measureContent, so it must
     * run after that method.
     */
    protected void measureItems() {
        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(mChildWidth, MeasureSpec.EXACTLY);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(mChildHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets this view's own size first, because measureContent reads
        // getMeasuredWidth/Height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        resetLineColumnCount();
        measureContent();
        measureItems();
    }

    /**
     * Before the first measure, asks for a full layout pass. Afterwards it re-measures and
     * re-places children with the grid and cell size from the last onMeasure, without recounting
     * rows or columns.
     */
    public void reMeasure() {
        if (getMeasuredWidth() == 0) {
            super.requestLayout();
        } else {
            measureItems();
            layoutItems();
            invalidate();
        }
    }

    /**
     * Maps the visible count, clamped to mMaxCount, to the smallest near-square grid. For example,
     * 7 gives 3×3 and 10 gives 3 rows by 4 columns. A count outside 1..25 matches no case and
     * leaves the previous counts unchanged.
     */
    protected void resetLineColumnCount() {
        List<View> childList = getNoGoneChildren();
        int displayCount = Math.min(mMaxCount, Math.max(childList.size(), 1));
        switch (displayCount) {
            case 1:
                mLineCount = 1;
                mColumnCount = 1;
                break;
            case 2:
                mLineCount = 1;
                mColumnCount = 2;
                break;
            case 3:
            case 4:
                mLineCount = 2;
                mColumnCount = 2;
                break;
            case 5:
            case 6:
                mLineCount = 2;
                mColumnCount = 3;
                break;
            case 7:
            case 8:
            case 9:
                mLineCount = 3;
                mColumnCount = 3;
                break;
            case 10:
            case 11:
            case 12:
                mLineCount = 3;
                mColumnCount = 4;
                break;
            case 13:
            case 14:
            case 15:
            case 16:
                mLineCount = 4;
                mColumnCount = 4;
                break;
            case 17:
            case 18:
            case 19:
            case 20:
                mLineCount = 4;
                mColumnCount = 5;
                break;
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
                mLineCount = 5;
                mColumnCount = 5;
                break;
            default:
                break;
        }
    }

    public void setMaxChildCount(int maxCount) {
        // A negative value becomes 1; zero and positive values are kept as given.
        mMaxCount = maxCount < 0 ? 1 : maxCount;
    }
}
