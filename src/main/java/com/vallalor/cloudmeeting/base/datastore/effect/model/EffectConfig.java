/*
 * Groups the composer, filter and sticker settings of one effect, any of which may be unset.
 * getNodeArray flattens the composer nodes into their resource paths.
 */
package com.vallalor.cloudmeeting.base.datastore.effect.model;

public class EffectConfig {

    private ComposerInfo composerInfo;
    private FilterInfo filterInfo;
    private StickerInfo stickerInfo;

    public ComposerInfo getComposerInfo() {
        return composerInfo;
    }

    public FilterInfo getFilterInfo() {
        return filterInfo;
    }

    /**
     * Returns null, not an empty array, when there is no composer info or it has no nodes;
     * otherwise one path per node in the same order, e.g. two nodes give a two-element array.
     */
    public String[] getNodeArray() {
        if(this.composerInfo == null){
            return null;
        }

        ComposerNode[] composerNodes = this.composerInfo.getComposerNodes();
        if (composerNodes == null || composerNodes.length == 0) {
            return null;
        }

        String[] nodes = new String[composerNodes.length];

        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = composerNodes[i].getPath();
        }
        return nodes;
    }

    public StickerInfo getStickerInfo() {
        return stickerInfo;
    }

    public void setComposerInfo(ComposerInfo composerInfo) {
        this.composerInfo = composerInfo;
    }

    public void setFilterInfo(FilterInfo filterInfo) {
        this.filterInfo = filterInfo;
    }

    public void setStickerInfo(StickerInfo stickerInfo) {
        this.stickerInfo = stickerInfo;
    }
}
