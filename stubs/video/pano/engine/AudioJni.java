// Stand-in for the native half of video.pano.meet.impl.audio.PanoAudioImpl in the RTC engine library (libpanomeet).
package video.pano.engine;

import video.pano.meet.api.Constants;
import video.pano.meet.api.PanoAudio;
import video.pano.meet.api.RtcAudioIndicator;
import video.pano.meet.impl.audio.PanoAudioCallback;

/** Stand-in for the native half of video.pano.meet.impl.audio.PanoAudioImpl in the RTC engine library (libpanomeet). */
public final class AudioJni {
    static void fireUserAudioState(PanoEngine e, long userId, Constants.MediaState s) {
        PanoAudio.UserAudioState st = new PanoAudio.UserAudioState();
        st.userId = userId;
        st.state = s;
        PanoAudioCallback cb = e.audioCallback;
        if (cb != null) PanoEngine.post(() -> cb.onUserAudioStateChanged(new PanoAudio.UserAudioState[]{st}));
    }

    private static PanoEngine joined(long handle) {
        PanoEngine e = PanoEngine.get(handle);
        return e.isJoined() ? e : null;
    }

    private static void local(PanoEngine e, Constants.MediaState s) {
        video.pano.meet.api.PanoMeeting.UserInfo u = e.users.get(e.localUserId);
        if (u != null) u.audioState = s;
    }

    public static int start(long handle) {
        PanoEngine e = joined(handle);
        if (e == null) return PanoEngine.INVALID_STATE;
        e.audioStarted = true;
        e.audioMuted = false;
        local(e, Constants.MediaState.Start);
        PanoAudioCallback cb = e.audioCallback;
        if (cb != null) PanoEngine.post(() -> cb.onAudioStartResult(0));
        return 0;
    }

    public static int stop(long handle) {
        PanoEngine e = PanoEngine.get(handle);
        if (!e.audioStarted) return PanoEngine.INVALID_STATE;
        e.audioStarted = false;
        local(e, Constants.MediaState.Stop);
        return 0;
    }

    public static int mute(long handle) { return setMute(handle, true); }
    public static int unmute(long handle) { return setMute(handle, false); }

    private static int setMute(long handle, boolean mute) {
        PanoEngine e = PanoEngine.get(handle);
        if (!e.audioStarted) return PanoEngine.INVALID_STATE;
        e.audioMuted = mute;
        local(e, mute ? Constants.MediaState.Mute : Constants.MediaState.Unmute);
        return 0;
    }

    public static int subscribe(long handle, long uid) {
        PanoEngine e = joined(handle);
        if (e == null) return PanoEngine.INVALID_STATE;
        int result = e.users.containsKey(uid) && uid != e.localUserId ? 0 : PanoEngine.NOT_FOUND;
        if (result == 0) e.audioSubscribed.add(uid);
        PanoAudioCallback cb = e.audioCallback;
        if (cb != null) PanoEngine.post(() -> cb.onAudioSubscribeResult(uid, result));
        return 0;
    }

    public static int unsubscribe(long handle, long uid) { return PanoEngine.get(handle).audioSubscribed.remove(uid) ? 0 : PanoEngine.NOT_FOUND; }

    /** Asking a remote user to mute or unmute: the request is kept as that user's state. */
    public static int muteUser(long handle, long uid) { return request(handle, uid, Constants.MediaState.Mute); }
    public static int unmuteUser(long handle, long uid, boolean enableNotify) { return request(handle, uid, Constants.MediaState.Unmute); }

    private static int request(long handle, long uid, Constants.MediaState s) {
        PanoEngine e = joined(handle);
        if (e == null) return PanoEngine.INVALID_STATE;
        if (!e.users.containsKey(uid)) return PanoEngine.NOT_FOUND;
        e.remoteAudio(uid, s);
        return 0;
    }

    public static int muteAll(long handle) { return all(handle, Constants.MediaState.Mute); }
    public static int unmuteAll(long handle, boolean enableNotify) { return all(handle, Constants.MediaState.Unmute); }

    private static int all(long handle, Constants.MediaState s) {
        PanoEngine e = joined(handle);
        if (e == null) return PanoEngine.INVALID_STATE;
        for (Long uid : e.users.keySet().toArray(new Long[0])) if (uid != e.localUserId) e.remoteAudio(uid, s);
        return 0;
    }

    public static int startDump(long handle, String path, long maxSize) { PanoEngine.get(handle).dumpPath = path; return path == null || path.isEmpty() ? PanoEngine.INVALID_ARGS : 0; }
    public static int stopDump(long handle) { PanoEngine.get(handle).dumpPath = null; return 0; }
    public static int startSoundCardShare(long handle) { return PanoEngine.get(handle).audioStarted ? 0 : PanoEngine.INVALID_STATE; }
    public static int stopSoundCardShare(long handle) { return 0; }

    /** The indicator gets each started, unmuted user's level (no microphone here, so level 0). */
    public static int setAudioIndicator(long handle, RtcAudioIndicator indicator) { PanoEngine.get(handle).audioIndicator = indicator; return 0; }
    public static int setExternalProcessor(long handle, int type, Object captureProcessor, Object playProcessor) { return 0; }
    public static int callout(long handle, String phoneNumber, boolean isSponsor) { return PanoEngine.get(handle).isJoined() ? 0 : PanoEngine.INVALID_STATE; }
    public static int dropCall(long handle, String phoneNumber) { return 0; }
    public static int setCallback(long handle, PanoAudioCallback callback) { PanoEngine.get(handle).audioCallback = callback; return 0; }

    public static int setAudioProfile(long handle, int sampleRate, int channel, int encodeBitrate) {
        if (sampleRate <= 0 || channel < 1 || channel > 2) return PanoEngine.INVALID_ARGS;
        PanoEngine.get(handle).options.put(-100, sampleRate + "/" + channel + "/" + encodeBitrate);
        return 0;
    }
}
