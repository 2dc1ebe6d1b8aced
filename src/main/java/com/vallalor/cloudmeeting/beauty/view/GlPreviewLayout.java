/*
 * Renders a camera, video or still-image source onto a GL surface, passing each frame through an
 * optional effect stage, and draws only when a redraw is requested. setSrcConfig builds the source
 * provider. onSurfaceCreated runs on the GL thread: it reads the device texture limit, starts the
 * source and initialises the effect manager. Each onDrawFrame pulls a frame from the provider and
 * turns it into an upright 2D texture in buildInputFrame. It then runs the texture through
 * processFrame, scales the result onto the surface in renderOutput and hands it to the video
 * source when one exists. pauseRendering queues the release of GL-side resources onto the GL
 * thread.
 */
package com.vallalor.cloudmeeting.beauty.view;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.ThumbnailUtils;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Size;
import android.widget.ImageView;

import app.camera.ImageSourceProvider;
import app.camera.image.ImageSource;
import app.camera.preview.CameraImageSource;
import app.effect.control.EffectHelper;
import app.effect.setting.EffectSettings;
import app.util.EffectLogger;
import app.util.OrientationHelper2;
import app.util.TextureProcessor;
import app.util.timing.Profiler;
import effect.cache.EffectDefinitions;

import com.bytedance.labcv.common.config.ImageSourceConfig;
import com.bytedance.labcv.common.imgsrc.video.e;
import com.bytedance.labcv.common.imgsrc.video.j;
import com.bytedance.labcv.common.model.c;
import com.bytedance.labcv.common.model.d;
import com.bytedance.labcv.common.utils.BitmapUtils;
import com.bytedance.labcv.core.effect.b_2;
import com.bytedance.labcv.effectsdk.BytedEffectConstants;
import com.vallalor.cloudmeeting.mobilesdk.R;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 1. 裁剪缩放逻辑
 * 2. 显示模式
 * 3. 镜像处理逻辑
 */
public class GlPreviewLayout extends GLSurfaceView implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener, b_2.a_2 {

    /**
     * Upper bound for decoded image sides. onSurfaceCreated lowers it to the device's
     * GL_MAX_TEXTURE_SIZE when that is smaller, so a device reporting 2048 gives 2048 instead of
     * 3000.
     */
    protected int maxTextureSize = 3000;

    /**
     * Volatile because pauseRendering and resumeRendering write it on the calling thread, while
     * onDrawFrame reads it on the GL thread.
     */
    protected volatile boolean paused = false;
    /**
     * Read in processFrame on the GL thread; setEffectOn may write it from another thread.
     */
    protected volatile boolean effectOn = true;
    /**
     * Cleared by the first a() callback, so the trailing resetEffects in a() can run at most once.
     */
    protected boolean resetPending = true;
    /**
     * Set inside the GL task queued by pauseRendering; a() checks it before calling h() when
     * effects are disabled.
     */
    protected boolean released = false;
    /**
     * Takes effect only when the provider also reports isFlipped; the two together set the second
     * flip flag in buildInputFrame.
     */
    protected boolean mirror = true;
    protected boolean firstLaunch;

    protected ImageSourceProvider imageSourceProvider;
    protected TextureProcessor textureProcessor;

    private OnErrorListener errorListener;
    private OnVideoThumbShowListener videoThumbShowListener;
    protected EffectSettings effectConfig;
    protected b_2 effectManager = null;
    protected com.bytedance.labcv.common.utils.d frameStats;

    /**
     * processFrame reuses this single instance, so every caller sees it overwritten by the next
     * draw. onDrawFrame reads it again after rendering to feed the video source.
     */
    protected d outputFrame = new d();
    protected c sourceFrame = new c();
    protected c backupFrame = new c();

    /**
     * Stay 0 until onSurfaceChanged first reports a non-zero size.
     */
    protected int surfaceWidth = 0;
    protected int surfaceHeight = 0;
    /**
     * Upright frame size: width and height are swapped for 90 and 270 degree rotations.
     */
    protected int frameWidth = 0;
    protected int frameHeight = 0;

    /**
     * Only created when srcConfig.f() is true; it is then shared with the video provider and with
     * onDrawFrame.
     */
    protected com.bytedance.labcv.common.imgsrc.video.g videoSource;
    protected ImageSourceConfig srcConfig = null;

