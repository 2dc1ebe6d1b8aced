/*
 * Reads and sets the Android volume of the music, ring and voice-call streams, as raw stream
 * indexes, as a 0–100 percentage of the stream's range, or as one step up or down. Every method
 * fetches a fresh AudioManager from the application context held by AppManager, so no state is
 * kept between calls. The lower bound comes from AudioManager.getStreamMinVolume on API 28 and
 * later. Below that, the music and ring methods assume 0, while the voice-call methods go through
 * getMinVolume, which falls back to reflection. Percentage setters map a percentage onto the
 * range, the matching getters map the current index back, and most setters take their flags from
 * getVolumeSettingFlags.
 */
package com.vallalor.cloudmeeting.base.utils;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import com.jess.arms.integration.AppManager;

import java.lang.reflect.Method;

@SuppressWarnings("unused")
public class SystemAudioUtils {

    /**
     * 获取多媒体音量
     */
    public static int getMusicVolume() {
        // A null system service yields -1 instead of a stream index, so callers can tell "no
        // AudioManager" apart from a real volume.
        AudioManager audiomanage = (AudioManager) AppManager.getAppManager().getApplication().getSystemService(Context.AUDIO_SERVICE);
        if (audiomanage != null) {
            return audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return -1;
    }

    /**
     * 获取最小音量
     */
    public static int getMinVolume(int streamType) {
        int minVolume = 0;
        // On API 28 (P) and later the platform exposes the per-stream minimum directly. On older
        // releases the same method is looked up by reflection, which yields 0 if it cannot be
        // called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            AudioManager audiomanage = (AudioManager) AppManager.getAppManager().getApplication().getSystemService(Context.AUDIO_SERVICE);
            minVolume = audiomanage.getStreamMinVolume(streamType);
        } else {
            minVolume = reflectMinVolume(streamType);
        }
        return minVolume;

    }

    /*
       flags
   FLAG_SHOW_UI(1 << 0): 是否显示ui界面
   FLAG_ALLOW_RINGER_MODES(1 << 1):是否允许进入静音模式
FLAG_PLAY_SOUND(1 << 2): 是否发出声音
FLAG_REMOVE_SOUND_AND_VIBRATE(1 << 3):
FLAG_VIBRATE(1 << 4): 调节音量是否发生振动
    */
    private static int getVolumeSettingFlags(boolean isShowUIAndSound) {
        AppLogger.info("meetapp", "getVolumeSettingFlags: isShowUIAndSound=" + isShowUIAndSound);
        // There are only two outcomes: show the system volume panel and play the feedback sound
        // together, or pass no flags at all so that the change is applied silently.
        return isShowUIAndSound ? AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND : 0;
    }

