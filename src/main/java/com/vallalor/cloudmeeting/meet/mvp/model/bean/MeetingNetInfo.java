/*
 * Groups four RTC statistics snapshots, covering audio and video for both sending and receiving;
 * the public fields start null and are assigned directly.
 */
package com.vallalor.cloudmeeting.meet.mvp.model.bean;

import com.vallalor.cloudmeeting.meet.sdk.MeetingStatsListener;

public class MeetingNetInfo {
   public MeetingStatsListener.RtcAudioSendStats rtcAudioSendStats;
   public MeetingStatsListener.RtcVideoSendStats rtcVideoSendStats;
   public MeetingStatsListener.RtcAudioRecvStats rtcAudioRecvStats;
   public MeetingStatsListener.RtcVideoRecvStats rtcVideoRecvStats;
}
