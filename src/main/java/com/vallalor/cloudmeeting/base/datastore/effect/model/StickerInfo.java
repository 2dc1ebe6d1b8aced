package com.vallalor.cloudmeeting.base.datastore.effect.model;

import java.io.Serializable;

/** A chosen sticker or background: its kind (type) and the file or uri it comes from. */
public class StickerInfo implements Serializable {
    private int type;
    private String path;

    public StickerInfo() {
    }

    public StickerInfo(int type, String path) {
        this.type = type;
        this.path = path;
    }

    public StickerInfo(StickerInfo other) {
        this.type = other.type;
        this.path = other.path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
