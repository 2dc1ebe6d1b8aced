/*
 * Callback receiving meeting state changes as an integer type code and an integer state code.
 */
package com.vallalor.cloudmeeting.sdk.callback;

public interface MeetingStateCallback {
    void onMeetingSateCallback(int type,int state);
}
