/*
 * Supplies video file frames as an OES texture. open() creates a VideoPlayer that decodes into the
 * SurfaceTexture of a PreviewSession, and the caller's listener is told when a frame is ready. The
 * wrapped player listener records the rotation and the displayed width and height before
 * forwarding each event. flipHorizontal and autoRotate are only passed to the player in open(),
 * whereas setMirror also reaches a running player. `running` becomes true once playback starts and
 * false on completion or close().
 */
package com.bytedance.labcv.common.imgsrc.video;

import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.view.Surface;
import android.widget.ImageView;

import com.bytedance.labcv.effectsdk.BytedEffectConstants;

import labcv.effect.base.imgsrc.texture.PreviewSession;
import labcv.effect.base.imgsrc.texture.TextureSource;

public class VideoTextureSource implements TextureSource<String> {
    private VideoPlayer.PlayerListener frameListener;
    private VideoPlayer.StateListener stateListener;
    private GLSurfaceView view;
    private PreviewSession texture;
    private VideoPlayer player;
    private boolean running = false;

    private boolean flipHorizontal = false;
    private boolean autoRotate = true;
    private boolean mirror = false;

    private int width;
    private int height;
    private int rotation;

    /**
     * The PreviewSession is created here, so getTextureId() returns its id even before open().
     */
    public VideoTextureSource(GLSurfaceView glSurfaceView, VideoPlayer.PlayerListener frameListener,
                              VideoPlayer.StateListener stateListener) {
        view = glSurfaceView;
        this.frameListener = frameListener;
        this.stateListener = stateListener;
        texture = new PreviewSession();
    }

    @Override
    public int getRotation() {
        return rotation;
    }

    @Override
    public void open(String inputPath, SurfaceTexture.OnFrameAvailableListener listener) {
        texture.setOnFrameAvailableListener(listener);

        player = new VideoPlayer(new Surface(texture.getSurfaceTexture()), inputPath);
        player.setFlipHorizontal(flipHorizontal);
        player.setPlayerListener(new VideoPlayer.PlayerListener() {
            @Override
            public void onError(int error) {
                frameListener.onError(error);
            }

            @Override
            public void onVideoSizeChanged(int width, int height, int rotation) {
                VideoTextureSource.this.rotation = rotation;
                // For 90 or 270 degrees the stored sides are swapped, so 1920x1080 at rotation 90
                // is reported as 1080 wide and 1920 high.
                if (VideoTextureSource.this.rotation % 180 == 90) {
                    VideoTextureSource.this.width = height;
                    VideoTextureSource.this.height = width;
                } else {
                    VideoTextureSource.this.width = width;
                    VideoTextureSource.this.height = height;
                }

                // The listener receives the player's original, unswapped size and rotation.
                if (frameListener != null)
                    frameListener.onVideoSizeChanged(width, height, rotation);
            }

            @Override
            public void onCompletion() {
                if (frameListener != null)
                    frameListener.onCompletion();
                // running is cleared only after the listener has handled completion.
                running = false;
            }
        });
        player.setStateListener(stateListener);
        player.setAutoRotate(autoRotate);
        player.setMirror(mirror);

        player.start();

        // running is set only after start() returns.
        running = true;
    }

    public void setFlipHorizontal(boolean flip) {
        flipHorizontal = flip;
    }

    public void setAutoRotate(boolean rotate) {
        autoRotate = rotate;
    }

    @Override
    public float[] getTransformMatrix() {
        return new float[0];
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
        // Before open() the value is just stored, and open() passes it to the player.
        if (player != null) {
            player.setMirror(mirror);
        }
    }

    @Override
    public float[] getModelMatrix() {
        return new float[0];
    }

    @Override
    public void close() {
        if (texture != null)
            texture.release();
        if (player != null)
            player.release();
        running = false;
    }

    @Override
    public BytedEffectConstants.TextureFormat getTextureFormat() {
        return BytedEffectConstants.TextureFormat.Texture_Oes;
    }

    @Override
    public boolean isFlipped() {
        return false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public int getTextureId() {
        // Returns -1 only while no session exists.
        return texture == null ? -1 : texture.getTextureId();
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public ImageView.ScaleType getScaleType() {
        return ImageView.ScaleType.CENTER_INSIDE;
    }

    @Override
    public void updateTexture() {
        texture.updateTexImage();
    }

    @Override
    public long getTimestamp() {
        return texture.getTimestamp();
    }

    /**
     * pause and resume are called on the player directly, so open() must come first.
     */
    public void pause() {
        player.pause();
    }

    public void resume() {
        player.resume();
    }
}
