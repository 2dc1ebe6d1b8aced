package com.vallalor.cloudmeeting.meet.bean;

import java.io.Serializable;

/** Where one cell of a custom layout lies, as fractions of the container, and its stacking order. */
public class AreaInfo implements Serializable {
    private float left;
    private float top;
    private float width;
    private float height;
    private int zIndex;

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public int getzIndex() {
        return zIndex;
    }

    public void setzIndex(int zIndex) {
        this.zIndex = zIndex;
    }
}
