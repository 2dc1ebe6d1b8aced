// Stand-in for the ByteDance effect SDK's processing output (com.bytedance.labcv.common.model,
// obfuscated name d): texture id and size of the processed frame.
package com.bytedance.labcv.common.model;

public class d {
    private int texture;
    private int width;
    private int height;

    public void b(int texture) {
        this.texture = texture;
    }

    public void c(int width) {
        this.width = width;
    }

    public void a(int height) {
        this.height = height;
    }

    /** Texture id. */
    public int b() {
        return texture;
    }

    /** Width. */
    public int c() {
        return width;
    }

    /** Height. */
    public int a() {
        return height;
    }
}
