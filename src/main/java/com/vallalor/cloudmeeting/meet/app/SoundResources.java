/*
 * Raw audio resource ids for the join and leave meeting sounds, taken from the mobile SDK's R
 * class.
 */
package com.vallalor.cloudmeeting.meet.app;

import com.vallalor.cloudmeeting.mobilesdk.R;

public class SoundResources {

    public static final int joinMeetSound = R.raw.join_meet;
    public static final int leaveMeetSound = R.raw.leave_meet;
}
