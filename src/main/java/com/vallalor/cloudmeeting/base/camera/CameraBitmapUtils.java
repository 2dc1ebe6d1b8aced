package com.vallalor.cloudmeeting.base.camera;

import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

/** Frames from camera2 ImageReaders as packed YUV byte arrays. */
public class CameraBitmapUtils {
    public static final int COLOR_FORMAT_I420 = 1;
    public static final int COLOR_FORMAT_NV21 = 2;

    /**
     * Packs a YUV_420_888 image (its crop rectangle) as I420 (colorFormat 1: Y, U, V planes) or
     * NV21 (2: Y, then interleaved V/U). Other image formats give null.
     */
    public static byte[] convertImageToYuv(Image image, int colorFormat) {
        if (image.getFormat() != ImageFormat.YUV_420_888
                || (colorFormat != COLOR_FORMAT_I420 && colorFormat != COLOR_FORMAT_NV21)) {
            return null;
        }
        int width = image.getCropRect().width();
        int height = image.getCropRect().height();
        int left = image.getCropRect().left;
        int top = image.getCropRect().top;
        Image.Plane[] planes = image.getPlanes();
        byte[] data = new byte[width * height * 3 / 2];
        int ySize = width * height;
        for (int p = 0; p < planes.length; p++) {
            int shift = p == 0 ? 0 : 1;
            int planeWidth = width >> shift;
            int planeHeight = height >> shift;
            int offset;
            int step;
            if (p == 0) {
                offset = 0;
                step = 1;
            } else if (colorFormat == COLOR_FORMAT_I420) {
                offset = p == 1 ? ySize : ySize + ySize / 4;
                step = 1;
            } else {
                offset = p == 1 ? ySize + 1 : ySize;
                step = 2;
            }
            ByteBuffer buffer = planes[p].getBuffer();
            int rowStride = planes[p].getRowStride();
            int pixelStride = planes[p].getPixelStride();
            for (int row = 0; row < planeHeight; row++) {
                int rowStart = ((top >> shift) + row) * rowStride + (left >> shift) * pixelStride;
                for (int col = 0; col < planeWidth; col++) {
                    data[offset] = buffer.get(rowStart + col * pixelStride);
                    offset += step;
                }
            }
        }
        return data;
    }
}
