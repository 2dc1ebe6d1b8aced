/*
 * Event reporting which tool was clicked, as a ToolClickType value.
 */
package com.vallalor.cloudmeeting.meet.event;

import com.vallalor.cloudmeeting.meet.meetinterface.ToolClickType;

public class ToolClickEvent {
    public ToolClickEvent(ToolClickType toolClickType) {
        this.toolClickType = toolClickType;
    }
    public ToolClickType toolClickType;
}
