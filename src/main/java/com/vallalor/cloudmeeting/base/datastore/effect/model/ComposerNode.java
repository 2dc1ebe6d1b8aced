/*
 * Describes one composer resource: its file path, the node keys inside it, their intensities and
 * an optional tag. The four constructors build a single key with one intensity, several keys
 * sharing one intensity, a tagged node with an empty intensity array, or parallel key and
 * intensity arrays given as they are. EffectConfig.getNodeArray reads only the path.
 */
package com.vallalor.cloudmeeting.base.datastore.effect.model;

public class ComposerNode {
    /**
     * 资源文件路径
     */
    private String path;
    /**
     * 资源文件节点路径列表
     */
    private String[] keyArray;
    /**
     * 强度
     */
    private float[] intensityArray;

    /**
     * Set only by the tag constructor or setTag; the other constructors leave it null.
     */
    private String tag;

    public ComposerNode(String path, String key, float intensity) {
        this.path = path;
        this.keyArray = new String[]{key};
        this.intensityArray = new float[]{intensity};
    }

    public ComposerNode(String path, String[] keyArray, float intensity) {
        this.path = path;
        this.keyArray = keyArray;
        this.intensityArray = new float[]{intensity};
    }

    public ComposerNode(String path, String[] keyArray, String tag) {
        this.path = path;
        this.keyArray = keyArray;
        this.tag = tag;
        // Empty rather than null, so callers reading intensities get a zero-length array instead
        // of a null.
        this.intensityArray = new float[]{};
    }

    public ComposerNode(String path, String[] keyArray, float[] intensityArray) {
        this.path = path;
        this.keyArray = keyArray;
        this.intensityArray = intensityArray;
    }

    public float[] getIntensityArray() {
        return intensityArray;
    }

    public String[] getKeyArray() {
        return keyArray;
    }

    public String getPath() {
        return path;
    }

    public String getTag() {
        return tag;
    }

    public void setIntensityArray(float[] intensityArray) {
        this.intensityArray = intensityArray;
    }

    public void setKeyArray(String[] keyArray) {
        this.keyArray = keyArray;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
