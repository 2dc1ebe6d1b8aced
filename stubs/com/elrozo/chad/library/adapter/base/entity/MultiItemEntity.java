// Stand-in for BaseRecyclerViewAdapterHelper 3.x (CymChad BRVAH, JitPack only; here under the
// renamed package the project imports): only the members the project calls.
package com.elrozo.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
