/*
 * Extends the stored sticker record with a list position and a newly-added flag. create builds a
 * type 2 entry from a picked image uri; type 2 is the code the background activity loads from a
 * local file path.
 */
package com.vallalor.cloudmeeting.beauty.model;

import com.vallalor.cloudmeeting.base.datastore.effect.model.StickerInfo;

/**
 * 用于记录用户选择的背景图片
 */
public class EffectSticker extends StickerInfo {
    private int index;
    private boolean newlyAdded;

    public EffectSticker() {
    }

    public EffectSticker(int type, String path) {
        super(type, path);
    }

    /**
     * newlyAdded keeps its default of false here, and the type is fixed to 2.
     */
    public static EffectSticker create(String uri, int index) {
        EffectSticker sticker = new EffectSticker();
        sticker.setType(2);
        sticker.setPath(uri);
        sticker.setIndex(index);
        return sticker;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNewlyAdded(boolean newlyAdded) {
        this.newlyAdded = newlyAdded;
    }

    public boolean isNewlyAdded() {
        return newlyAdded;
    }
}
