/*
 * Turns one media-SDK meeting stats snapshot into the listener's stats types, in two shapes.
 * processMeetingStats mirrors the input section by section and copies each per-stream entry into a
 * new array of the listener's types. getMeetingStats folds the same input into a single flat
 * object of sums, maxima and last-entry values. Both methods are static and keep no state between
 * calls. Both read systemStats, localStats and localStats.audioSendStats without null checks, and
 * check sendBweStats, the sharing stats, the stream arrays and remoteStats first.
 */
package com.vallalor.cloudmeeting.meet.sdk.third_party.p;

import com.vallalor.cloudmeeting.meet.sdk.MeetingStatsListener;

import video.pano.meet.api.PanoMeetingStatsObserver;
import video.pano.meet.api.model.stats.RtcAudioRecvStats;
import video.pano.meet.api.model.stats.RtcSharingRecvStats;
import video.pano.meet.api.model.stats.RtcVideoRecvBweStats;
import video.pano.meet.api.model.stats.RtcVideoRecvStats;
import video.pano.meet.api.model.stats.RtcVideoSendStats;

public class CtsiMeetingStats {
    /**
     * Copies every section of the incoming stats into the listener's own types, one field at a time.
     * mediaStats, its systemStats, its localStats and localStats.audioSendStats are read without
     * checks and must be non-null. Every other part is checked first.
     */
    public static MeetingStatsListener.MeetingAllMediaStats processMeetingStats(PanoMeetingStatsObserver.MeetingStats mediaStats) {
        MeetingStatsListener.MeetingAllMediaStats meetingStats = new MeetingStatsListener.MeetingAllMediaStats();

        meetingStats.systemStats = new MeetingStatsListener.RtcSystemStats();
        meetingStats.systemStats.memoryUsage = mediaStats.systemStats.memoryUsage;
        meetingStats.systemStats.totalCpuUsage = mediaStats.systemStats.totalCpuUsage;
        meetingStats.systemStats.totalPhysMemory = mediaStats.systemStats.totalPhysMemory;
        // localStats is always allocated in the result; localstats is only a shorter alias for it.
        MeetingStatsListener.LocalMediaStats localstats = meetingStats.localStats = new MeetingStatsListener.LocalMediaStats();

        localstats.audioSendStats = new MeetingStatsListener.RtcAudioSendStats();
        localstats.audioSendStats.sendBitrate = mediaStats.localStats.audioSendStats.sendBitrate;
        localstats.audioSendStats.lossRatio = mediaStats.localStats.audioSendStats.lossRatio;
        localstats.audioSendStats.rtt = mediaStats.localStats.audioSendStats.rtt;

        if (mediaStats.localStats.sendBweStats != null) {
            // The send-side bandwidth lands in systemStats.bandwidth, not under localStats. When
            // sendBweStats is null, it keeps the new object's default.
            meetingStats.systemStats.bandwidth = mediaStats.localStats.sendBweStats.bandwidth;

        }
        // When the input has no sharing stats, the result's sharingSendStats stays null, so
        // readers must check it.
        if (mediaStats.localStats.sharingSendStats != null)  {
            localstats.sharingSendStats = new MeetingStatsListener.RtcSharingSendStats();

            localstats.sharingSendStats.sendBitrate = mediaStats.localStats.sharingSendStats.sendBitrate;
            localstats.sharingSendStats.lossRatio = mediaStats.localStats.sharingSendStats.lossRatio;
            localstats.sharingSendStats.width = mediaStats.localStats.sharingSendStats.width;
            localstats.sharingSendStats.height = mediaStats.localStats.sharingSendStats.height;
            localstats.sharingSendStats.framerate = mediaStats.localStats.sharingSendStats.framerate;
            localstats.sharingSendStats.streamId = mediaStats.localStats.sharingSendStats.streamId;
            localstats.sharingSendStats.rtt = mediaStats.localStats.sharingSendStats.rtt;

        }
        if (mediaStats.localStats.videoSendStatsArray != null) {
            // i advances with the for-each, so each output slot matches its input position. The
            // output array has the input's length, so an empty input gives an empty, non-null
            // array.
            int i = 0;
            localstats.videoSendStatsArray = new MeetingStatsListener.RtcVideoSendStats[mediaStats.localStats.videoSendStatsArray.length];
            for (RtcVideoSendStats stats : mediaStats.localStats.videoSendStatsArray) {
                localstats.videoSendStatsArray[i] = new MeetingStatsListener.RtcVideoSendStats();

                // Video send entries keep all seven fields, including streamId, so per-stream
                // figures stay distinguishable in the result.
                localstats.videoSendStatsArray[i].sendBitrate = stats.sendBitrate;
                localstats.videoSendStatsArray[i].rtt = stats.rtt;
                localstats.videoSendStatsArray[i].lossRatio = stats.lossRatio;
                localstats.videoSendStatsArray[i].width = stats.width;
                localstats.videoSendStatsArray[i].height = stats.height;
                localstats.videoSendStatsArray[i].framerate = stats.framerate;
                localstats.videoSendStatsArray[i].streamId = stats.streamId;
                i++;
            }
        }
        // remoteStats is allocated even when the input has none, so the result's remoteStats is
        // never null. Each of its arrays stays null unless the matching input array exists.
        MeetingStatsListener.RemoteMediaStats remoteMediaStats = meetingStats.remoteStats = new MeetingStatsListener.RemoteMediaStats();
        if (mediaStats.remoteStats != null) {
            if (mediaStats.remoteStats.sharingRecvStatsArray != null)  {

                remoteMediaStats.sharingRecvStatsArray = new MeetingStatsListener.RtcSharingRecvStats[mediaStats.remoteStats.sharingRecvStatsArray.length];

                int i = 0;
                for (RtcSharingRecvStats stats : mediaStats.remoteStats.sharingRecvStatsArray) {
                    remoteMediaStats.sharingRecvStatsArray[i] = new MeetingStatsListener.RtcSharingRecvStats();
                    // Each received share keeps userId and streamId, so a consumer can tell which
                    // sender each entry belongs to.
                    remoteMediaStats.sharingRecvStatsArray[i].recvBitrate = stats.recvBitrate;
                    remoteMediaStats.sharingRecvStatsArray[i].width = stats.width;
                    remoteMediaStats.sharingRecvStatsArray[i].height = stats.height;
                    remoteMediaStats.sharingRecvStatsArray[i].framerate = stats.framerate;
                    remoteMediaStats.sharingRecvStatsArray[i].lossRatio = stats.lossRatio;
                    remoteMediaStats.sharingRecvStatsArray[i].userId = stats.userId;
                    remoteMediaStats.sharingRecvStatsArray[i].streamId = stats.streamId;
                    i++;
                }
            }
        }


        // Each remote array is checked on its own; a missing video array leaves only
        // videoRecvStatsArray null.
        if (mediaStats.remoteStats != null) {
            if (mediaStats.remoteStats.videoRecvStatsArray != null) {
                int i = 0;
                remoteMediaStats.videoRecvStatsArray = new MeetingStatsListener.RtcVideoRecvStats[mediaStats.remoteStats.videoRecvStatsArray.length];

                for (RtcVideoRecvStats stats : mediaStats.remoteStats.videoRecvStatsArray) {
                    remoteMediaStats.videoRecvStatsArray[i] = new MeetingStatsListener.RtcVideoRecvStats();
                    remoteMediaStats.videoRecvStatsArray[i].recvBitrate = stats.recvBitrate;
                    remoteMediaStats.videoRecvStatsArray[i].lossRatio = stats.lossRatio;
                    remoteMediaStats.videoRecvStatsArray[i].width = stats.width;
                    remoteMediaStats.videoRecvStatsArray[i].height = stats.height;
                    remoteMediaStats.videoRecvStatsArray[i].framerate = stats.framerate;
                    remoteMediaStats.videoRecvStatsArray[i].userId = stats.userId;
                    remoteMediaStats.videoRecvStatsArray[i].streamId = stats.streamId;
                    i++;
                }
            }
        }

        if (mediaStats.remoteStats != null) {
            if (mediaStats.remoteStats.audioRecvStatsArray != null) {
                int i = 0;
                remoteMediaStats.audioRecvStatsArray = new MeetingStatsListener.RtcAudioRecvStats[mediaStats.remoteStats.audioRecvStatsArray.length];

                for (RtcAudioRecvStats stats : mediaStats.remoteStats.audioRecvStatsArray) {
                    // Audio receive entries copy only loss ratio, bitrate and userId.
                    remoteMediaStats.audioRecvStatsArray[i] = new MeetingStatsListener.RtcAudioRecvStats();
                    remoteMediaStats.audioRecvStatsArray[i].lossRatio = stats.lossRatio;
                    remoteMediaStats.audioRecvStatsArray[i].recvBitrate = stats.recvBitrate;
                    remoteMediaStats.audioRecvStatsArray[i].userId = stats.userId;
                    i++;
                }

            }
        }

        return meetingStats;
    }
    /**
     * Flattens the same input into one MeetingMediaStats of single numbers: a sum, a maximum or
     * the last entry's value, depending on the field. The same three input parts must be non-null
     * as in processMeetingStats. The += and > steps start from whatever the new object holds.
     */
    public static MeetingStatsListener.MeetingMediaStats getMeetingStats(PanoMeetingStatsObserver.MeetingStats mediaStats) {
        MeetingStatsListener.MeetingMediaStats meetingStats = new MeetingStatsListener.MeetingMediaStats();
        meetingStats.memoryUsage = mediaStats.systemStats.memoryUsage;
        meetingStats.totalCpuUsage = mediaStats.systemStats.totalCpuUsage;
        meetingStats.totalPhysMemory = mediaStats.systemStats.totalPhysMemory;

        // Audio send figures are copied as-is from the single audioSendStats object, with no
        // folding across streams as for video.
        meetingStats.audioSendBitrate = mediaStats.localStats.audioSendStats.sendBitrate;
        meetingStats.audioSendLossRatio = mediaStats.localStats.audioSendStats.lossRatio;
        meetingStats.audioSendRtt = mediaStats.localStats.audioSendStats.rtt;

        // videoSendBandwidth is left at its starting value when there is no send BWE entry.
        if (mediaStats.localStats.sendBweStats != null) {

            meetingStats.videoSendBandwidth = mediaStats.localStats.sendBweStats.bandwidth;
        }
        if (mediaStats.localStats.sharingSendStats != null) {
            meetingStats.shareSendBitrate = mediaStats.localStats.sharingSendStats.sendBitrate;
            meetingStats.shareSendLossRatio = mediaStats.localStats.sharingSendStats.lossRatio;
            meetingStats.shareSendWidth = mediaStats.localStats.sharingSendStats.width;
            meetingStats.shareSendHeight = mediaStats.localStats.sharingSendStats.height;
            meetingStats.shareSendFramerate = mediaStats.localStats.sharingSendStats.framerate;
        }
        if (mediaStats.remoteStats != null) {
            // Receive bandwidth is the sum over all entries, so bandwidths 300 and 500 add 800.
            if (mediaStats.remoteStats.recvBweStatsArray != null) {
                for (RtcVideoRecvBweStats stats : mediaStats.remoteStats.recvBweStatsArray) {
                    meetingStats.videoRecvBandwidth += stats.bandwidth;
                }
            }
        }
        // Across video send streams the bitrate is summed, loss ratio and rtt keep the largest
        // value, and width, height and framerate are overwritten on each pass, so the last stream
        // wins. Take two streams, (bitrate 400, loss 0.01, rtt 30) and (200, 0.05, 20), starting
        // from zero. They give bitrate 600, loss 0.05, rtt 30 and the second stream's size.
        if (mediaStats.localStats.videoSendStatsArray != null) {
            for (RtcVideoSendStats stats : mediaStats.localStats.videoSendStatsArray) {
                meetingStats.videoSendBitrate += stats.sendBitrate;
                if (stats.lossRatio > meetingStats.videoSendLossRatio) {
                    meetingStats.videoSendLossRatio = stats.lossRatio;

                }
                if (stats.rtt > meetingStats.videoSendRtt) {
                    meetingStats.videoSendRtt = stats.rtt;
                }
                meetingStats.videoSendWidth = stats.width;
                meetingStats.videoSendHeight = stats.height;
                meetingStats.videoSendFramerate = stats.framerate;

            }
        }
        if (mediaStats.remoteStats != null) {
            if (mediaStats.remoteStats.sharingRecvStatsArray != null) {
                for (RtcSharingRecvStats stats : mediaStats.remoteStats.sharingRecvStatsArray) {
                    // Only the bitrate is summed for received shares; size, framerate and loss
                    // ratio all come from the last entry in the array.
                    meetingStats.shareRecvBitrate += stats.recvBitrate;
                    meetingStats.shareRecvWidth = stats.width;
                    meetingStats.shareRecvHeight = stats.height;
                    meetingStats.shareRecvFramerate = stats.framerate;
                    meetingStats.shareRecvLossRatio = stats.lossRatio;
                }
            }
        }
        if (mediaStats.remoteStats != null) {
            if (mediaStats.remoteStats.videoRecvStatsArray != null) {
                for (RtcVideoRecvStats stats : mediaStats.remoteStats.videoRecvStatsArray) {
                    meetingStats.videoRecvBitrate += stats.recvBitrate;
                    // Video receive loss ratios are added, not maxed, so two streams at 0.02 and
                    // 0.03 give 0.05, which can exceed any one stream's ratio.
                    meetingStats.videoRecvLossRatio += stats.lossRatio;

                    meetingStats.videoRecvWidth = stats.width;
                    meetingStats.videoRecvHeight = stats.height;
                    meetingStats.videoRecvFramerate = stats.framerate;
                }
            }
        }
        // Set to 0 so the maximum below starts from zero; with no remote audio entries the loss
        // ratio stays 0.
        meetingStats.audioRecvLossRatio = 0;
        if (mediaStats.remoteStats != null) {
            if (mediaStats.remoteStats.audioRecvStatsArray != null) {
                for (RtcAudioRecvStats stats : mediaStats.remoteStats.audioRecvStatsArray) {
                    // Audio bitrate is summed while the loss ratio keeps the worst stream: losses
                    // 0.1, 0.3 and 0.2 give 0.3.
                    meetingStats.audioRecvBitrate += stats.recvBitrate;
                    if (stats.lossRatio > meetingStats.audioRecvLossRatio) {
                        meetingStats.audioRecvLossRatio = stats.lossRatio;
                    }
                }
            }
        }

        return meetingStats;
    }
}
