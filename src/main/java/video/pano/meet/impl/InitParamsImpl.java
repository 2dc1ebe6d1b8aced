/*
 * Collects engine start-up settings in one mutable object: app id, server, log level and path,
 * video hardware acceleration and codec factories, a shared EGL context, audio processing choices
 * and an optional proxy. Most settings are plain ints, and the nested enums and constants supply
 * the codes that setters take and getters return unchanged; no setter checks its argument. Proxy
 * details are read through getters that fall back to an empty string, or port 0, when no proxy is
 * set.
 */
package video.pano.meet.impl;

import video.pano.EglBase;
import video.pano.VideoDecoderFactory;
import video.pano.VideoEncoderFactory;
import video.pano.meet.api.PanoMeeting;

public class InitParamsImpl {
  /**
   * Level codes from FATAL 0 to DEBUG 5; INFO supplies the default for logLevel.
   */
  public enum RTCLogLevel {
    FATAL(0), ERROR(1), WARNING(2), INFO(3), VERBOS(4), DEBUG(5);
    private final int value;
    RTCLogLevel(int value) {
      this.value = value;
    }
    public int getValue() {
      return value;
    }
  }

  /**
   * Audio layer codes; getValue gives the int kept in audioLayer, which defaults to
   * kPlatformDefaultAudio, code 0.
   */
  public enum RTCAudioLayer {
    kPlatformDefaultAudio(0), kAndroidOpenSLAudio(1), kAndroidJavaAudio(2), kAndroidJavaInputAndOpenSLESOutputAudio(3);
    private final int value;
    RTCAudioLayer(int value) {
      this.value = value;
    }
    public int getValue() {
      return value;
    }
  }

  /**
   * Echo cancellation modes; audioAecType starts at kAudioAecDefault, code 1.
   */
  public enum RTCAudioAecType {
    kAudioAecOff(0), kAudioAecDefault(1), kAudioAecSoftware(2), kAudioAecBuiltIn(3);
    private final int value;
    RTCAudioAecType(int value) {
      this.value = value;
    }
    public int getValue() {
      return value;
    }
  }

  /**
   * Codes 0 to 4 for software echo cancellation choices.
   */
  public enum RTCAudioSoftwareAecType {
    kAudioSoftwareAecOff(0), kAudioSoftwareAecDefault(1), kAudioSoftwareAEC3(2), kAudioSoftwareAEC(3), kAudioSoftwareAECM(4);
    private final int value;
    RTCAudioSoftwareAecType(int value) {
      this.value = value;
    }
    public int getValue() {
      return value;
    }
  }

  /**
   * Gain control modes; audioAgcType starts at kAudioAgcDefault, code 1.
   */
  public enum RTCAudioAgcType {
    kAudioAgcOff(0), kAudioAgcDefault(1), kAudioAgcSoft(2), kAudioAgcBuiltIn(3), kAudioAgcSoftWithBuiltIn(4);
    private final int value;
    RTCAudioAgcType(int value) {
      this.value = value;
    }
    public int getValue() {
      return value;
    }
  }

  /**
   * Noise suppression modes; audioNsType starts at kAudioNsDefault, code 1.
   */
  public enum RTCAudioNsType {
    kAudioNsOff(0), kAudioNsDefault(1), kAudioNsSoft(2), kAudioNsBuiltIn(3), kAudioNsSoftWithBuiltIn(4);
    private final int value;
    RTCAudioNsType(int value) {
      this.value = value;
    }
    public int getValue() {
      return value;
    }
  }

  /**
   * Noise suppression strength; audioNsLevel starts at kAudioNsLvlDefault, code 0.
   */
  public enum RTCAudioNsLevel {
    kAudioNsLvlDefault(0), kAudioNsLvlLow(1), kAudioNsLvlMid(2), kAudioNsLvlHigh(3), kAudioNsLvlVeryHigh(4);
    private final int value;
    RTCAudioNsLevel(int value) {
      this.value = value;
    }
    public int getValue() {
      return value;
    }
  }

  // Audio source type.
  public static final int AUDIO_NO_COMPAT = -1;

