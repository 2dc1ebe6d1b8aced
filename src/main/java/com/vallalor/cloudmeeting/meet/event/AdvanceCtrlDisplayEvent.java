/*
 * Carries a list of advanced-control display entries on the event bus; the getter returns the same
 * list reference that was passed in.
 */
package com.vallalor.cloudmeeting.meet.event;

import com.vallalor.cloudmeeting.meet.bean.AdvanceCtrlDisplayData;

import java.util.List;

public class AdvanceCtrlDisplayEvent {
    List<AdvanceCtrlDisplayData> displayDataList;

    public AdvanceCtrlDisplayEvent(List<AdvanceCtrlDisplayData> displayDataList){
        this.displayDataList = displayDataList;
    }

    public List<AdvanceCtrlDisplayData> getDisplayDataList() {
        return displayDataList;
    }
}
