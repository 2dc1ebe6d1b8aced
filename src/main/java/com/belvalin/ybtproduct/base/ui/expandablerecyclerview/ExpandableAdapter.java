package com.belvalin.ybtproduct.base.ui.expandablerecyclerview;

import android.util.SparseBooleanArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter over groups and their children, laid out flat: each group's header row,
 * then its visible children. A collapsed group shows its first customerCollapsedCount children
 * (0 by default); an expanded group shows all of them.
 * <p>
 * Item view types: a header row has a view type of 0 or below (minus the group's own type), a
 * child row its own type, which subclasses keep above 0.
 */
public abstract class ExpandableAdapter<G extends RecyclerView.ViewHolder, C extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final String TAG = getClass().getSimpleName();

    /** Children a collapsed group still shows. */
    protected int customerCollapsedCount = 0;

    private final SparseBooleanArray expandedGroups = new SparseBooleanArray();

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    public abstract int getGroupItemViewType(int groupPosition);

    public abstract int getChildItemViewType(int groupPosition, int childPosition);

    public abstract G onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(G holder, int groupPosition);

    public abstract C onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(C holder, int groupPosition, int childPosition);

    public boolean isExpanded(int groupPosition) {
        return expandedGroups.get(groupPosition, false);
    }

    public void expandGroup(int groupPosition) {
        expandedGroups.put(groupPosition, true);
        notifyDataSetChanged();
    }

    public void collapseGroup(int groupPosition) {
        expandedGroups.put(groupPosition, false);
        notifyDataSetChanged();
    }

    public void expandAllGroup() {
        for (int i = 0; i < getGroupCount(); i++) {
            expandedGroups.put(i, true);
        }
        notifyDataSetChanged();
    }

    public void collapseAllGroup() {
        expandedGroups.clear();
        notifyDataSetChanged();
    }

    /**
     * The number of children the group shows now.
     */
    public int getSafeChildCount(int groupPosition) {
        int count = getChildCount(groupPosition);
        if (isExpanded(groupPosition)) {
            return count;
        }
        return Math.min(Math.max(customerCollapsedCount, 0), count);
    }

    /**
     * The adapter position of the group's header row.
     */
    public int realGroupItemPosition(int groupPosition) {
        int position = 0;
        for (int i = 0; i < groupPosition && i < getGroupCount(); i++) {
            position += 1 + getSafeChildCount(i);
        }
        return position;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += 1 + getSafeChildCount(i);
        }
        return count;
    }

    /**
     * {group, child} for an adapter position; child is -1 for a header row.
     */
    private int[] locate(int position) {
        int start = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            int rows = 1 + getSafeChildCount(g);
            if (position < start + rows) {
                return new int[]{g, position - start - 1};
            }
            start += rows;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            return -getGroupItemViewType(at[0]);
        }
        return getChildItemViewType(at[0], at[1]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= 0) {
            return onCreateGroupViewHolder(parent, -viewType);
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            onBindGroupViewHolder((G) holder, at[0]);
        } else {
            onBindChildViewHolder((C) holder, at[0], at[1]);
        }
    }
}