  /**
   * Audio source codes for setAudioSource, equal to Android's MediaRecorder.AudioSource values.
   */
  public static final int AUDIO_SOURCE_DEFAULT = 0;
  public static final int AUDIO_SOURCE_MIC = 1;
  public static final int AUDIO_SOURCE_VOICE_DOWNLINK = 3;
  public static final int AUDIO_SOURCE_VOICE_CALL = 4;
  public static final int AUDIO_SOURCE_CAMCORDER = 5;
  public static final int AUDIO_SOURCE_VOICE_RECOGNITION = 6;
  public static final int AUDIO_SOURCE_VOICE_COMMUNICATION = 7;
  public static final int AUDIO_SOURCE_REMOTE_SUBMIX = 8;
  public static final int AUDIO_SOURCE_UNPROCESSED = 9;
  /**
   * Listed out of order but still 2, between MIC at 1 and VOICE_DOWNLINK at 3.
   */
  public static final int AUDIO_SOURCE_VOICE_UPLINK = 2;

  /**
   * Stream type codes for setAudioStreamType, equal to Android's AudioManager STREAM_* values.
   */
  public static final int STREAM_VOICE_CALL = 0;
  public static final int STREAM_SYSTEM = 1;
  public static final int STREAM_RING = 2;
  public static final int STREAM_MUSIC = 3;
  public static final int STREAM_ALARM = 4;
  public static final int STREAM_NOTIFICATION = 5;
  public static final int STREAM_DTMF = 8;

  /**
   * Mode codes for setAudioModeType, equal to the matching Android AudioManager MODE_* values.
   */
  public static final int AUDIO_MODE_NORMAL = 0;
  public static final int AUDIO_MODE_RINGTONE = 1;
  public static final int AUDIO_MODE_IN_COMMUNICATION = 3;

  /**
   * Has no default, so getAppID returns null until setAppID is called.
   */
  private String appId;
  /**
   * Empty string by default rather than null.
   */
  private String panoServer = "";
  /**
   * Both this and audioScenario start at 0, and no named codes for them are defined here.
   */
  private int videoHwAcceleration = 0;
  private int audioScenario = 0;
  private int audioLayer = RTCAudioLayer.kPlatformDefaultAudio.getValue();
  private int audioAecType = RTCAudioAecType.kAudioAecDefault.getValue();
  private int audioAgcType = RTCAudioAgcType.kAudioAgcDefault.getValue();
  private int audioNsType = RTCAudioNsType.kAudioNsDefault.getValue();
  private int audioNsLevel = RTCAudioNsLevel.kAudioNsLvlDefault.getValue();
  /**
   * Defaults are AUDIO_SOURCE_VOICE_COMMUNICATION, STREAM_VOICE_CALL and
   * AUDIO_MODE_IN_COMMUNICATION, which are 7, 0 and 3.
   */
  private int audioSource = AUDIO_SOURCE_VOICE_COMMUNICATION;
  private int audioStreamType = STREAM_VOICE_CALL;
  private int audioModeType = AUDIO_MODE_IN_COMMUNICATION;
  /**
   * INFO, which is level code 3.
   */
  private int logLevel = RTCLogLevel.INFO.getValue();
  /**
   * These reference fields start as null and are returned as stored, so callers of their getters
   * must handle null until they are set.
   */
  private EglBase.Context eglSharedContext;
  private String logPath;
  private VideoEncoderFactory encoderFactory;
  private VideoDecoderFactory decoderFactory;
  private boolean enableH264HighProfile;
  /**
   * Null means no proxy; the proxy getters then return empty strings and port 0.
   */
  private PanoMeeting.ProxyInfo proxyInfo;
  public String getAppID() {
    return appId;
  }
  public String getPanoServer() {
    return panoServer;
  }

  public int getAudioLayer() {
    return audioLayer;
  }
  public int getLogLevel() {
    return logLevel;
  }
  public EglBase.Context getEglSharedContext() {
    return eglSharedContext;
  }
  public int getAudioAecType() { return audioAecType; }
  public int getVideoHwAcceleration() {
    return videoHwAcceleration;
  }
  public VideoEncoderFactory getEncoderFactory() { return encoderFactory; }
  public VideoDecoderFactory getDecoderFactory() { return decoderFactory; }
  public boolean isEnableH264HighProfile() { return enableH264HighProfile; }

