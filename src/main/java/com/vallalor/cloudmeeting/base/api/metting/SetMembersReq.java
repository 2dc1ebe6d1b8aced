package com.vallalor.cloudmeeting.base.api.metting;

/** Params of "meeting.setMembers" (same shape as MeetingMembersRequest). */
public class SetMembersReq extends MeetingMembersRequest {
    public SetMembersReq(String cid) {
        super(cid);
    }
}
