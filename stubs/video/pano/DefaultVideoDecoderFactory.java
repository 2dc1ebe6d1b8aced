// Stand-in for video.pano.DefaultVideoDecoderFactory, a WebRTC-derived class of the Pano RTC engine (libpanomeet).
package video.pano;

/* Stand-in for the WebRTC-derived class of the same name in the Pano RTC engine (libpanomeet). */
public class DefaultVideoDecoderFactory implements VideoDecoderFactory {
    public final EglBase.Context sharedContext;
    public boolean ignoreCodecBlackWhiteList;

    public DefaultVideoDecoderFactory(EglBase.Context sharedContext) { this.sharedContext = sharedContext; }

    public void setIgnoreCodecBlackWhiteList(boolean ignore) { ignoreCodecBlackWhiteList = ignore; }
}
