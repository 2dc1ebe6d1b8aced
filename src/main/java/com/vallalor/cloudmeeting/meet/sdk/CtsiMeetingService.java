/*
 * Adds init and release to CtsiMeeting; CtsiMeetingFactory.destroy calls release.
 */
package com.vallalor.cloudmeeting.meet.sdk;

public abstract class CtsiMeetingService extends CtsiMeeting {
    public abstract boolean init();
    public abstract void release();
}
