// Stand-in for the ByteDance effect SDK's video-file image source (com.bytedance.labcv.common.imgsrc.video,
// obfuscated name j): plays a video file into an OES texture through MediaPlayer and a SurfaceTexture;
// the listener hears when playback ends.
package com.bytedance.labcv.common.imgsrc.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;

import app.camera.TextureImageSource;

public class j extends TextureImageSource<String> {
    private final e.d listener;
    private final g recorder;
    private MediaPlayer player;
    private Surface surface;
    private volatile boolean ready;

    public j(Context context, e.d listener, g recorder) {
        this.listener = listener;
        this.recorder = recorder;
    }

    @Override
    public void start(String path, SurfaceTexture.OnFrameAvailableListener frameListener) {
        close();
        surface = new Surface(openSurfaceTexture(frameListener));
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
        releaseTexture();
    }

    @Override
    public boolean isReady() {
        return ready && width > 0 && height > 0;
    }
}
