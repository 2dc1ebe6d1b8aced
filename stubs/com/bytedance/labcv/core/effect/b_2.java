// Stand-in for the ByteDance effect SDK's effect manager (com.bytedance.labcv.core.effect, obfuscated
// name b_2; native renderer, no registry serves it). It keeps the effect state the app sets (compose
// nodes and their intensities, sticker, background, filter, cached background images) and starts the
// renderer through RenderManager.init, which runs the licence check. Only an accepted licence
// initialises the engine and calls the listener's a(); until then every processing call answers false,
// so callers keep their input texture.
package com.bytedance.labcv.core.effect;

import android.content.Context;

import com.bytedance.labcv.core.license.EffectLicenseProvider;
import com.bytedance.labcv.effectsdk.BytedEffectConstants;
import com.bytedance.labcv.effectsdk.RenderManager;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class b_2 {

    /** Engine listener: a() when the engine is initialised; gesture and touch forwarding. */
    public interface a_2 {
        default void a() {
        }

        default void a(BytedEffectConstants.GestureEventCode gestureEvent, float x, float y,
                       float xOffset, float yOffset, float scale) {
        }

        default void a(BytedEffectConstants.TouchEventCode touchEventCode, float x, float y,
                       float force, float majorRadius, int event, int pointerId) {
        }
    }

    private final Context context;
    private final c resourceProvider;
    private final com.bytedance.labcv.core.license.b_2 licenseProvider;
    private a_2 listener;
    private boolean initialized;
    private int initResult = -1;
    private boolean cameraFront = true;

    private final Set<String> composeNodes = new LinkedHashSet<>();
    private final Map<String, Float> nodeIntensities = new LinkedHashMap<>();
    private final Map<String, ByteBuffer> cachedTextures = new LinkedHashMap<>();
    private String stickerPath;
    private String backgroundPath;
    private String filterPath;
    private float filterIntensity;
    private long lastTimestamp;

    public b_2(Context context, c resourceProvider, com.bytedance.labcv.core.license.b_2 licenseProvider) {
        this.context = context;
        this.resourceProvider = resourceProvider;
        this.licenseProvider = licenseProvider;
    }

    /** Sets the engine listener. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Initialises the renderer; returns its code (0 on success). */
    public int f() {
        initResult = new RenderManager().init(context, resourceProvider.getModelPath(), licenseProvider.a(), true,
                licenseProvider.d() == EffectLicenseProvider.LICENSE_MODE_ENUM.ONLINE_LICENSE, 1);
        initialized = initResult == 0;
        if (initialized && listener != null) {
            listener.a();
        }
        return initResult;
    }

    /** Releases the renderer. */
    public void a() {
        initialized = false;
        cachedTextures.clear();
    }

    /** Drops every effect that was set. */
    public void h() {
        composeNodes.clear();
        nodeIntensities.clear();
        cachedTextures.clear();
        stickerPath = null;
        backgroundPath = null;
        filterPath = null;
        filterIntensity = 0f;
    }

    /** Front camera flag, used for mirrored stickers. */
    public void b(boolean front) {
        cameraFront = front;
    }

    /**
     * Processes srcTexture into dstTexture. Without an initialised engine nothing is drawn and the
     * answer is false.
     */
    public boolean a(int srcTexture, int dstTexture, int width, int height, BytedEffectConstants.Rotation rotation,
                     long timestamp) {
        if (!initialized || width <= 0 || height <= 0) {
            return false;
        }
        lastTimestamp = timestamp;
        return true;
    }

    /** Filter resource path (empty or null for none). */
    public void a(String path) {
        filterPath = path;
    }

    public void b(String path) {
        filterPath = path;
    }

    public void a(float intensity) {
        filterIntensity = intensity;
    }

    /** Intensity of one key of a compose node. */
    public boolean a(String path, String key, float value) {
        if (!composeNodes.contains(path)) {
            return false;
        }
        nodeIntensities.put(path + ":" + key, value);
        return true;
    }

    public boolean b(String path, String key, float value) {
        return a(path, key, value);
    }

    /** Replaces the compose nodes. */
    public void d(String[] nodes) {
        composeNodes.clear();
        if (nodes != null) {
            for (String n : nodes) {
                composeNodes.add(n);
            }
        }
        nodeIntensities.keySet().removeIf(k -> !composeNodes.contains(k.substring(0, k.lastIndexOf(':'))));
    }

    /** Removes compose nodes. */
    public void c(String[] nodes) {
        if (nodes == null) {
            return;
        }
        for (String n : nodes) {
            composeNodes.remove(n);
            nodeIntensities.keySet().removeIf(k -> k.startsWith(n + ":"));
        }
    }

    /** Background (segmentation) sticker; empty for none. */
    public void c(String path) {
        backgroundPath = path;
    }

    /** Sticker path; empty for none. */
    public void d(String path) {
        stickerPath = path;
    }

    /** Current sticker path. */
    public String e() {
        return stickerPath;
    }

    /** Caches an image (e.g. a custom background) under a key; needs the engine. */
    public boolean a(String key, ByteBuffer buffer, int width, int height, int stride,
                     BytedEffectConstants.PixlFormat format, BytedEffectConstants.Rotation rotation) {
        if (!initialized || buffer == null || stride < width * format.bytesPerPixel
                || buffer.capacity() < stride * height) {
            return false;
        }
        cachedTextures.put(key, buffer);
        return true;
    }

    public boolean a(BytedEffectConstants.GestureEventCode gestureEvent, float x, float y, float xOffset,
                     float yOffset, float scale) {
        return initialized;
    }

    public boolean a(BytedEffectConstants.TouchEventCode touchEventCode, float x, float y, float force,
                     float majorRadius, int event, int pointerId) {
        return initialized;
    }
}
