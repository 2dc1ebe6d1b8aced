package com.vallalor.cloudmeeting.meet.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * Holds a layout type string together with the display entries to show for that layout.
 */
public class AdvanceCtrlDataWrap {
    public String layoutType;
    public List<AdvanceCtrlDisplayData> displayDataList;

    public AdvanceCtrlDataWrap(String layoutType, List<AdvanceCtrlDisplayData> displayDataList) {
        this.layoutType = layoutType;
        this.displayDataList = displayDataList;
    }

    /**
     * The comparison is exact and case-sensitive, so "common" or a null layoutType gives false.
     */
    public boolean isCommonLayout() {
        return TextUtils.equals("Common", layoutType);
    }

}
