package video.pano.rtc.impl.whiteboard;

/**
 * A whiteboard file's description, filled in by the engine.
 */
public class WBDocInfoImpl {
    public String fileID;
    public String name;
    public long creator;
    public int type;
    public String docId;

    public String getFileID() { return fileID; }
    public String getName() { return name; }
    public long getCreator() { return creator; }
    public int getType() { return type; }
    public String getDocId() { return docId; }
}
