/*
 * Base paging container whose own onLayout places nothing, so subclasses supply the arrangement.
 * It offers snapshots of its children as lists, either all of them or only those not GONE, for
 * subclasses to measure and place.
 */
package com.vallalor.cloudmeeting.meet.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class PageLayout extends ViewGroup {
    public static final int TYPE_EVENLY_DIVIDE = 0x1;
    public static final int TYPE_FILL_DIVIDE = 0x2;

    public PageLayout(Context context) {
        super(context);
    }

    public PageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PageLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Builds a new list in child index order on each call, so changing it does not add or remove
     * views.
     */
    public List<View> getChildren() {
        List<View> childList = new ArrayList<>();
        if (getChildCount() == 0) {
            return childList;
        }
        for (int i = 0; i < getChildCount(); i++) {
            childList.add(getChildAt(i));
        }
        return childList;
    }

    /**
     * Skips GONE children but keeps INVISIBLE ones, since those still take space in a layout.
     * Returns an empty list when there are no children.
     */
    public List<View> getNoGoneChildren() {
        List<View> childList = new ArrayList<>();
        int childCount = getChildCount();
        if (childCount == 0) {
            return childList;
        }
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            childList.add(child);
        }
        return childList;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }
}
