// Stand-in for the engine's periodic statistics: built from what the engine is sending and receiving now.
package video.pano.engine;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import video.pano.meet.api.Constants;
import video.pano.meet.api.PanoMeetingStatsObserver;
import video.pano.meet.api.model.stats.RtcAudioRecvStats;
import video.pano.meet.api.model.stats.RtcAudioSendStats;
import video.pano.meet.api.model.stats.RtcSystemStats;
import video.pano.meet.api.model.stats.RtcVideoRecvStats;
import video.pano.meet.api.model.stats.RtcVideoSendStats;

/** Stand-in for the engine's periodic statistics: built from what the engine is sending and receiving now. */
public final class StatsReport {
    public static PanoMeetingStatsObserver.MeetingStats build(PanoEngine e) {
        PanoMeetingStatsObserver.MeetingStats s = new PanoMeetingStatsObserver.MeetingStats();
        s.localStats = new PanoMeetingStatsObserver.LocalMediaStats();
        // the local audio stream is always reported (the meeting's stats read it); it is active once audio started unmuted
        s.localStats.audioSendStats = new RtcAudioSendStats();
        s.localStats.audioSendStats.inputActiveFlag = e.audioStarted && !e.audioMuted;
        List<RtcVideoSendStats> sends = new ArrayList<>();
        for (Integer id : e.localRenders.keySet()) {
            RtcVideoSendStats v = new RtcVideoSendStats();
            v.streamId = id;
            v.codecType = Constants.VideoCodecType.H264;
            sends.add(v);
        }
        s.localStats.videoSendStatsArray = sends.toArray(new RtcVideoSendStats[0]);
        s.remoteStats = new PanoMeetingStatsObserver.RemoteMediaStats();
        List<RtcAudioRecvStats> audio = new ArrayList<>();
        for (Long uid : e.audioSubscribed) {
            RtcAudioRecvStats a = new RtcAudioRecvStats();
            a.userId = uid;
            audio.add(a);
        }
        s.remoteStats.audioRecvStatsArray = audio.toArray(new RtcAudioRecvStats[0]);
        List<RtcVideoRecvStats> video = new ArrayList<>();
        for (String key : e.videoSubscriptions.keySet()) {
            RtcVideoRecvStats v = new RtcVideoRecvStats();
            v.userId = Long.parseLong(key.substring(0, key.indexOf('/')));
            v.streamId = Integer.parseInt(key.substring(key.indexOf('/') + 1));
            video.add(v);
        }
        s.remoteStats.videoRecvStatsArray = video.toArray(new RtcVideoRecvStats[0]);
        s.systemStats = new RtcSystemStats();
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ((ActivityManager) e.context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(mi);
        s.systemStats.totalPhysMemory = mi.totalMem;
        s.systemStats.workingSetSize = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        return s;
    }

    static void publish(PanoEngine e) {
        PanoMeetingStatsObserver o = e.statsObserver;
        if (o == null) return;
        o.onMeetingStats(build(e));
        List<PanoMeetingStatsObserver.UserNetworkQuality> q = new ArrayList<>();
        for (Long uid : e.users.keySet()) {
            PanoMeetingStatsObserver.UserNetworkQuality n = new PanoMeetingStatsObserver.UserNetworkQuality();
            n.userId = uid;
            n.quality = Constants.QualityRating.values()[Constants.QualityRating.values().length - 1];
            q.add(n);
        }
        o.onUserNetworkQuality(q.toArray(new PanoMeetingStatsObserver.UserNetworkQuality[0]));
    }
}
