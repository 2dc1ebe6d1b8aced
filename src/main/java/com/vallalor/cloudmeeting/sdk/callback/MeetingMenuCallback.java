/*
 * Single-method callback reporting a click on the meeting menu's invite entry.
 */
package com.vallalor.cloudmeeting.sdk.callback;

public interface MeetingMenuCallback {
    void onMenuInviteClick();
}
