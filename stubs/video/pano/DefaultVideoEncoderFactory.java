// Stand-in for video.pano.DefaultVideoEncoderFactory, a WebRTC-derived class of the Pano RTC engine (libpanomeet).
package video.pano;

/* Stand-in for the WebRTC-derived class of the same name in the Pano RTC engine (libpanomeet). */
public class DefaultVideoEncoderFactory implements VideoEncoderFactory {
    public final EglBase.Context sharedContext;
    public final boolean enableIntelVp8Encoder, enableH264HighProfile;
    public boolean ignoreCodecBlackWhiteList;

    public DefaultVideoEncoderFactory(EglBase.Context sharedContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
        this.sharedContext = sharedContext;
        this.enableIntelVp8Encoder = enableIntelVp8Encoder;
        this.enableH264HighProfile = enableH264HighProfile;
    }

    public void setIgnoreCodecBlackWhiteList(boolean ignore) { ignoreCodecBlackWhiteList = ignore; }
}
