/*
 * Pairs a remote user id with the bandwidth estimated for receiving that user's video.
 */
package video.pano.meet.api.model.stats;

public class RtcVideoRecvBweStats {
    public long userId;
    // 估算的可用带宽
    public long bandwidth;
}
