/*
 * Per-user snapshot of received audio statistics: bitrate, byte and lost-packet totals, loss
 * ratio, output level, stutter score and codec.
 */
package video.pano.meet.api.model.stats;

import video.pano.meet.api.Constants;

public class RtcAudioRecvStats {
    public long userId;
    // 接收的音频码率
    public long recvBitrate;
    // 接收的总字节数
    public long bytesRecv;
    // 丢包总数
    public long packetsLost;
    // 丢包率
    public float lossRatio;
    // 音频输出电平
    public short outputLevel;
    // 音质卡顿评分
    public short stutterScore;
    // 音频编码类型
    public Constants.AudioCodecType codecType;
}
