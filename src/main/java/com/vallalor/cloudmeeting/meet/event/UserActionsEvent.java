/*
 * Event carrying a list of CtsiMeeting user actions, stored as the list passed in.
 */
package com.vallalor.cloudmeeting.meet.event;

import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;

import java.util.List;

public class UserActionsEvent {

    public UserActionsEvent(List<CtsiMeeting.UserAction> userActions) {
        this.userActions = userActions;
    }

    public List<CtsiMeeting.UserAction> userActions;
}
