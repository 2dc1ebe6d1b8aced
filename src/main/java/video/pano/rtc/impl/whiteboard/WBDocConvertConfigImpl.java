package video.pano.rtc.impl.whiteboard;

/**
 * How a file is converted into a whiteboard document, as the engine reads it.
 */
public class WBDocConvertConfigImpl {
    private int type;
    private boolean needThumb;
    private int lifeType;
    private String meta;

    public void setType(int type) { this.type = type; }
    public int getType() { return type; }
    public void setNeedThumb(boolean needThumb) { this.needThumb = needThumb; }
    public boolean isNeedThumb() { return needThumb; }
    public void setLifeType(int lifeType) { this.lifeType = lifeType; }
    public int getLifeType() { return lifeType; }
    public void setMeta(String meta) { this.meta = meta; }
    public String getMeta() { return meta; }
}