  public int getAudioScenario() { return audioScenario; }
  public int getAudioSource() { return audioSource; }
  public int getAudioStreamType() { return audioStreamType; }
  public int getAudioModeType() { return audioModeType; }
  public int getAudioAgcType() { return audioAgcType; }
  public int getAudioNsType() { return audioNsType; }

  public int getAudioNsLevel() { return audioNsLevel; }

  /**
   * Reads the field into a local once, so the null check and the field access use the same object
   * even if setProxyInfo runs at the same time.
   */
  public String getProxyAddress() {
    PanoMeeting.ProxyInfo info = proxyInfo;
    if (info != null) {
      return info.address;
    }
    return "";
  }
  /**
   * Same fallback as getProxyAddress: an empty string when no proxy is set.
   */
  public String getProxyType() {
    PanoMeeting.ProxyInfo info = proxyInfo;
    if (info != null) {
      return info.type;
    }
    return "";
  }

  public String getProxyUsername() {
    PanoMeeting.ProxyInfo info = proxyInfo;
    if (info != null) {
      return info.username;
    }
    return "";
  }
  public String getProxyPassword() {
    PanoMeeting.ProxyInfo info = proxyInfo;
    if (info != null) {
      return info.password;
    }
    return "";
  }
  /**
   * Returns 0 when no proxy is set, so getProxyPort() is 0 before setProxyInfo is called.
   */
  public int getProxyPort() {
    PanoMeeting.ProxyInfo info = proxyInfo;
    if (info != null) {
      return info.port;
    }
    return 0;
  }

  /**
   * Expects an RTCAudioAecType getValue() code; the int is stored without any check.
   */
  public void setAudioAecType(int audioAecType) {
    this.audioAecType = audioAecType;
  }

  public void setAudioScenario(int scenario) { this.audioScenario = scenario; }
  /**
   * Takes an RTCAudioLayer getValue() code; the value is not validated.
   */
  public void setAudioLayer(int audioLayer) {
    this.audioLayer = audioLayer;
  }
  /**
   * Takes a level code, such as RTCLogLevel.DEBUG.getValue(), which is 5.
   */
  public void setLogLevel(int level) {
    this.logLevel = level;
  }
  public String getLogPath() {
    return logPath;
  }
  public void setLogPath(String logPath) {
    this.logPath = logPath;
  }
  /**
   * A null argument is stored as is, and getAppID then returns null.
   */
  public void setAppID(String appID) {
    this.appId = appID;
  }
  /**
   * Passing null replaces the empty default, so getPanoServer can then return null.
   */
  public void setPanoServer(String rtcServer) {
    this.panoServer = rtcServer;
  }
  public void setEnableH264HighProfile(boolean enableH264HighProfile) {
    this.enableH264HighProfile = enableH264HighProfile;
  }
  public void setVideoHwAcceleration(int hwAccel) {
    this.videoHwAcceleration = hwAccel;
  }

  public void setEncoderFactory(VideoEncoderFactory factory) {
    encoderFactory = factory;
  }
  public void setDecoderFactory(VideoDecoderFactory factory) {
    decoderFactory = factory;
  }

  /**
   * Keeps the context by reference; it is not copied.
   */
  public void setEglSharedContext(EglBase.Context ctx) {
    eglSharedContext = ctx;
  }

  /**
   * These six setters store the raw int: use the AUDIO_SOURCE_*, STREAM_* and AUDIO_MODE_*
   * constants and the getValue() codes of the RTCAudioAgcType, RTCAudioNsType and RTCAudioNsLevel
   * enums.
   */
  public void setAudioSource(int audioSource) { this.audioSource = audioSource; }
  public void setAudioStreamType(int streamType) { this.audioStreamType = streamType; }
  public void setAudioModeType(int modeType) { this.audioModeType = modeType; }
  public void setAudioAgcType(int agcType) { this.audioAgcType = agcType; }
  public void setAudioNsType(int nsType) { this.audioNsType = nsType; }
  public void setAudioNsLevel(int nsLevel) { this.audioNsLevel = nsLevel; }

  /**
   * Null clears the proxy, after which the proxy getters return their fallback values.
   */
  public void setProxyInfo(PanoMeeting.ProxyInfo info) {
    proxyInfo = info;
  }
}
