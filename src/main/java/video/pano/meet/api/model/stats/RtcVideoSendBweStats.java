/*
 * Send-side video bandwidth figures: transmit, retransmit and encode bitrates plus the estimated
 * available bandwidth.
 */
package video.pano.meet.api.model.stats;

public class RtcVideoSendBweStats {
    // 发送码率
    public long transmitBitrate;
    // 重传发送码率
    public long retransmitBitrate;
    // 编码码率
    public long encodeBitrate;
    // 估算的可用带宽
    public long bandwidth;
}
