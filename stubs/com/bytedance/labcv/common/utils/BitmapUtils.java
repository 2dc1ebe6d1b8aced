// Stand-in for the ByteDance effect SDK's bitmap helper (com.bytedance.labcv.common.utils, obfuscated
// members): decoding within a size limit, RGBA buffers, centre clipping to an aspect ratio, and saving a
// picked image into the app's cache.
package com.bytedance.labcv.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Size;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BitmapUtils {
    public enum BEImageDirectionMode {
        BEImageClipCenter
    }

    private static final int SAVE_MAX_SIDE = 1920;

    /** Decodes path, sub-sampled so that both sides fit maxWidth x maxHeight (0 = no limit). */
    public static Bitmap a(String path, int maxWidth, int maxHeight) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            while ((maxWidth > 0 && bounds.outWidth / sample > maxWidth)
                    || (maxHeight > 0 && bounds.outHeight / sample > maxHeight)) {
                sample *= 2;
            }
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(path, opts);
    }

    /** The bitmap's pixels as an RGBA8888 buffer (row stride width * 4). */
    public static ByteBuffer a(Bitmap bitmap) {
        Bitmap src = bitmap.getConfig() == Bitmap.Config.ARGB_8888 ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, false);
        ByteBuffer buffer = ByteBuffer.allocateDirect(src.getWidth() * src.getHeight() * 4).order(ByteOrder.nativeOrder());
        src.copyPixelsToBuffer(buffer);
        buffer.position(0);
        return buffer;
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
