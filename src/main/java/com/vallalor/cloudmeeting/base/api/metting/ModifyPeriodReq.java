package com.vallalor.cloudmeeting.base.api.metting;

import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.ReqMeetingCreate;

/** Params of "meeting.modifyPeriod": a recurring meeting in the create form. */
public class ModifyPeriodReq extends ReqMeetingCreate {
}
