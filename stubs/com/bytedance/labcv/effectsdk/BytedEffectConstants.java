// Stand-in for the ByteDance effect SDK's constants (com.bytedance.labcv.effectsdk, native SDK, no
// registry serves it): the enums the app passes to the renderer.
package com.bytedance.labcv.effectsdk;

public class BytedEffectConstants {
    public enum TextureFormat {
        Texture_Oes,
        Texure2D
    }

    public enum Rotation {
        CLOCKWISE_ROTATE_0,
        CLOCKWISE_ROTATE_90,
        CLOCKWISE_ROTATE_180,
        CLOCKWISE_ROTATE_270
    }

    public enum PixlFormat {
        RGBA8888(4),
        BGR8888(4),
        RGB888(3),
        BGR888(3);

        public final int bytesPerPixel;

        PixlFormat(int bytesPerPixel) {
            this.bytesPerPixel = bytesPerPixel;
        }
    }

    public enum GestureEventCode {
        TAP,
        PAN,
        ROTATE,
        SCALE,
        LONG_PRESS,
        DOUBLE_CLICK
    }

    public enum TouchEventCode {
        BEGAN,
        MOVED,
        STATIONARY,
        ENDED,
        CANCELLED
    }
}
