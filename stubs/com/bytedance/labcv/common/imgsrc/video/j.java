// Stand-in for the ByteDance effect SDK's video-file image source (com.bytedance.labcv.common.imgsrc.video,
// obfuscated name j): plays a video file into an OES texture through MediaPlayer and a SurfaceTexture;
// the listener hears when playback ends.
package com.bytedance.labcv.common.imgsrc.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.view.Surface;
import android.widget.ImageView;

import app.camera.ImageSourceProvider;

import com.bytedance.labcv.effectsdk.BytedEffectConstants;

public class j implements ImageSourceProvider<String> {
    private final e.d listener;
    private final g recorder;
    private final float[] transform = new float[16];
    private MediaPlayer player;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private int textureId;
    private volatile int width;
    private volatile int height;
    private volatile boolean ready;

    public j(Context context, e.d listener, g recorder) {
        this.listener = listener;
        this.recorder = recorder;
        Matrix.setIdentityM(transform, 0);
    }

    @Override
    public void start(String path, SurfaceTexture.OnFrameAvailableListener frameListener) {
        close();
        int[] tex = new int[1];
        GLES20.glGenTextures(1, tex, 0);
        textureId = tex[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(frameListener);
        surface = new Surface(surfaceTexture);
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setSurface(surface);
            player.setOnVideoSizeChangedListener((mp, w, h) -> {
                width = w;
                height = h;
            });
            player.setOnCompletionListener(mp -> {
                if (recorder != null) {
                    recorder.a();
                }
                if (listener != null) {
                    listener.a();
                }
            });
            player.prepare();
            width = player.getVideoWidth();
            height = player.getVideoHeight();
            player.start();
            ready = true;
        } catch (Exception ex) {
            close();
        }
    }

    @Override
    public void updateFrame() {
        if (surfaceTexture != null) {
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(transform);
        }
    }

    @Override
    public void close() {
        ready = false;
        if (player != null) {
            player.release();
            player = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = 0;
        }
    }

    @Override
    public boolean isReady() {
        return ready && width > 0 && height > 0;
    }

    @Override
    public int getTextureId() {
        return textureId;
    }

    @Override
    public BytedEffectConstants.TextureFormat getTextureFormat() {
        return BytedEffectConstants.TextureFormat.Texture_Oes;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getRotation() {
        return 0;
    }

    @Override
    public boolean isFlipped() {
        return false;
    }

    @Override
    public float[] getTransformMatrix() {
        return transform;
    }

    @Override
    public ImageView.ScaleType getScaleType() {
        return ImageView.ScaleType.CENTER_INSIDE;
    }
}
