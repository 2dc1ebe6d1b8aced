// Stand-in for BaseRecyclerViewAdapterHelper 3.x (CymChad BRVAH, JitPack only; here under the
// renamed package the project imports): only the members the project calls.
package com.elrozo.chad.library.adapter.base;

import com.elrozo.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/** The adapter base whose items are drawn by item providers. */
public abstract class BaseProviderMultiAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public BaseProviderMultiAdapter(List<T> data) {
        super(0, data);
    }
}
