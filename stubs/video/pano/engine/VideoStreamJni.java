// Stand-in.
package video.pano.engine;

import android.graphics.Bitmap;
import android.hardware.camera2.CameraManager;

import java.io.FileOutputStream;
import java.util.Arrays;

import video.pano.JavaI420Buffer;
import video.pano.VideoFrame;
import video.pano.meet.api.Constants;
import video.pano.meet.api.IVideoRender;
import video.pano.meet.api.PanoVideo;
import video.pano.meet.impl.video.PanoVideoCallback;

/**
 * Stand-in for the native half of video.pano.meet.impl.video.VideoStreamMgrImpl in the RTC engine
 * library (libpanomeet). Streams are bound to the cameras the system's CameraManager lists; a started
 * stream or subscription hands its render one blank frame of the profile's size.
 */
public final class VideoStreamJni {
    private static final int[][] PROFILE_SIZES = {{160, 90}, {320, 180}, {640, 360}, {1280, 720}, {1920, 1080}};

    static void fireUserVideoState(PanoEngine e, long userId, int streamId, Constants.MediaState s) {
        PanoVideo.UserVideoState st = new PanoVideo.UserVideoState();
        st.userId = userId;
        st.streamId = streamId;
        st.state = s;
        PanoVideoCallback cb = e.videoCallback;
        if (cb != null) PanoEngine.post(() -> cb.onUserVideoStateChanged(new PanoVideo.UserVideoState[]{st}));
    }

    static void deliverFrame(IVideoRender render, int profile) {
        int[] size = PROFILE_SIZES[Math.max(0, Math.min(profile, PROFILE_SIZES.length - 1))];
        PanoEngine.post(() -> render.onFrame(new VideoFrame(JavaI420Buffer.allocate(size[0], size[1]), 0, System.nanoTime())));
    }

    private static boolean cameraExists(PanoEngine e, String deviceId) {
        try {
            CameraManager cm = (CameraManager) e.context.getSystemService(android.content.Context.CAMERA_SERVICE);
            return Arrays.asList(cm.getCameraIdList()).contains(deviceId);
        } catch (Exception ex) {
            return false;
        }
    }

    public static int createVideoStream(long self, String deviceId) {
        PanoEngine e = PanoEngine.get(self);
        int id = 0;
        while (e.streams.containsKey(id)) id++;
        e.streams.put(id, deviceId);
        return id;
    }

    public static int destroyVideoStream(long self, int streamId) {
        PanoEngine e = PanoEngine.get(self);
        stopVideo(self, streamId);
        return e.streams.remove(streamId) == null ? PanoEngine.NOT_FOUND : 0;
    }

    public static int setCaptureDevice(long self, int streamId, String deviceId) {
        PanoEngine e = PanoEngine.get(self);
        if (!e.streams.containsKey(streamId)) return PanoEngine.NOT_FOUND;
        if (!cameraExists(e, deviceId)) return PanoEngine.INVALID_ARGS;
        e.streams.put(streamId, deviceId);
        return 0;
    }

    public static String getCaptureDevice(long self, int streamId) { return PanoEngine.get(self).streams.getOrDefault(streamId, ""); }

    /** Capture needs a joined meeting, a known stream and a camera the system lists. */
    public static int startVideo(long self, int streamId, IVideoRender render, int profile) {
        PanoEngine e = PanoEngine.get(self);
        if (!e.isJoined()) return PanoEngine.INVALID_STATE;
        String device = e.streams.get(streamId);
        if (device == null) return PanoEngine.NOT_FOUND;
        int result = cameraExists(e, device) ? 0 : Constants.QResult.NotFound.getValue();
        PanoVideoCallback cb = e.videoCallback;
        if (result == 0) {
            e.localRenders.put(streamId, render);
            e.mutedStreams.remove(streamId);
            e.users.get(e.localUserId).videoState = Constants.MediaState.Start;
            if (render != null) deliverFrame(render, profile);
        }
        if (cb != null) PanoEngine.post(() -> cb.onVideoStartResult(streamId, result));
        return result;
    }

