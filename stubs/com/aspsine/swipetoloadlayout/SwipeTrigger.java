// Stand-in for SwipeToLoadLayout (com.github.Aspsine:SwipeToLoadLayout, served only by JitPack).
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
