/*
 * Mutable integer 3D point whose public x, y and z fields, zero by default, can also be reached
 * through plain getters and setters.
 */
package com.bytedance.labcv.common.model;

public class Point3D {
    public int x, y, z;

    public int getZ() {
        return z;
    }

    public void setZ(int z) {
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
