// Stand-in for the native half of video.pano.meet.impl.audio.AudioDeviceMgrImpl in the RTC engine library (libpanomeet).
package video.pano.engine;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the native half of video.pano.meet.impl.audio.AudioDeviceMgrImpl in the RTC engine library (libpanomeet). */
public final class AudioDeviceJni {
    private static final Map<Long, int[]> VOLUMES = new HashMap<>(); // record, playout, flags

    private static int[] v(long h) { return VOLUMES.computeIfAbsent(h, k -> new int[]{255, 255, 0}); }

    public static int setMicrophoneMuteStatus(long handle, boolean mute) { PanoEngine.get(handle).audioMuted = mute; return 0; }
    public static int setRecordDeviceVolume(long handle, int volume) { if (volume < 0 || volume > 255) return PanoEngine.INVALID_ARGS; v(handle)[0] = volume; return 0; }
    public static int getRecordDeviceVolume(long handle) { return v(handle)[0]; }
    public static int setPlayoutDeviceVolume(long handle, int volume) { if (volume < 0 || volume > 255) return PanoEngine.INVALID_ARGS; v(handle)[1] = volume; return 0; }
    public static int getPlayoutDeviceVolume(long handle) { return v(handle)[1]; }
    public static int startAudioDeviceTest(long handle, String recFile, String playFile) { return flag(handle, 1, true); }
    public static int stopAudioDeviceTest(long handle) { return flag(handle, 1, false); }
    public static int getRecordingLevel(long handle) { return 0; }
    public static int getPlayoutLevel(long handle) { return 0; }
    public static int startAudioRecording(long handle) { return flag(handle, 2, true); }
    public static int stopAudioRecording(long handle) { return flag(handle, 2, false); }
    public static int startAudioPlayback(long handle) { return flag(handle, 4, true); }
    public static int stopAudioPlayback(long handle) { return flag(handle, 4, false); }
    public static int setPlayoutDataMuteStatus(long handle, boolean mute) { return flag(handle, 8, mute); }

    /** Starting what runs, or stopping what does not, is an invalid state. */
    private static int flag(long handle, int bit, boolean on) {
        int[] s = v(handle);
        if (bit != 8 && ((s[2] & bit) != 0) == on) return PanoEngine.INVALID_STATE;
        s[2] = on ? s[2] | bit : s[2] & ~bit;
        return 0;
    }
}
