// Stand-in for SwipeToLoadLayout (com.github.Aspsine:SwipeToLoadLayout, served only by JitPack).
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
