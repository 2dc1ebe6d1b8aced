/*
 * Contract for a queued guide: a level to order it, a way to show it and a dismiss listener.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

/**
 * 引导页接口
 */
public interface GuideInterface {
    /**
     * 获取当前引导页的code
     */
    public int getLevel();

    public void setOnDismissListener(GuideViewDismissListener dismissListener);

    public void showGuide();

}