    public static int stopVideo(long self, int streamId) {
        PanoEngine e = PanoEngine.get(self);
        if (e.localRenders.remove(streamId) == null) return PanoEngine.INVALID_STATE;
        if (e.localRenders.isEmpty() && e.users.containsKey(e.localUserId)) e.users.get(e.localUserId).videoState = Constants.MediaState.Stop;
        return 0;
    }

    public static int muteVideo(long self, int streamId) { return mute(self, streamId, true); }
    public static int unmuteVideo(long self, int streamId) { return mute(self, streamId, false); }

    private static int mute(long self, int streamId, boolean mute) {
        PanoEngine e = PanoEngine.get(self);
        if (!e.localRenders.containsKey(streamId)) return PanoEngine.INVALID_STATE;
        if (mute) e.mutedStreams.add(streamId); else e.mutedStreams.remove(streamId);
        e.users.get(e.localUserId).videoState = mute ? Constants.MediaState.Mute : Constants.MediaState.Unmute;
        return 0;
    }

    /** Only a remote user whose camera stream has started can be subscribed. */
    public static int subscribeVideo(long self, long userId, int streamId, IVideoRender render, int profile) {
        PanoEngine e = PanoEngine.get(self);
        if (!e.isJoined()) return PanoEngine.INVALID_STATE;
        Integer started = e.remoteVideo.get(userId);
        int result = started != null && started == streamId ? 0 : PanoEngine.NOT_FOUND;
        PanoVideoCallback cb = e.videoCallback;
        if (result == 0) {
            e.videoSubscriptions.put(userId + "/" + streamId, render);
            if (render != null) deliverFrame(render, profile);
            if (cb != null) PanoEngine.post(() -> cb.onFirstVideoDataReceived(userId, streamId));
            // the frame delivered above is the first one drawn for this subscription
            if (cb != null && render != null) PanoEngine.post(() -> cb.onFirstVideoFrameRendered(userId, streamId));
        }
        if (cb != null) PanoEngine.post(() -> cb.onVideoSubscribeResult(userId, streamId, result));
        return result;
    }

    public static int unsubscribeVideo(long self, long userId, int streamId) {
        return PanoEngine.get(self).videoSubscriptions.remove(userId + "/" + streamId) == null ? PanoEngine.NOT_FOUND : 0;
    }

    public static int startPreview(long self, String deviceId, IVideoRender render, int profile) {
        PanoEngine e = PanoEngine.get(self);
        if (!cameraExists(e, deviceId)) return PanoEngine.NOT_FOUND;
        e.previews.put(deviceId, render);
        if (render != null) deliverFrame(render, profile);
        return 0;
    }

    public static int stopPreview(long self, String deviceId) { return PanoEngine.get(self).previews.remove(deviceId) == null ? PanoEngine.INVALID_STATE : 0; }

    /** Writes an image of the stream's size (the stand-in has no picture, so it is black). */
    public static int snapshotVideo(long self, long userId, int streamId, String filePath, int format, boolean mirror) {
        PanoEngine e = PanoEngine.get(self);
        boolean local = userId == 0 || userId == e.localUserId;
        if (local ? !e.localRenders.containsKey(streamId) : !e.videoSubscriptions.containsKey(userId + "/" + streamId)) return PanoEngine.INVALID_STATE;
        boolean ok;
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            Bitmap bmp = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
            ok = bmp.compress(format == 0 ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 90, out);
        } catch (Exception ex) {
            ok = false;
        }
        boolean success = ok;
        PanoVideoCallback cb = e.videoCallback;
        if (cb != null) PanoEngine.post(() -> cb.onVideoSnapshotCompleted(userId, streamId, success, filePath));
        return 0;
    }
}
