/*
 * Adds nothing to MeetingRef and serializes the same id and cid keys.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting;

public class MeetingRefExt extends MeetingRef {
    public MeetingRefExt(long id, String cid) {
        super(id, cid);
    }
}
