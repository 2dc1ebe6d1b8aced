package com.vallalor.cloudmeeting.base.dialog;

/**
 * 底部列表项接口
 */
public interface BottomListItem {
    /**
     * 列表项名称
     * @return 列表项名称
     */
    String getItemName();

    /**
     * 列表项id
     * @return 列表项id
     */
    int getItemId();
}
