// Stand-in for the ByteDance effect SDK's bitmap helper (com.bytedance.labcv.common.utils, obfuscated
// members): decoding within a size limit, RGBA buffers, centre clipping to an aspect ratio, and saving a
// picked image into the app's cache.
package com.bytedance.labcv.common.utils;

import android.graphics.Bitmap;
import android.util.Size;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class BitmapUtils {
    public enum BEImageDirectionMode {
        BEImageClipCenter
    }

    private static final int SAVE_MAX_SIDE = 1920;

    /** Decodes path, sub-sampled so that both sides fit maxWidth x maxHeight (0 = no limit). */
    public static Bitmap a(String path, int maxWidth, int maxHeight) {
        return com.vallalor.cloudmeeting.module_meeting_effect.effect.tools.BitmapUtils.decodeSampled(path, maxWidth, maxHeight);
    }

    /** The bitmap's pixels as an RGBA8888 buffer (row stride width * 4). */
    public static ByteBuffer a(Bitmap bitmap) {
        return com.vallalor.cloudmeeting.module_meeting_effect.effect.tools.BitmapUtils.toByteBuffer(bitmap);
    }

    /** Clips the centre of bitmap to the aspect ratio of ratio (width:height). */
    public static Bitmap a(Bitmap bitmap, Size ratio, BEImageDirectionMode mode) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int targetW = w;
        int targetH = w * ratio.getHeight() / ratio.getWidth();
        if (targetH > h) {
            targetH = h;
            targetW = h * ratio.getWidth() / ratio.getHeight();
        }
        if (targetW == w && targetH == h) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, (w - targetW) / 2, (h - targetH) / 2, targetW, targetH);
    }

    /** Decodes the image at src (longest side at most 1920) and saves it as JPEG at dst. */
    public static boolean a(String src, String dst) {
        Bitmap bitmap = a(src, SAVE_MAX_SIDE, SAVE_MAX_SIDE);
        if (bitmap == null) {
            return false;
        }
        File out = new File(dst);
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        try (OutputStream os = new FileOutputStream(out)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            return false;
        }
    }
}
