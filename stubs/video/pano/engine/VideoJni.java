// Stand-in for the native half of video.pano.meet.impl.video.PanoVideoImpl in the RTC engine library (libpanomeet).
package video.pano.engine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import video.pano.meet.api.Constants;
import video.pano.meet.api.PanoVideo.VideoStreamInfo;
import video.pano.meet.impl.video.PanoVideoCallback;

/** Stand-in for the native half of video.pano.meet.impl.video.PanoVideoImpl in the RTC engine library (libpanomeet). */
public final class VideoJni {
    public static int getVideoStreamCount(long nativeHandle, long userId) { return getVideoStreamList(nativeHandle, userId).length; }

    public static VideoStreamInfo[] getVideoStreamList(long nativeHandle, long userId) {
        PanoEngine e = PanoEngine.get(nativeHandle);
        List<VideoStreamInfo> list = new ArrayList<>();
        if (userId == e.localUserId) {
            for (Integer id : e.streams.keySet()) {
                VideoStreamInfo i = new VideoStreamInfo();
                i.streamId = id;
                i.state = !e.localRenders.containsKey(id) ? Constants.MediaState.Stop
                        : e.mutedStreams.contains(id) ? Constants.MediaState.Mute : Constants.MediaState.Start;
                list.add(i);
            }
        } else {
            for (Map.Entry<Long, Integer> r : e.remoteVideo.entrySet()) {
                if (r.getKey() != userId) continue;
                VideoStreamInfo i = new VideoStreamInfo();
                i.streamId = r.getValue();
                i.state = e.users.get(userId).videoState;
                list.add(i);
            }
        }
        return list.toArray(new VideoStreamInfo[0]);
    }

    public static int setCallback(long nativeHandle, PanoVideoCallback cb) { PanoEngine.get(nativeHandle).videoCallback = cb; return 0; }
}
