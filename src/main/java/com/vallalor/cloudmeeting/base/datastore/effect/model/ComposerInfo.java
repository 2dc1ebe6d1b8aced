/*
 * Holds the array of composer nodes for one effect; EffectConfig reads it to list each node's
 * resource path.
 */
package com.vallalor.cloudmeeting.base.datastore.effect.model;

public class ComposerInfo {
    private ComposerNode[] composerNodes;

    public ComposerInfo(ComposerNode[] composerNodes) {
        this.composerNodes = composerNodes;
    }

    public ComposerNode[] getComposerNodes() {
        return composerNodes;
    }

    public void setComposerNodes(ComposerNode[] composerNodes) {
        this.composerNodes = composerNodes;
    }
}
