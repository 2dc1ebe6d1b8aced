package video.pano.rtc.impl.whiteboard;

/**
 * A document shown by an external HTML page, as the engine reads it.
 */
public class WBDocExtHtmlImpl {
    public String name;
    public String url;
    public String[] thumbUrls;
}
