/*
 * Event carrying a list of meeting members, stored as the list passed in.
 */
package com.vallalor.cloudmeeting.meet.event;

import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMember;

import java.util.List;

public class MemberListEvent {
    public MemberListEvent(List<CtsiMember> members){
        this.members = members;
    }

    public List<CtsiMember> members;
}
