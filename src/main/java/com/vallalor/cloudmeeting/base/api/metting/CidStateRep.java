package com.vallalor.cloudmeeting.base.api.metting;

/** Result of "meeting.queryCidState" (same shape as MeetingCidState). */
public class CidStateRep extends MeetingCidState {
}