    /**
     * 设置多媒体音量
     */
    public static void setMusicVolumeProgress(int progressPercent, boolean isShowUIAndSound) {
        AudioManager audiomanage = (AudioManager) AppManager.getAppManager().getApplication().getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audiomanage.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int minVolume = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            minVolume = audiomanage.getStreamMinVolume(AudioManager.STREAM_MUSIC);
        }
        // The percentage is scaled onto the span above the minimum and rounded up. With min 0 and
        // max 15, 50% gives 7.5, rounded up to 8, and 0% gives the minimum itself.
        int scaledVolume = (int) Math.ceil(progressPercent / 100.0f * (maxVolume - minVolume)) + minVolume;
        // progressPercent is not clamped here, so a value outside 0–100 reaches setStreamVolume
        // exactly as computed.
        audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC, scaledVolume, getVolumeSettingFlags(isShowUIAndSound));
        AppLogger.info("SystemAudioUtils", " setStreamMusicVolumeProgress:" + progressPercent + " volume:" + scaledVolume);

    }

    /**
     * 音量信息
     */

    public static class VolumeInfo2 {
        /**
         * Plain mutable snapshot of one stream's minimum, maximum and current index, filled by the
         * get*VolumeInfo methods. The three values are read one after another and are not checked
         * against each other.
         */
        public int minVolume;
        public int maxVolume;
        public int currentVolume;

        public VolumeInfo2(int minVolume, int maxVolume, int currentVolume) {
            this.minVolume = minVolume;
            this.maxVolume = maxVolume;
            this.currentVolume = currentVolume;
        }

        @Override
        public String toString() {
            // The log text says VolumeInfo, without the 2.
            return "VolumeInfo{" +
                    "minVolume=" + minVolume +
                    ", maxVolume=" + maxVolume +
                    ", currentVolume=" + currentVolume +
                    '}';
        }
    }

    public static int getRingVolume() {
        AudioManager audiomanage = (AudioManager) AppManager.getAppManager().getApplication().getSystemService(Context.AUDIO_SERVICE);
        if (audiomanage != null) {
            // As in getMusicVolume, -1 signals that the system service lookup returned null.
            return audiomanage.getStreamVolume(AudioManager.STREAM_RING);
        }
        return -1;
    }

    /*
     * 通过反射调用 AudioManager 的 getStreamMinVolume
     */
    public static int reflectMinVolume(int streamType) {
        int minVolume = 0;
        try {
            Context application = AppManager.getAppManager().getApplication();
            AudioManager audiomanage = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
            // The method is resolved by name on the public AudioManager class. If it does not
            // exist on the running release, getMethod throws and the catch below returns 0.
            Class<?> audioManager = Class.forName("android.media.AudioManager");
            //AudioManager.getStreamMinVolume(int streamType)
            Method getStreamMinVolume = audioManager.getMethod("getStreamMinVolume", int.class);
            // invoke returns a boxed Integer. A null result would fail on unboxing and also end up
            // in the catch.
            minVolume = (Integer) getStreamMinVolume.invoke(audiomanage, streamType);
            AppLogger.info("SystemAudioUtils", " reflectStreamTypeMinVolume: streamType:" + streamType + " minVolume:" + minVolume);
            return minVolume;
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.info("SystemAudioUtils", " reflectStreamTypeMinVolume:" + e.getMessage());
            // Any failure yields the initial 0, so a caller cannot tell a failed lookup from a
            // real minimum of 0.
            return minVolume;
        }


    }

    //stream_ring
    public static void setRingVolumeProgress(int progressPercent, boolean isShowUIAndSound) {
        AudioManager audiomanage = (AudioManager) AppManager.getAppManager().getApplication().getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audiomanage.getStreamMaxVolume(AudioManager.STREAM_RING);
        int minVolume = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            minVolume = audiomanage.getStreamMinVolume(AudioManager.STREAM_RING);
        }
        // Unlike the music and voice-call setters, the scaled value is truncated rather than
        // rounded up. With min 0 and max 15, 50% gives 7.5, which becomes 7 here but 8 in
        // setMusicVolumeProgress.
        int scaledVolume = (int) (progressPercent / 100.0f * (maxVolume - minVolume)) + minVolume;
        audiomanage.setStreamVolume(AudioManager.STREAM_RING, scaledVolume, getVolumeSettingFlags(isShowUIAndSound));
        AppLogger.info("SystemAudioUtils", "setStreamRingVolumeProgress:" + progressPercent + " volume:" + scaledVolume);

    }


    public static int getVoiceCallVolume() {
        AudioManager audiomanage = (AudioManager) AppManager.getAppManager().getApplication().getSystemService(Context.AUDIO_SERVICE);
        if (audiomanage != null) {
            // Same -1 convention as getMusicVolume and getRingVolume.
            return audiomanage.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        }
        return -1;
    }

    public static void setVoiceCallTargetVolume(int targetVolume, boolean isShowUIAndSound) {
        AudioManager audiomanage = (AudioManager) AppManager.getAppManager().getApplication().getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audiomanage.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        // getMinVolume is used so that, before API 28, the minimum still comes from the platform
        // via reflection instead of defaulting to 0.
        int minVolume = getMinVolume(AudioManager.STREAM_VOICE_CALL);
        // Out-of-range targets are dropped with no change and no log line. With min 1 and max 5, a
        // target of 0 or 6 does nothing, while 1 through 5 are written.
        if (targetVolume > maxVolume || targetVolume < minVolume) {
            return;
        }
        audiomanage.setStreamVolume(AudioManager.STREAM_VOICE_CALL, targetVolume, getVolumeSettingFlags(isShowUIAndSound));
        AppLogger.info("SystemAudioUtils", "setStreamVoiceCallTargetVolume: volume:" + targetVolume + " minVolume:" + minVolume + " maxVolume:" + maxVolume);
    }

    /**
     * 获取多媒体音量最大最小值
     */

    public static VolumeInfo2 getMusicVolumeInfo() {
        AudioManager audiomanage = (AudioManager) AppManager.getAppManager().getApplication().getSystemService(Context.AUDIO_SERVICE);
        int minVolume = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            minVolume = audiomanage.getStreamMinVolume(AudioManager.STREAM_MUSIC);
        }
        int maxVolume = audiomanage.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);
        return new VolumeInfo2(minVolume, maxVolume, currentVolume);
    }

    /**
     * 设置电话音量
     */

    public static void setVoiceCallVolumeProgress(int progressPercent, boolean isShowUIAndSound) {
        AudioManager audiomanage = (AudioManager) AppManager.getAppManager().getApplication().getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audiomanage.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);

        int minVolume = getMinVolume(AudioManager.STREAM_VOICE_CALL);

        // Rounds up like the music setter. With min 1 and max 5, 50% gives 0.5 × 4 = 2, plus 1 =
        // 3, and 0% gives exactly the minimum.
        int scaledVolume = (int) Math.ceil(progressPercent / 100.0f * (maxVolume - minVolume)) + minVolume;


        audiomanage.setStreamVolume(AudioManager.STREAM_VOICE_CALL, scaledVolume, getVolumeSettingFlags(isShowUIAndSound));
        AppLogger.info("SystemAudioUtils", "setStreamVoiceCallVolumeProgress:" + progressPercent + " volume:" + scaledVolume + " minVolume:" + minVolume + " maxVolume:" + maxVolume);

    }

    /**
     * 获取多媒体音量比例
     */
    public static int getMusicVolumeProgress() {
        AudioManager audiomanage = (AudioManager) AppManager.getAppManager().getApplication().getSystemService(Context.AUDIO_SERVICE);
        int minVolume = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            minVolume = audiomanage.getStreamMinVolume(AudioManager.STREAM_MUSIC);
        }
        int maxVolume = audiomanage.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);
        // This is the inverse of the percentage setters, truncated. With min 0, max 15 and current
        // 8, it gives 8 / 15 × 100 = 53.3, returned as 53; feeding 53 back into
        // setMusicVolumeProgress gives 7.95, rounded up to 8 again. If max equals min, the float
        // division is 0/0, and the cast of NaN gives 0.
        int vp = (int) ((currentVolume - minVolume) * 1.0f / (maxVolume - minVolume) * 100);
        AppLogger.info("SystemAudioUtils", " getStreamMusicVolumeProgress:" + vp + " currentVolume:" + currentVolume);
        return vp;
    }

    public static void setStreamVolumeDown(int streamType, boolean isShowUIAndSound) {
        AudioManager audiomanage = (AudioManager) AppManager.getAppManager().getApplication().getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audiomanage.getStreamMaxVolume(streamType);
        int minVolume = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            minVolume = audiomanage.getStreamMinVolume(streamType);
        }


        int volume = audiomanage.getStreamVolume(streamType);
        // Steps one index down but never below the minimum. At the minimum, the unchanged value is
        // still written with the same flags.
        if (volume > minVolume) {
            volume = volume - 1;
        }
        audiomanage.setStreamVolume(streamType, volume, getVolumeSettingFlags(isShowUIAndSound));
        AppLogger.info("SystemAudioUtils", " setStreamTypeVolumeDown: volume:" + volume);
    }

    public static VolumeInfo2 getRingVolumeInfo() {
        AudioManager audiomanage = (AudioManager) AppManager.getAppManager().getApplication().getSystemService(Context.AUDIO_SERVICE);
        int minVolume = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            minVolume = audiomanage.getStreamMinVolume(AudioManager.STREAM_RING);
        }
        int maxVolume = audiomanage.getStreamMaxVolume(AudioManager.STREAM_RING);
        int currentVolume = audiomanage.getStreamVolume(AudioManager.STREAM_RING);
        return new VolumeInfo2(minVolume, maxVolume, currentVolume);
    }

    public static void setStreamVolumeUp(int streamType, boolean isShowUIAndSound) {
        AudioManager audiomanage = (AudioManager) AppManager.getAppManager().getApplication().getSystemService(Context.AUDIO_SERVICE);

        int maxVolume = audiomanage.getStreamMaxVolume(streamType);

        int minVolume = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            minVolume = audiomanage.getStreamMinVolume(streamType);
        }
        int volume = audiomanage.getStreamVolume(streamType);
        // Steps one index up but never past the maximum. At the maximum, the unchanged value is
        // still written with the same flags. The minimum read above plays no part in this bound.
        if (volume < maxVolume) {
            volume = volume + 1;
        }
        audiomanage.setStreamVolume(streamType, volume, getVolumeSettingFlags(isShowUIAndSound));
        AppLogger.info("SystemAudioUtils", " setStreamVolumeUp: volume:" + volume);
    }

    public static int getRingVolumeProgress() {
        AudioManager audiomanage = (AudioManager) AppManager.getAppManager().getApplication().getSystemService(Context.AUDIO_SERVICE);
        int minVolume = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            minVolume = audiomanage.getStreamMinVolume(AudioManager.STREAM_RING);
        }
        int maxVolume = audiomanage.getStreamMaxVolume(AudioManager.STREAM_RING);
        int currentVolume = audiomanage.getStreamVolume(AudioManager.STREAM_RING);
        // Same mapping as getMusicVolumeProgress. Because setRingVolumeProgress truncates, a
        // current index of 8 out of 15 reads as 53%, and writing 53% back gives 7.95, which
        // becomes 7.
        int vp = (int) ((currentVolume - minVolume) * 1.0f / (maxVolume - minVolume) * 100);
        AppLogger.info("SystemAudioUtils", "getStreamRingVolumeProgress:" + vp + " currentVolume:" + currentVolume);
        return vp;
    }

    public static VolumeInfo2 getVoiceCallVolumeInfo() {

        AudioManager audiomanage = (AudioManager) AppManager.getAppManager().getApplication().getSystemService(Context.AUDIO_SERVICE);
        int minVolume = 0;
        // Takes the minimum through getMinVolume on every release, unlike the music and ring info
        // methods, which use 0 below API 28.
        minVolume = getMinVolume(AudioManager.STREAM_VOICE_CALL);
        int maxVolume = audiomanage.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        int currentVolume = audiomanage.getStreamVolume(AudioManager.STREAM_VOICE_CALL);

        return new VolumeInfo2(minVolume, maxVolume, currentVolume);
    }

    public static int getVoiceCallVolumeProgress() {
        //voice call 语音电话
        AudioManager audiomanage = (AudioManager) AppManager.getAppManager().getApplication().getSystemService(Context.AUDIO_SERVICE);
        int minVolume = 0;
        minVolume = getMinVolume(AudioManager.STREAM_VOICE_CALL);
        int maxVolume = audiomanage.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        int currentVolume = audiomanage.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        // With min 1, max 5 and current 3, the result is (3 − 1) / 4 × 100 = 50.
        int vp = (int) ((currentVolume - minVolume) * 1.0f / (maxVolume - minVolume) * 100);
        AppLogger.info("SystemAudioUtils", "getStreamVoiceCallVolumeProgress:" + vp + " currentVolume:" + currentVolume + " minVolume:" + minVolume + " maxVolume:" + maxVolume);

        return vp;
    }


    /*
          MUSIC音量减小
     */
    public static void setMusicVolumeDown() {
        AudioManager audiomanage = (AudioManager) AppManager.getAppManager().getApplication().getSystemService(Context.AUDIO_SERVICE);
        //volume 音量
        int maxVolume = audiomanage.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        int minVolume = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            minVolume = audiomanage.getStreamMinVolume(AudioManager.STREAM_MUSIC);
        }
        int volume = audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Stops at the minimum like setStreamVolumeDown, but always shows the volume panel and
        // plays the sound; the caller cannot turn that off.
        if (volume > minVolume) {
            volume = volume - 1;
        }
        audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC, volume,
                AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);

        AppLogger.info("SystemAudioUtils", " setStreamMusicVolumeDown: volume:" + volume);
    }

    /**
     * 设置多媒体音量中间值
     */

    public static void setMusicVolumeMiddle() {
        AudioManager audiomanage = (AudioManager) AppManager.getAppManager().getApplication().getSystemService(Context.AUDIO_SERVICE);

        int maxVolume = audiomanage.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        int minVolume = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            minVolume = audiomanage.getStreamMinVolume(AudioManager.STREAM_MUSIC);
        }
        // Integer division rounds the midpoint down. Min 0 and max 15 give 7; min 1 and max 6 give
        // 5 / 2 = 2, plus 1 = 3.
        int volume = (maxVolume - minVolume) / 2 + minVolume;
        // Only FLAG_PLAY_SOUND is passed, so the sound plays but the system volume panel is not
        // shown.
        audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC, volume,
                AudioManager.FLAG_PLAY_SOUND);

        AppLogger.info("SystemAudioUtils", " setStreamMusicVolumeMiddle: volume:" + volume);

    }

    /**
     * 多媒体音量增加
     */

    public static void setMusicVolumeUp() {
        AudioManager audiomanage = (AudioManager) AppManager.getAppManager().getApplication().getSystemService(Context.AUDIO_SERVICE);
        //volume 音量
        int maxVolume = audiomanage.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        int minVolume = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            minVolume = audiomanage.getStreamMinVolume(AudioManager.STREAM_MUSIC);
        }
        int volume = audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Stops at the maximum. As in setMusicVolumeDown, the panel and sound flags are fixed
        // rather than chosen by the caller.
        if (volume < maxVolume) {
            volume = volume + 1;
        }
        audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC, volume,
                AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND
        );
        AppLogger.info("SystemAudioUtils", " setStreamMusicVolumeUp: volume:" + volume);
    }
}
