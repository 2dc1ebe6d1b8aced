package video.pano.rtc.impl.whiteboard;

/**
 * A document whose pages are drawn by the application, as the engine reads it.
 */
public class WBDocExtContentsImpl {
    public String name;
    public int totalPages;
    public int width;
    public int height;
}
