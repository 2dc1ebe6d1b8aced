// Stand-in for BaseRecyclerViewAdapterHelper 3.x (CymChad BRVAH, JitPack only; here under the
// renamed package the project imports): only the members the project calls.
package com.elrozo.chad.library.adapter.base;

import com.elrozo.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/** The adapter of tree nodes (BaseNode). */
public abstract class BaseNodeAdapter extends BaseProviderMultiAdapter<BaseNode> {
    public BaseNodeAdapter(List<BaseNode> data) {
        super(data);
    }
}
