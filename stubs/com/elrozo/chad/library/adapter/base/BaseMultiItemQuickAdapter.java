// Stand-in for BaseRecyclerViewAdapterHelper 3.x (CymChad BRVAH, JitPack only; here under the
// renamed package the project imports): only the members the project calls.
package com.elrozo.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.elrozo.chad.library.adapter.base.entity.MultiItemEntity;
import com.elrozo.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/** One layout per item type (MultiItemEntity.getItemType), set with addItemType. */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        int layout = layouts.get(viewType, 0);
        if (layout == 0) {
            throw new IllegalArgumentException("ViewType: " + viewType + " found layoutResId，please use addItemType() first!");
        }
        return layout;
    }
}
