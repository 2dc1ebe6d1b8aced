// Stand-in for the ByteDance effect SDK's output recorder (com.bytedance.labcv.common.imgsrc.video,
// obfuscated name g): reads each processed frame back from its texture (GL thread) and appends the
// raw RGBA pixels to a file in the temp folder; b() is that file's path, a() closes it.
package com.bytedance.labcv.common.imgsrc.video;

import android.opengl.EGLContext;
import android.opengl.GLES20;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class g {
    private final File output = new File(System.getProperty("java.io.tmpdir"),
            "effect_record_" + System.currentTimeMillis() + ".rgba");
    private FileOutputStream stream;
    private int frameBuffer;
    private long lastFrameMs;

    /** Appends the frame in texture (width x height) at most fps times a second. */
    public void a(EGLContext context, int texture, int width, int height, int fps, float[] matrix) {
        long now = System.currentTimeMillis();
        if (fps > 0 && now - lastFrameMs < 1000 / fps) {
            return;
        }
        lastFrameMs = now;
        if (frameBuffer == 0) {
            int[] fb = new int[1];
            GLES20.glGenFramebuffers(1, fb, 0);
            frameBuffer = fb[0];
        }
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture, 0);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        try {
            if (stream == null) {
                stream = new FileOutputStream(output, true);
            }
            byte[] bytes = new byte[pixels.capacity()];
            pixels.get(bytes);
            stream.write(bytes);
        } catch (IOException ignored) {
        }
    }

    public String b() {
        return output.getAbsolutePath();
    }

    public void a() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
            stream = null;
        }
        if (frameBuffer != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{frameBuffer}, 0);
            frameBuffer = 0;
        }
    }
}
