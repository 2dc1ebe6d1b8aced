package video.pano.meet.api;

import video.pano.meet.api.model.stats.RtcAudioRecvStats;
import video.pano.meet.api.model.stats.RtcAudioSendStats;
import video.pano.meet.api.model.stats.RtcSharingRecvStats;
import video.pano.meet.api.model.stats.RtcSharingSendStats;
import video.pano.meet.api.model.stats.RtcSystemStats;
import video.pano.meet.api.model.stats.RtcVideoRecvBweStats;
import video.pano.meet.api.model.stats.RtcVideoRecvStats;
import video.pano.meet.api.model.stats.RtcVideoSendBweStats;
import video.pano.meet.api.model.stats.RtcVideoSendStats;

/**
 * Used for statistics reporting of audio and video
 *
 * @see PanoMeeting#setMeetingStatsObserver(PanoMeetingStatsObserver)
 */
public interface PanoMeetingStatsObserver {

    /**
     * Statistic of an user's network quality
     */
    class UserNetworkQuality {
        /**
         * Target user id
         */
        public long userId = 0;

        /**
         * Rate of the network
         */
        public Constants.QualityRating quality = Constants.QualityRating.Unavailable;
    }

    /**
     * The media stats of local processing unit
     */
    class LocalMediaStats {
        /**
         * Audio publish statistic
         */
        public RtcAudioSendStats audioSendStats;

        /**
         * Video BWE when send
         */
        public RtcVideoSendBweStats sendBweStats;

        /**
         * Video publish statistic
         */
        public RtcVideoSendStats[] videoSendStatsArray;

        /**
         * Sharing send stats are a single object, while video send stats are an array, one entry
         * per published video stream. In RemoteMediaStats every kind of receive stats is an array.
         * Code reading these fields should therefore treat the sharing field as one value and not
         * iterate it.
         */
        public RtcSharingSendStats sharingSendStats;
    }

    /**
     * The media stats of remote processing unit
     */
    class RemoteMediaStats {
        /**
         * Audio receive statistic array
         */
        public RtcAudioRecvStats[] audioRecvStatsArray;

        /**
         * Video BWE when receive
         */
        public RtcVideoRecvBweStats[] recvBweStatsArray;

        /**
         * Video receive statistic array
         */
        public RtcVideoRecvStats[] videoRecvStatsArray;

        /**
         * Sharing receive statistic array
         */
        public RtcSharingRecvStats[] sharingRecvStatsArray;
    }

    /**
     * Media quality statistics
     */
    class MeetingStats {
        /**
         * Media quality statistics of the local processing unit
         */
        public LocalMediaStats localStats;

        /**
         * Media quality statistics of the remote processing unit
         */
        public RemoteMediaStats remoteStats;

        /**
         * System real-time quality statistics
         */
        public RtcSystemStats systemStats;
    }

    /**
     * Report media quality stats of the meeting
     *
     * @param stats
     */
    default void onMeetingStats(MeetingStats stats) {
    }

    /**
     * Report network quality stats with other users
     *
     * @param qualities
     */
    default void onUserNetworkQuality(UserNetworkQuality[] qualities) {
    }

}
