package com.vallalor.cloudmeeting.module_meeting_effect.effect.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.jess.arms.sensor.OrientationConfig;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Background pictures for the in-meeting effect: decoded for the device orientation, as RGBA buffers. */
public class BitmapUtils {

    /**
     * Decodes path sub-sampled to fit maxWidth x maxHeight, turned for the orientation (an
     * OrientationConfig value) and mirrored for the front camera.
     */
    public static Bitmap decodeBitmap(String path, int maxWidth, int maxHeight, int orientation, boolean cameraFront) {
        Bitmap bitmap = decodeSampled(path, maxWidth, maxHeight);
        if (bitmap == null) {
            return null;
        }
        int degrees;
        switch (orientation) {
            case OrientationConfig.LANDSCAPE_LEFT:
                degrees = 90;
                break;
            case OrientationConfig.LANDSCAPE_RIGHT:
                degrees = 270;
                break;
            case OrientationConfig.PORTRAIT_REVERSE:
                degrees = 180;
                break;
            default:
                degrees = 0;
        }
        if (degrees == 0 && !cameraFront) {
            return bitmap;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees);
        if (cameraFront) {
            m.postScale(-1f, 1f);
        }
        Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        if (turned != bitmap) {
            bitmap.recycle();
        }
        return turned;
    }

    /** Decodes path, sub-sampled so that both sides fit maxWidth x maxHeight (0 = no limit). */
    public static Bitmap decodeSampled(String path, int maxWidth, int maxHeight) {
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

    /** The bitmap's pixels as RGBA8888 (row stride width * 4). */
    public static ByteBuffer toByteBuffer(Bitmap bitmap) {
        Bitmap src = bitmap.getConfig() == Bitmap.Config.ARGB_8888 ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, false);
        ByteBuffer buffer = ByteBuffer.allocateDirect(src.getWidth() * src.getHeight() * 4).order(ByteOrder.nativeOrder());
        src.copyPixelsToBuffer(buffer);
        buffer.position(0);
        return buffer;
    }
}
