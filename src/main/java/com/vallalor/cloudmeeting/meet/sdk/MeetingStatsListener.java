/*
 * Defines meeting-statistics callbacks and the plain data holders they deliver. The nested classes
 * are public-field containers with no logic beyond string formatting. Per-stream send and receive
 * records for audio, video and sharing are grouped into LocalMediaStats and RemoteMediaStats,
 * which sit beside system figures in MeetingStats and MeetingAllMediaStats. MeetingMediaStats
 * instead flattens one set of values into scalar fields. All three callbacks are default methods
 * with empty bodies, so an implementer overrides only the reports it needs.
 */
package com.vallalor.cloudmeeting.meet.sdk;

public interface MeetingStatsListener {
    /**
     * Outgoing stats for the local user: a single audio record and a single sharing record, but an
     * array for video, whose entries are told apart by streamId.
     */
    class LocalMediaStats {
        public RtcAudioSendStats audioSendStats;
        public RtcVideoSendStats[] videoSendStatsArray;
        public RtcSharingSendStats sharingSendStats;
    }

    /**
     * Incoming stats held as arrays of per-source records: audio entries carry a userId, while
     * video and sharing entries carry a userId plus a streamId.
     */
    class RemoteMediaStats {
        public RtcAudioRecvStats[] audioRecvStatsArray;
        public RtcVideoRecvStats[] videoRecvStatsArray;
        public RtcSharingRecvStats[] sharingRecvStatsArray;
    }

    /**
     * Has the same three fields as MeetingAllMediaStats but is a separate type, so one cannot be
     * passed where the other is expected.
     */
    class MeetingStats {
        public LocalMediaStats localStats;
        public RemoteMediaStats remoteStats;
        public RtcSystemStats systemStats;
    }

    /**
     * Payload of onMeetingMediaStats. The similarly named onMeetingStats takes the flat
     * MeetingMediaStats instead.
     */
    class MeetingAllMediaStats {
        public LocalMediaStats localStats;
        public RemoteMediaStats remoteStats;
        public RtcSystemStats systemStats;
    }

    /**
     * Flat summary with one scalar per metric rather than arrays, so it holds a single video,
     * audio and share figure for each direction. It is the type onMeetingStats receives.
     */
    class MeetingMediaStats {
        public int totalCpuUsage;
        public int memoryUsage;
        public long totalPhysMemory;
        public int videoSendFramerate;
        public int videoSendHeight;
        public int videoSendWidth;
        public float videoSendLossRatio;
        public int videoSendRtt;
        public long videoSendBandwidth;
        public long videoSendBitrate;
        public int videoRecvFramerate;
        public int videoRecvHeight;
        public int videoRecvWidth;
        public float videoRecvLossRatio;

        public int videoRecvRtt;
        public long videoRecvBandwidth;
        public long videoRecvBitrate;
        public int audioSendRtt;
        public float audioSendLossRatio;
        public long audioSendBitrate;
        public int audioRecvRtt;
        public float audioRecvLossRatio;
        public long audioRecvBitrate;
        public int shareSendFramerate;
        public int shareSendHeight;
        public int shareSendWidth;
        public float shareSendLossRatio;
        public long shareSendBitrate;
        public int shareRecvFramerate;
        public int shareRecvHeight;
        public int shareRecvWidth;
        public float shareRecvLossRatio;
        public long shareRecvBitrate;
        /**
         * Prints only the system figures and the video send and receive sizes, and the embedded
         * newline splits the text over two lines. Framerates, bitrates, loss ratios and RTT are
         * left out, so any log built from this string omits them.
         */
        @Override
        public String toString() {
            return "MeetingMediaStats{" +
                    "totalCpuUsage=" + totalCpuUsage +
                    ", memoryUsage=" + memoryUsage +
                    ", totalPhysMemory=" + totalPhysMemory +
                    "\n, videoRecvWidth=" + videoRecvWidth +
                    ", videoRecvHeight=" + videoRecvHeight +
                    ", videoSendWidth=" + videoSendWidth +
                    ", videoSendHeight=" + videoSendHeight +
                    '}';
        }
    }

