// Stand-in for video.pano.VideoDecoderFactory, a WebRTC-derived class of the Pano RTC engine (libpanomeet).
package video.pano;

/* Stand-in for the WebRTC-derived class of the same name in the Pano RTC engine (libpanomeet). */
public interface VideoDecoderFactory {
}
