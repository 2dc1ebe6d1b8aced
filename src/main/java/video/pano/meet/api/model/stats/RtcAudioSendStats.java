/*
 * Snapshot of outgoing audio statistics with no user id, covering bitrate, totals, loss,
 * round-trip time, microphone level and activity, and codec.
 */
package video.pano.meet.api.model.stats;

import video.pano.meet.api.Constants;

public class RtcAudioSendStats {
    // 发送码率
    public long sendBitrate;
    // 发送总字节数
    public long bytesSent;
    // 丢包总数
    public long packetsLost;
    // 丢包率
    public float lossRatio;
    // 往返延迟
    public int rtt;
    // 音频麦克风输入电平
    public short inputLevel;
    // 麦克风输入音量大于静音阈值
    public boolean inputActiveFlag;
    // 音频编码类型
    public Constants.AudioCodecType codecType;
}