    /**
     * Host-wide figures, plus one overall bandwidth value that is separate from the per-stream
     * bitrates.
     */
    class RtcSystemStats
    {
        public int totalCpuUsage;

        public int memoryUsage;

        public long totalPhysMemory;

        public long bandwidth;
    }

    /**
     * Among the audio records, only this send-side one has rtt. RtcAudioRecvStats has no rtt but
     * adds stutterScore and an output level.
     */
    class RtcAudioSendStats
    {
        public float lossRatio;
        public int rtt;
        public long sendBitrate;
        public long bytesSent;
        public long packetsLost;
        public short inputLevel;
        public boolean inputActiveFlag;
        public CtsiConstants.AudioCodecType codecType;
    }

    class RtcAudioRecvStats
    {
        public long userId;
        public float lossRatio;

        public long recvBitrate;
        public long bytesRecv;
        public long packetsLost;
        public short outputLevel;
        public short stutterScore;
        public CtsiConstants.AudioCodecType codecType;

    }

    /**
     * Counts plisSent, where the send-side records count plisReceived instead.
     */
    class RtcVideoRecvStats
    {
        public long userId;
        public int streamId;
        public float lossRatio;
        public long recvBitrate;
        public long bytesRecv;
        public long packetsLost;
        public int width;
        public int height;
        public int framerate;

        public int plisSent;
        public CtsiConstants.VideoCodecType codecType;

        /**
         * toString is not overridden, so concatenating this object gives Object's default text.
         * This method lists every field in declaration order, and codecType is printed through its
         * own toString.
         */
        public String toFullString()
        {
            return  "RtcVideoRecvStats{" +
                    "userId=" + userId +
                    ", streamId=" + streamId +
                    ", bytesRecv=" + bytesRecv +
                    ", recvBitrate=" + recvBitrate +
                    ", packetsLost=" + packetsLost +
                    ", lossRatio=" + lossRatio +
                    ", width=" + width +
                    ", height=" + height +
                    ", framerate=" + framerate +
                    ", plisSent=" + plisSent +
                    ", codecType=" + codecType +
                    '}';
        }
    }

    /**
     * Same fields as RtcVideoRecvStats, but with no toFullString.
     */
    class RtcSharingRecvStats
    {
        public long userId;
        public int streamId;
        public float lossRatio;
        public long recvBitrate;
        public long bytesRecv;
        public long packetsLost;
        public int width;
        public int height;
        public int framerate;
        public int plisSent;
        public CtsiConstants.VideoCodecType codecType;
    }

    class RtcVideoSendStats
    {
        public int streamId;
        public float lossRatio;
        public long sendBitrate;
        public long bytesSent;
        public long packetsLost;
        public int width;
        public int height;

        public int framerate;
        public int plisReceived;
        public int rtt;
        public CtsiConstants.VideoCodecType codecType;
    }

    /**
     * Same fields, in the same order, as RtcVideoSendStats.
     */
    class RtcSharingSendStats
    {
        public int streamId;
        public float lossRatio;
        public long sendBitrate;
        public long bytesSent;
        public long packetsLost;
        public int width;
        public int height;
        public int framerate;
        public int plisReceived;
        public int rtt;
        public CtsiConstants.VideoCodecType codecType;
    }

    class RtcVideoRecvBweStats
    {
        public long userId;
        public long bandwidth;
    }

    class RtcVideoSendBweStats
    {
        public long transmitBitrate;
        public long encodeBitrate;
        public long retransmitBitrate;
        public long bandwidth;
    }

    /**
     * No-op by default; receives the grouped per-stream records together with the system stats.
     */
    default void onMeetingMediaStats(MeetingAllMediaStats mediaStat){

    }

    /**
     * No-op by default; receives the flat summary.
     */
    default void onMeetingStats(MeetingMediaStats stats) {
    }

    /**
     * No-op by default; each array element is a UserNetworkQuality record.
     */
    default void onUserNetworkQuality(final UserNetworkQuality[] qualityList) {
    }

    /**
     * A fresh instance reports user 0 with quality Unavailable until its fields are assigned.
     */
    class UserNetworkQuality{
        public long userId = 0;
        public CtsiConstants.QualityRating quality = CtsiConstants.QualityRating.Unavailable;
    }
}
