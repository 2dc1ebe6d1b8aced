/*
 * Item-click listener for a BaseQuickAdapter list that passes a click to onDoubleItemClick only
 * when more than 1000 ms have passed since the previous click on any item of that list.
 */
package com.vallalor.cloudmeeting.base.utils;

import android.view.View;

import com.elrozo.chad.library.adapter.base.BaseQuickAdapter;
import com.elrozo.chad.library.adapter.base.listener.OnItemClickListener;

public abstract class DoubleClickItemListener implements OnItemClickListener {

    // 两次点击按钮之间的点击间隔不能少于1000毫秒
    private final long DOUBLE_TIME = 1000;
    /**
     * Shared by all positions: clicking item 0 and then item 3 half a second later drops the
     * second click.
     */
    private long lastClickTime = 0;


    public abstract void onDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        long currentTime = System.currentTimeMillis(); // 获取当前毫秒
        if ((currentTime - lastClickTime) > DOUBLE_TIME) { // 校验是否为多次快速点击
            onDoubleItemClick(adapter,view,position); // 如果不是，则回调onDoubleItemClick方法
        }
        lastClickTime = currentTime; // 更新最后一次点击时间
    }
}
