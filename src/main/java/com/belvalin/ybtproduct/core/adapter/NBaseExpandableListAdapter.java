package com.belvalin.ybtproduct.core.adapter;

import android.content.Context;
import android.widget.BaseExpandableListAdapter;

import java.util.List;

/**
 * An expandable list adapter over groups and, at the same index, each group's children.
 * Subclasses write the group and child views.
 */
public abstract class NBaseExpandableListAdapter<G, C> extends BaseExpandableListAdapter {

    private final Context context;
    private final List<G> groups;
    private final List<List<C>> children;

    public NBaseExpandableListAdapter(Context context, List<G> groups, List<List<C>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (children == null || groupPosition >= children.size() || children.get(groupPosition) == null) {
            return 0;
        }
        return children.get(groupPosition).size();
    }

    @Override
    public G getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public C getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
