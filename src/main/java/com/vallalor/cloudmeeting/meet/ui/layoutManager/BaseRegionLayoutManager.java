/*
 * Lays out a fixed set of non-scrolling RecyclerView children, placing each in a rectangle from an
 * AreaInfo whose left, top, width and height are fractions of the container size. onLayoutChildren
 * scraps the attached views. onLayout then takes positions 0 to n-1 for the n areas and sizes and
 * places each one, and recycleChildren recycles any scrap that was not reused. The area list is
 * shared state set by a constructor or updateAreaInfoList, and setRecyclerViewParams can override
 * the container size. Subclasses hook in through onLayoutCustomSubChild, called after a child's
 * size is set and before it is measured.
 */
package com.vallalor.cloudmeeting.meet.ui.layoutManager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallalor.cloudmeeting.meet.bean.AreaInfo;

import java.util.List;

/**
 * 区域布局
 */
public abstract class BaseRegionLayoutManager extends RecyclerView.LayoutManager {

    private static final String TAG = "RegionLayoutManager";

    private List<AreaInfo> mAreaInfoList;
    private Context mContext;

    /**
     * Container size from setRecyclerViewParams; 0 means onLayout uses the layout manager's own
     * width or height.
     */
    private int mRecyclerViewWidth;
    private int mRecyclerViewHeight;

    public BaseRegionLayoutManager(Context context) {
        mContext = context;
    }

    public BaseRegionLayoutManager(Context context, List<AreaInfo> areaInfoList) {
        this(context);
        mAreaInfoList = areaInfoList;
    }

    private int getAreaRegionSize() {
        // -1 when no list is set; onLayout returns on a null list before calling this.
        int areaRegionSize = -1;
        if (mAreaInfoList != null) {
            areaRegionSize = mAreaInfoList.size();
        }
        return areaRegionSize;
    }

    private boolean isAreaRegionSizeValid() {
        return mAreaInfoList != null && mAreaInfoList.size() > 0;
    }

    private void onLayout(RecyclerView.Recycler recycler) {
        if (mAreaInfoList == null) {
            return;
        }
        int areaRegionSize = getAreaRegionSize();

        if (!isAreaRegionSizeValid()) {
            return;
        }

        // If the adapter has fewer items than there are areas, nothing is laid out and the
        // scrapped views are then recycled, leaving the region empty; items beyond the area count
        // are never shown.
        if (getItemCount() < areaRegionSize) {
            return;
        }

        for (int i = 0; i < areaRegionSize; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            AreaInfo areaInfo = mAreaInfoList.get(i);
            float left = areaInfo.getLeft();
            float top = areaInfo.getTop();
            float width = areaInfo.getWidth();
            float height = areaInfo.getHeight();
            // container size, falling back to the layout manager's own size
            int viewWidth = mRecyclerViewWidth == 0 ? getWidth() : mRecyclerViewWidth;
            int viewHeight = mRecyclerViewHeight == 0 ? getHeight() : mRecyclerViewHeight;

            // Example: a 1080 x 1920 container and an area with left 0.5, top 0, width 0.5 and
            // height 0.5 give a 540 x 960 child laid out from (540, 0) to (1080, 960).
            int itemWidth = Math.round(viewWidth * width);
            int itemHeight = Math.round(viewHeight * height);

            // A zero-sized area returns from the whole method, so neither it nor any later area is
            // placed in this pass.
            if (itemWidth <= 0 || itemHeight <= 0) {
                return;
            }

            int startX = Math.round(viewWidth * left);
            int startY = Math.round(viewHeight * top);

            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            lp.width = itemWidth;
            lp.height = itemHeight;

            onLayoutCustomSubChild(view, itemWidth, itemHeight);

            // Because lp now holds exact pixel sizes, measuring with no used space gives the child
            // exactly itemWidth by itemHeight.
            measureChild(view, 0, 0);
            layoutDecoratedWithMargins(view, startX, startY, startX + itemWidth, startY + itemHeight);
        }
    }

    private void recycleChildren(RecyclerView.Recycler recycler) {
        List<RecyclerView.ViewHolder> scrapList = recycler.getScrapList();
        // Walks backwards because recycleView removes the holder from this scrap list during the
        // loop.
        for (int i = scrapList.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder viewHolder = scrapList.get(i);
            removeView(viewHolder.itemView);
            recycler.recycleView(viewHolder.itemView);
        }
    }

    private void relayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }

        onLayout(recycler);
        recycleChildren(recycler);
    }

    /**
     * A value of 0 for either size restores the fallback to getWidth or getHeight; it takes effect
     * on the next layout pass.
     */
    public void setRecyclerViewParams(int viewWidth, int viewHeight) {
        mRecyclerViewWidth = viewWidth;
        mRecyclerViewHeight = viewHeight;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onItemsAdded(@NonNull RecyclerView recyclerView, int positionStart, int itemCount) {
        super.onItemsAdded(recyclerView, positionStart, itemCount);
    }

    @Override
    public void onItemsRemoved(@NonNull RecyclerView recyclerView, int positionStart, int itemCount) {
        super.onItemsRemoved(recyclerView, positionStart, itemCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        // Every current view is scrapped so that onLayout can fetch positions afresh on each pass.
        detachAndScrapAttachedViews(recycler);
        relayoutChildren(recycler, state);
    }

    /**
     * 布局子view
     * @param view
     * @param itemWidth view width
     * @param itemHeight view height
     */
    public abstract void onLayoutCustomSubChild(View view, int itemWidth, int itemHeight);

    /**
     * The list reference is stored as given and read on every later layout, so changes the caller
     * makes to it appear on the next pass.
     */
    public void updateAreaInfoList(List<AreaInfo> areaInfoList) {
        mAreaInfoList = areaInfoList;
        requestLayout();
    }
}
