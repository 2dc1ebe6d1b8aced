package video.pano.meet.api.model.stats;

import video.pano.meet.api.Constants;

/**
 * Same fields as RtcSharingSendStats, so changes to one likely belong in both.
 */
public class RtcVideoSendStats {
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
    // 实际发送图像宽
    public int width;
    // 实际发送图像高
    public int height;
    // 实际发送图像帧率
    public int framerate;
    // 接收到的 PLI 包数
    public int plisReceived;
    /**
     * Tells apart the streams sent by this side.
     */
    public int streamId;
    // 视频编码类型
    public Constants.VideoCodecType codecType;
}
