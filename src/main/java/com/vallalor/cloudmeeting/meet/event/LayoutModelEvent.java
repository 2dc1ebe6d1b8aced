/*
 * Event carrying a layout model enum value in a final field, fixed at construction.
 */
package com.vallalor.cloudmeeting.meet.event;

import com.vallalor.cloudmeeting.meet.manager.LayoutModelEnum;

public class LayoutModelEvent {
    public  LayoutModelEvent(LayoutModelEnum layoutModel) {
        this.layoutModel = layoutModel;
    }

    public final LayoutModelEnum layoutModel;
}
