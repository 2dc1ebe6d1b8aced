/*
 * Holds the Android-side engine settings as plain mutable fields, written through setters and read
 * back through getters, with no validation. Objects such as the context, codec factories and EGL
 * context are stored as given. Proxy settings are kept as one PanoMeeting.ProxyInfo and read back
 * field by field, with fallback values when none is set.
 */
package video.pano.rtc.impl;

import android.content.Context;

import video.pano.EglBase;
import video.pano.VideoDecoderFactory;
import video.pano.VideoEncoderFactory;
import video.pano.meet.api.PanoMeeting;

public class RtcAndroidConfig {
    /**
     * Hardware acceleration and audio scenario default to 0 until a setter is called.
     */
    private int videoHwAcceleration = 0;
    private int audioScenario = 0;
    private Context context;

    private VideoEncoderFactory encoderFactory;
    private VideoDecoderFactory decoderFactory;
    private EglBase.Context eglSharedContext;
    private String uniqueId;

    private PanoMeeting.ProxyInfo proxyInfo;

    /**
     * H.264 high profile is on unless explicitly disabled.
     */
    private boolean enableH264HighProfile = true;
    /**
     * Unlike the other int settings, the AEC type defaults to 1 rather than 0.
     */
    private int audioAecType = 1;

    public Context getContext() {
        return this.context;
    }

    public EglBase.Context getEglSharedContext() {
        return this.eglSharedContext;
    }

    public int getVideoHwAcceleration() {
        return videoHwAcceleration;
    }

    public int getAudioScenario() {
        return audioScenario;
    }

    public int getAudioAecType() {
        return audioAecType;
    }

    public VideoEncoderFactory getEncoderFactory() {
        return encoderFactory;
    }

    public VideoDecoderFactory getDecoderFactory() {
        return decoderFactory;
    }

    public String getUniqueID() {
        return uniqueId;
    }

    /**
     * With no proxy info set, the string proxy getters return an empty string instead of null.
     * With proxy info set, they return whatever its field holds, which may itself be null.
     */
    public String getProxyAddress() {
        if (proxyInfo != null) {
            return proxyInfo.address;
        }
        return "";
    }

    public String getProxyType() {
        if (proxyInfo != null) {
            return proxyInfo.type;
        }
        return "";
    }

    public String getProxyUsername() {
        if (proxyInfo != null) {
            return proxyInfo.username;
        }
        return "";
    }

    public String getProxyPassword() {
        if (proxyInfo != null) {
            return proxyInfo.password;
        }
        return "";
    }

    /**
     * Port 0 stands for "no proxy info", matching the empty strings returned by the other proxy
     * getters.
     */
    public int getProxyPort() {
        if (proxyInfo != null) {
            return proxyInfo.port;
        }
        return 0;
    }

    public boolean isEnableH264HighProfile() {
        return enableH264HighProfile;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setVideoHwAcceleration(int videoHwAcceleration) {
        this.videoHwAcceleration = videoHwAcceleration;
    }

    public void setEncoderFactory(VideoEncoderFactory encoderFactory) {
        this.encoderFactory = encoderFactory;
    }

    public void setDecoderFactory(VideoDecoderFactory decoderFactory) {
        this.decoderFactory = decoderFactory;
    }

    public void setEglSharedContext(EglBase.Context eglSharedContext) {
        this.eglSharedContext = eglSharedContext;
    }

    public void setEnableH264HighProfile(boolean enableH264HighProfile) {
        this.enableH264HighProfile = enableH264HighProfile;
    }

    public void setUniqueID(String id) {
        uniqueId = id;
    }

    public void setAudioScenario(int audioScenario) {
        this.audioScenario = audioScenario;
    }

    public void setAudioAecType(int aecType) {
        this.audioAecType = aecType;
    }

    /**
     * Passing null clears the proxy, so every proxy getter falls back to "" or 0.
     */
    public void setProxyInfo(PanoMeeting.ProxyInfo info) {
        proxyInfo = info;
    }
}
