// Stand-in for the ByteDance effect SDK's processing input (com.bytedance.labcv.common.model,
// obfuscated name c): texture id, size and rotation of one frame.
package com.bytedance.labcv.common.model;

import com.bytedance.labcv.effectsdk.BytedEffectConstants;

public class c {
    private int texture;
    private int width;
    private int height;
    private BytedEffectConstants.Rotation rotation = BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_0;

    public void c(int texture) {
        this.texture = texture;
    }

    public void d(int width) {
        this.width = width;
    }

    public void b(int height) {
        this.height = height;
    }

    public void a(BytedEffectConstants.Rotation rotation) {
        this.rotation = rotation;
    }

    /** Texture id. */
    public int e() {
        return texture;
    }

    /** Width. */
    public int f() {
        return width;
    }

    /** Height. */
    public int c() {
        return height;
    }

    /** Rotation. */
    public BytedEffectConstants.Rotation d() {
        return rotation;
    }
}
