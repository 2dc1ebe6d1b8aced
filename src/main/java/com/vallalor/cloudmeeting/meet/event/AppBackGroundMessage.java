/*
 * Event carrying one flag that tells whether the app is in the background.
 */
package com.vallalor.cloudmeeting.meet.event;

public class AppBackGroundMessage {
    public AppBackGroundMessage(boolean isBackground){
        this.isBackground = isBackground;
    }
    public boolean isBackground;
}
