package video.pano.rtc.impl.whiteboard;

/**
 * A document given by its page URLs, as the engine reads it.
 */
public class WBDocContentsImpl {
    public String name;
    public String[] urls;
    public String[] thumbUrls;
    public String docId;
    public int type;
}
