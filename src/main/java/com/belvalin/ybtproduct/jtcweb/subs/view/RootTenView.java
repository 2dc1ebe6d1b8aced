/*
 * Applies a double-press rule to the back key on the root page. The press goes to the base
 * handling when the current view of the activity has BACK_REPLACE_FLAG set, or when the previous
 * recorded press was less than 2000 ms ago; otherwise only the time is recorded.
 */
package com.belvalin.ybtproduct.jtcweb.subs.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.neusoft.si.j2clib.webview.TenBaseSiWebViewActivity;
import com.neusoft.si.j2clib.webview.inters.J2CContainerInterface;

/**
 * 根页面所在的 View，返回键需在2秒内连按两次才执行返回
 */
public class RootTenView extends AppTenView {

    /**
     * Time of the last press that did not go back; it starts at 0, so the first press only
     * records. Example: presses at t=10000 and t=11500 go back on the second, while t=10000 then
     * t=12500 only record again.
     */
    private long firstPressedTime;

    public RootTenView(J2CContainerInterface pro, Context activity, JSONObject params) {
        super(pro, activity, params);
    }

    public RootTenView(Context context) {
        super(context);
    }

    public RootTenView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 重写返回方法
     */
    @Override
    public void tellBackPressed() {
        //返回键替换页面时直接交给父类处理
        if (((TenBaseSiWebViewActivity) getmContext()).tenViewNow.BACK_REPLACE_FLAG) {
            // A replacing back press skips the two-press check and leaves the recorded time
            // untouched.
            super.tellBackPressed();
            return;
        }
        //如果是在根页面，判断两次点击时间间隔
        if ((System.currentTimeMillis() - firstPressedTime) < 2000) {
            // 两次间隔小于2秒则执行返回
            super.tellBackPressed();
        } else {
            // 否则记录本次按下时间
            firstPressedTime = System.currentTimeMillis();
        }
    }
}
