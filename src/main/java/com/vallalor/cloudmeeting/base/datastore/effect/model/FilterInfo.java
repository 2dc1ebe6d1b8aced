/*
 * Holds a single filter: the resource path to load and the intensity to apply, both settable after
 * construction.
 */
package com.vallalor.cloudmeeting.base.datastore.effect.model;

public class FilterInfo {
    private String path;
    private float intensity;

    public FilterInfo(String path, float intensity) {
        this.path = path;
        this.intensity = intensity;
    }

    public float getIntensity() {
        return intensity;
    }

    public String getPath() {
        return path;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
