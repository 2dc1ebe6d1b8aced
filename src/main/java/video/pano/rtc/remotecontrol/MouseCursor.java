package video.pano.rtc.remotecontrol;

/**
 * The remote screen's mouse cursor: its type, hot spot and, the first time a type is seen, its icon.
 */
public class MouseCursor {
    public static class IconData {
        public byte[] data;
        public int width;
        public int height;
        public float targetScale = 1f;
        public float sizeScale = 1f;
    }

    public int type;
    public int hotspotx;
    public int hotspoty;
    private IconData iconData;

    public IconData getIconData() {
        return iconData;
    }

    public void setIconData(IconData iconData) {
        this.iconData = iconData;
    }
}
