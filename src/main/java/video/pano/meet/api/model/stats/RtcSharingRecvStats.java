package video.pano.meet.api.model.stats;

import video.pano.meet.api.Constants;

public class RtcSharingRecvStats {
    /**
     * Same fields as RtcVideoRecvStats, so changes to one likely belong in both.
     */
    public long userId;
    // 接收码率
    public long recvBitrate;
    // 接收总字节数
    public long bytesRecv;
    // 丢包总数
    public long packetsLost;
    // 丢包率
    public float lossRatio;
    // 实际接收图像宽
    public int width;
    // 实际接收图像高
    public int height;
    // 实际接收图像帧率
    public int framerate;
    // 发送的 PLI 包数
    public int plisSent;
    /**
     * Together with userId, this tells apart the streams received from the same user.
     */
    public int streamId;
    // 视频编码类型
    public Constants.VideoCodecType codecType;
}