    public GlPreviewLayout(Context context) {
        super(context);
        initView();
    }

    public GlPreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    /**
     * Draws the processed texture over the whole surface using the provider's scale type. It logs
     * and skips when the id is not a live GL texture.
     */
    private void renderOutput(d outFrame) {
        if (outFrame == null) {
            return;
        }

        if (!GLES20.glIsTexture(outFrame.b())) {
            EffectLogger.logError("output texture not a valid texture");
            return;
        }

        TextureProcessor.Options opt = (new TextureProcessor.Options()).configure(imageSourceProvider.getScaleType(), 0, outFrame.c(), outFrame.a(), surfaceWidth, surfaceHeight);
        textureProcessor.render(outFrame.b(), BytedEffectConstants.TextureFormat.Texure2D, surfaceWidth, surfaceHeight, opt.build());
    }

    /**
     * Runs on the thread calling setSrcConfig, before any GL work. It only builds the provider;
     * starting it waits for onSurfaceCreated. A null config or a null type leaves the provider
     * unchanged.
     */
    private void initImageSource() {
        if (srcConfig == null) {
            return;
        }
        if (srcConfig.f()) {
            videoSource = new com.bytedance.labcv.common.imgsrc.video.g();
        }
        if (srcConfig.e() == null) {
            return;
        }
        switch (srcConfig.e()) {
            case TYPE_CAMERA:
                imageSourceProvider = new CameraImageSource(getContext().getApplicationContext(), this);
                OrientationHelper2.start(getContext());
                break;
            case TYPE_VIDEO:
                // The no-argument callback posts to the UI thread and reports through
                // errorListener with code -1. The message is video_process_ok plus
                // videoSource.b(), or an empty string when there is no videoSource.
                imageSourceProvider = new j(null, new e.d() {

                    @Override
                    public void a() {
                        GlPreviewLayout.this.post(() -> {
                            String msg = "";
                            if (videoSource != null) {
                                msg = getResources().getString(R.string.video_process_ok) + videoSource.b();
                                EffectLogger.logDebug(msg);
                            }
                            if (errorListener != null) {
                                errorListener.onError(-1, msg);
                            }
                        });
                    }

                    @Override
                    public void a(int fps) {

                    }

                    @Override
                    public void a(int fps, int size, int bitrate) {

                    }
                }, videoSource);
                // Signals a ready thumbnail at once with a null bitmap; onSurfaceCreated later
                // posts the real video thumbnail.
                if (videoThumbShowListener != null) {
                    videoThumbShowListener.onThumbReady(true, null);
                }
                break;
            case TYPE_IMAGE:
                imageSourceProvider = new ImageSource();
                break;
        }
    }

