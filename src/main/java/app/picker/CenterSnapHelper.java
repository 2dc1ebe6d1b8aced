/*
 * Snaps a scrolling RecyclerView so that one item's leading edge lines up with the list's start
 * padding. findSnapView chooses the item through findCenterView. RecyclerView then asks
 * calculateDistanceToFinalSnap for the scroll offset, which distanceToStart measures with an
 * orientation helper cached per axis. With a LinearLayoutManager, no snap happens once the last
 * item is fully visible; other layout managers fall back to LinearSnapHelper's own choice.
 */
package app.picker;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CenterSnapHelper extends LinearSnapHelper {

    // 水平和竖直 helpers
    private OrientationHelper horizontalHelper;
    private OrientationHelper verticalHelper;

    // 目标 View 到起始位置的距离
    private int distanceToStart(View targetView, OrientationHelper helper) {
        // A view that starts before the padding edge gives a negative value, so the snap scrolls
        // back toward it; for example, zero padding and a decorated start of -140 give -140.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    private View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        View closestChild = null;
        final int firstChild;

        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            firstChild = linearLayoutManager.findFirstVisibleItemPosition();

            boolean isLastItemEnd = (linearLayoutManager.findLastCompletelyVisibleItemPosition()
                    == (layoutManager.getItemCount() - 1));

            // There is no snap target when nothing is laid out or when the last item already sits
            // completely in view, so the list is left where it is at its end.
            if (firstChild == RecyclerView.NO_POSITION || isLastItemEnd) { return null; }

            View firstView = layoutManager.findViewByPosition(firstChild);

            // The first item is kept if at least half of its length still shows. For a 300 px item
            // whose decorated end is at 160, 160 >= 150 picks it; at 100 the item after it is
            // chosen instead.
            if (helper.getDecoratedEnd(firstView) >= helper.getDecoratedMeasurement(firstView) / 2
                    && helper.getDecoratedEnd(firstView) > 0) {
                // 第一个可见项露出一半以上，吸附到它
                closestChild = firstView;
            } else {
                if (((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition()
                        == layoutManager.getItemCount() - 1) {
                    // 最后一个已完全可见，不再吸附
                    return null;
                } else {
                    // 滚动数大于 View 长度的一半就滚动到下一个
                    closestChild = layoutManager.findViewByPosition(firstChild + 1);
                }
            }
            return closestChild;
        }else
            return super.findSnapView(layoutManager);
    }

    /**
     * Each helper is created on the first request and reused on every later call.
     */
    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper
                    .createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper
                    .createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                              @NonNull View view) {
        int[] out = new int[2];
        // Only the axes the layout manager scrolls on get a distance; the other stays 0, so the
        // snap never moves across it.
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(view, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(view, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            // The horizontal helper is used for horizontally scrolling lists and the vertical one
            // otherwise.
            return findCenterView(layoutManager, layoutManager.canScrollHorizontally()
                    ? getHorizontalHelper(layoutManager)
                    : getVerticalHelper(layoutManager));
        }
        return super.findSnapView(layoutManager);
    }
}