    /**
     * Chooses GLES 3 when the device reports reqGlEsVersion of at least 0x30000, otherwise GLES 2.
     * setEGLContextClientVersion must come before setRenderer. With WHEN_DIRTY, frames are drawn
     * only after requestRender.
     */
    private void initView() {
        textureProcessor = new TextureProcessor();
        frameStats = new com.bytedance.labcv.common.utils.d();
        int version = 2;

        ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        if (info.reqGlEsVersion >= 0x30000) {
            version = 3;
        }

        setEGLContextClientVersion(version);
        setRenderer(this);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /**
     * Returns the bitmap only when decoding succeeds and both sides fit maxTextureSize; otherwise
     * it posts an error to the UI thread and returns null. Example: a 4000x3000 result with a 3000
     * limit yields null and pic_unsupport_size.
     */
    protected Bitmap decodeBitmap(String path, int imgWidth, int imgHeight) {

        EffectLogger.logDebug("requestWidth =" + imgWidth);
        EffectLogger.logDebug("requestHeight =" + imgHeight);
        Bitmap bitmap = BitmapUtils.a(path, imgWidth, imgHeight);
        Runnable errorTask;
        if (bitmap == null) {
            errorTask = new Runnable() {
                @Override
                public void run() {
                    if (errorListener != null) {
                        errorListener.onError(-1, getContext().getResources().getString(R.string.pic_decode_failed));
                    }
                }
            };
        } else {
            EffectLogger.logDebug("bitmap 尺寸：" + bitmap.getWidth() + "  " + bitmap.getHeight() + "  mMaxTextureSize =" + maxTextureSize);
            if (bitmap.getWidth() <= maxTextureSize && bitmap.getHeight() <= maxTextureSize) {
                return bitmap;
            }
            errorTask = new Runnable() {
                @Override
                public void run() {
                    if (errorListener != null) {
                        errorListener.onError(-1, getContext().getResources().getString(R.string.pic_unsupport_size));
                    }
                }
            };
        }
        post(errorTask);
        return null;
    }

    public int getMaxTextureSize() {
        return maxTextureSize;
    }

    /**
     * Returns a new frame per call, or null without a provider. A rotation of 90 or 270 swaps the
     * sides, so 1280x720 at 90 becomes 720x1280.
     */
    protected c buildInputFrame() {
        if (imageSourceProvider == null) {
            return null;
        }
        c frame = new c();
        frameWidth = imageSourceProvider.getWidth();
        frameHeight = imageSourceProvider.getHeight();
        frame.c(imageSourceProvider.getTextureId());
        frame.a(OrientationHelper2.getRotationEnum());
        // Conversion runs when the source is rotated or its format is not 2D. Otherwise the
        // provider's texture id is used as is.
        if (imageSourceProvider.getRotation() % 180 == 90 || imageSourceProvider.getTextureFormat() != BytedEffectConstants.TextureFormat.Texure2D) {
            if (imageSourceProvider.getRotation() % 180 == 90) {
                frameWidth = imageSourceProvider.getHeight();
                frameHeight = imageSourceProvider.getWidth();
            }

            // The first flip flag is always false; the second is true only when mirror and the
            // provider's isFlipped are both true.
            TextureProcessor.Options op = (new TextureProcessor.Options())
                    .setRotation(imageSourceProvider.getRotation())
                    .setFlip(false, mirror && imageSourceProvider.isFlipped());
            frame.c(textureProcessor.convert(
                    imageSourceProvider.getTextureId(),
                    imageSourceProvider.getTextureFormat(),
                    BytedEffectConstants.TextureFormat.Texure2D,
                    imageSourceProvider.getWidth(),
                    imageSourceProvider.getHeight(),
                    op));
        }
        frame.d(frameWidth);
        frame.b(frameHeight);
        return frame;
    }

    /**
     * Hook that returns false here. A subclass returning true makes onDrawFrame clear the screen
     * but skip updating, processing and rendering the frame.
     */
    protected boolean skipProcessing() {
        return false;
    }

    /**
     * Returns the shared outputFrame. When effects are off, when no effect manager is set, or when
     * the manager call returns false, the output falls back to frame.e().
     */
    public d processFrame(c frame) {

        Profiler.begin("totalProcess");

        // A new texture is created on every call from frame.f() and frame.c(), the same values
        // later copied into outputFrame.
        int outTexId = textureProcessor.createTexture(frame.f(), frame.c());
        int currentOutput = outTexId;
        if (effectOn && effectManager != null) {
            if (effectManager != null) {
                effectManager.b(imageSourceProvider.isFlipped());
                imageSourceProvider.getTransformMatrix();
                // System.nanoTime supplies the timestamp passed with this frame.
                long timestamp = System.nanoTime();
                if (!effectManager.a(frame.e(), outTexId, frame.f(), frame.c(), frame.d(), timestamp)) {
                    currentOutput = frame.e();
                }
            }
        } else {
            currentOutput = frame.e();
        }
        Profiler.end("totalProcess");
        outputFrame.b(currentOutput);
        outputFrame.c(frame.f());
        outputFrame.a(frame.c());
        return outputFrame;
    }

    /**
     * With EffectHelper enabled, effects are reset on a first launch, an empty feature name, or a
     * name matching none of the three listed features; otherwise applyEffects runs. Because &&
     * binds tighter than ||, the three equals checks form one group.
     */
    @Override
    public void a() {
        if (EffectHelper.isEnabled()) {
            if (isFirstLaunch() || TextUtils.isEmpty(effectConfig.getFeatureName()) || !effectConfig.getFeatureName().equals("feature_beauty_lite")
                    && !effectConfig.getFeatureName().equals("feature_beauty_standard")
                    && !effectConfig.getFeatureName().equals("feature_style_makeup")) {
                resetEffects();
            } else {
                applyEffects();
            }
        } else {
            // When effects are disabled, h() is called only after pauseRendering has marked the
            // view released.
            if (released && effectManager != null) {
                effectManager.h();
            }
        }

        if (!resetPending) {
            return;
        }
        resetPending = false;

        if (!EffectHelper.isEnabled()) {
            resetEffects();
        }
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    /**
     * Walks the effect nodes in list order and ignores names other than "filter" and
     * "composer_node". An enabled filter passes its path and value. An enabled composer node
     * passes path, key and value.
     */
    protected void applyEffects() {
        ArrayList<EffectDefinitions.EffectNode> nodes = EffectHelper.getEffectNodes();
        if (nodes == null) {
            return;
        }

        if (effectManager == null) {
            return;
        }
        boolean hasFilter = false;
        for (EffectDefinitions.EffectNode node : nodes) {
            if (node.name.equals("filter")) {
                if (node.enabled) {
                    effectManager.a(node.path);
                    effectManager.a(node.value);
                    hasFilter = true;
                }
            } else if (node.name.equals("composer_node")) {
                if (node.enabled) {
                    effectManager.a(node.path, node.key, node.value);
                }
            }
        }

        // When no enabled filter node was seen, null is passed; the cast selects the String
        // overload of a.
        if (!hasFilter) {
            effectManager.a((String) null);
        }
    }

    public interface OnErrorListener {
        void onError(int code, String message);
    }

    /**
     * Pauses the GL thread at once. The release work is queued as a GL-thread event, because
     * textures belong to the GL context.
     */
    public void pauseRendering() {
        super.onPause();
        paused = true;
        frameStats.e();
        queueEvent(new Runnable() {
            @Override
            public void run() {
                effectManager.a();
                released = true;
                textureProcessor.release();
                if (imageSourceProvider != null) {
                    imageSourceProvider.close();
                }
                if (videoSource != null) {
                    videoSource.a();
                }
            }
        });
    }

    /**
     * Only clears paused; the provider is started again in onSurfaceCreated.
     */
    public void resumeRendering() {
        super.onResume();
        paused = false;
    }

    /**
     * Passes empty strings to both a and c of the effect manager.
     */
    public void resetEffects() {
        EffectLogger.logDebug("resetDefault");
        if (effectManager != null) {
            effectManager.a("");
            effectManager.c("");
        }
    }

    /**
     * Draws the current frame again (with the effects now set).
     */
    public void refresh() {
        requestRender();
    }

    /**
     * Restarts only a video provider, on the GL thread, using srcConfig.b() as the media path and
     * this view as the frame listener.
     */
    public void reloadSource() {
        queueEvent(() -> {
            if (imageSourceProvider instanceof j) {
                imageSourceProvider.start(srcConfig.b(), this);
            }
        });
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (paused) {
            return;
        }
        // Nothing is drawn until the provider exists and reports ready.
        if (imageSourceProvider == null || !imageSourceProvider.isReady()) {
            return;
        }
        if (textureProcessor == null) {
            return;
        }

        long drawStartMs = System.currentTimeMillis();
        // Clears to fully transparent black before drawing.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if (!skipProcessing()) {
            // updateFrame must run before buildInputFrame so the texture holds the latest image.
            imageSourceProvider.updateFrame();

            c frame = buildInputFrame();
            boolean isShowCenterInside = imageSourceProvider.getScaleType() == ImageView.ScaleType.CENTER_INSIDE;
            // Receives the view size, the upright frame size and whether the scale type is
            // CENTER_INSIDE.
            com.bytedance.labcv.common.utils.g.a().a(getWidth(), getHeight(), frame.f(), frame.c(), isShowCenterInside);
            renderOutput(processFrame(frame));
        }

        if (videoSource != null) {
            videoSource.a(EGL14.eglGetCurrentContext(), outputFrame.b(), outputFrame.c(), outputFrame.a(), 30, imageSourceProvider.getTransformMatrix());
        }

        // A still image has no frame callback, so it requests its own next draw. The sleep happens
        // on the GL thread: a 12 ms draw sleeps 18 ms, while a draw of 30 ms or more does not
        // sleep.
        if (imageSourceProvider instanceof ImageSource) {
            requestRender();
            try {
                long drawEndMs = System.currentTimeMillis() - drawStartMs;

                // a still image is redrawn at most once every 30 ms
                if (drawEndMs < 30) {
                    Thread.sleep(30 - drawEndMs);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        frameStats.a();
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        requestRender();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // A zero width or height keeps the previous surface size.
        if (width == 0 || height == 0) {
            return;
        }
        surfaceWidth = width;
        surfaceHeight = height;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        EffectLogger.logDebug("onSurfaceCreated");
        int[] data = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, data, 0);

        // Results of 1 or less are ignored, keeping the current limit.
        if (data[0] > 1) {
            maxTextureSize = Integer.min(data[0], maxTextureSize);
        }
        // These early returns also skip the effect manager initialisation at the end.
        if (imageSourceProvider == null) {
            EffectLogger.logError("null == imageSourceProvider  when onSurfaceCreated invoked");
            return;
        }
        if (srcConfig == null || TextUtils.isEmpty(srcConfig.b())) {
            EffectLogger.logError("media is empty  when onSurfaceCreated invoked");
            return;
        }

        if (imageSourceProvider instanceof j) {
            // The thumbnail is built on the UI thread from srcConfig.b() as a file path.
            post(() -> {
                if (videoThumbShowListener != null) {
                    videoThumbShowListener.onThumbReady(true, ThumbnailUtils.createVideoThumbnail(srcConfig.b(), MediaStore.Video.Thumbnails.FULL_SCREEN_KIND));
                }
            });
        } else if (imageSourceProvider instanceof CameraImageSource) {
            // srcConfig.b() is read as a camera id; any value other than 0 or 1 becomes 1, so "2"
            // opens camera 1. The preview size is applied only when both requested sides are
            // non-zero.
            int cameraId = Integer.valueOf(srcConfig.b());
            if (cameraId != 1 && cameraId != 0) {
                cameraId = 1;
            }
            if (srcConfig.d() != 0 && srcConfig.c() != 0) {
                ((CameraImageSource) imageSourceProvider).setPreviewSize(srcConfig.d(), srcConfig.c());
            }
            EffectLogger.logError("come to open camera");
            imageSourceProvider.start(Integer.valueOf(cameraId), this);
        } else if (imageSourceProvider instanceof ImageSource) {
            // Decoding uses d() and c() as the requested size. The crop branch is taken only when
            // the runtime class's simple name equals QRScanActivity, cutting a centred 9:16
            // region.
            Bitmap bitmap = decodeBitmap(srcConfig.b(), srcConfig.d(), srcConfig.c());
            if (bitmap != null && !bitmap.isRecycled()) {
                if (getClass().getSimpleName().equals("QRScanActivity")) {
                    Bitmap bitmapCut = BitmapUtils.a(bitmap, new Size(9, 16), BitmapUtils.BEImageDirectionMode.BEImageClipCenter);
                    imageSourceProvider.setImage(bitmapCut, null);
                } else {
                    imageSourceProvider.setImage(bitmap, null);
                }
                // Triggers the first draw; later redraws come from the loop in onDrawFrame.
                requestRender();
            }
        }

        frameStats.d();
        // A non-zero result from f() is only logged; rendering continues.
        if (effectManager != null) {
            int ret = effectManager.f();
            if (ret != 0) {
                EffectLogger.logError("mEffectManager.init() fail!! error code =" + ret);
            }
        }
    }

    public void setEffectConfig(EffectSettings effectConfig) {
        this.effectConfig = effectConfig;
    }

    public void setEffectManager(b_2 effectManager) {
        this.effectManager = effectManager;
    }

    public void setEffectOn(boolean effectOn) {
        this.effectOn = effectOn;
    }


    public void setIsFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnVideoThumbShowListener(OnVideoThumbShowListener listener) {
        videoThumbShowListener = listener;
    }

    /**
     * Must be called before the surface is created. Otherwise onSurfaceCreated finds no provider,
     * logs and returns without starting anything.
     */
    public void setSrcConfig(ImageSourceConfig srcConfig) {
        this.srcConfig = srcConfig;
        initImageSource();
    }


    public interface OnVideoThumbShowListener {
        void onThumbReady(boolean success, Bitmap bitmap);
    }

}
