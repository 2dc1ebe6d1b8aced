/*
 * Base activity for the camera effect preview. onCreate reads the source size and id from the
 * intent, builds the effect handler and wires it into the preview layout. It then loads the effect
 * config, enables or disables the effect helper, records first launch, creates the permission
 * requester and finally calls the onPostCreate hook. Handler calls for gestures, touches,
 * composer, background and sticker are passed through previewLayout.queueEvent rather than made
 * directly. previewLayout is nulled on destroy; onPause, onResume, setMirror and applyComposer
 * check for that.
 */
package com.vallalor.cloudmeeting.beauty.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.core.util.ToastUtils2;

import com.bytedance.labcv.common.config.ImageSourceConfig;
import com.bytedance.labcv.core.effect.EffectType;
import com.bytedance.labcv.core.effect.b_2;
import com.bytedance.labcv.core.effect.c;
import com.bytedance.labcv.effectsdk.BytedEffectConstants;
import com.vallalor.cloudmeeting.base.datastore.effect.model.ComposerInfo;
import com.vallalor.cloudmeeting.base.datastore.effect.model.ComposerNode;
import com.vallalor.cloudmeeting.beauty.presenter.EffectPreviewPresenter;
import com.vallalor.cloudmeeting.beauty.view.GlPreviewLayout;
import com.vallalor.cloudmeeting.beauty.view.RoundOutlineProvider;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import app.util.EffectLogger;
import app.util.OrientationHelper2;
import app.effect.lab.feature.contract.EffectContract;
import app.effect.control.EffectHelper;
import app.effect.lab.feature.model.EffectConfig;
import effect.cache.EffectResCache;

import pub.ydl.android.permission.OnRequestPermissionCallback;
import pub.ydl.android.permission.RequestPermission;

/**
 * 美颜页面
 **/
public abstract class BasePreviewActivity extends BaseActivity<EffectPreviewPresenter> implements EffectContract.Refreshable, View.OnClickListener, b_2.a_2 {

    protected GlPreviewLayout previewLayout;
    /**
     * Built from intent extras in readIntentExtras and handed to the layout as its source config,
     * so it must exist before initPreviewLayout.
     */
    protected ImageSourceConfig imageSourceConfig = null;

    /**
     * Stays null until loadEffectConfig runs; checkFirstLaunch and getEffectType dereference it.
     */
    protected EffectConfig effectConfig = null;
    /**
     * Kept so refresh can re-apply the last composer; null means there is nothing to re-apply.
     */
    protected ComposerInfo composerInfo;

    // 保存特效handler
    protected b_2 effectManager = null;

    protected RequestPermission permissionRequest;
    /**
     * Starts true; setMirror updates it and forwards the value to the layout when one exists.
     */
    protected boolean mirror = true;

    // 从意图中读取美颜配置信息
    private void loadEffectConfig(Intent intent) {
        // A missing effect_config_key extra falls back to a default config of type LITE_ASIA;
        // otherwise the JSON string is parsed with Gson. The layout must already exist, since the
        // result is pushed to it at the end.
        String stringExtra = intent.getStringExtra("effect_config_key");
        EffectLogger.logDebug("effectConfig =" + stringExtra);
        if (stringExtra == null) {
            effectConfig = new EffectConfig().setEffectType(EffectType.LITE_ASIA);
        } else {
            effectConfig = new Gson().fromJson(stringExtra, EffectConfig.class);
        }
        previewLayout.setEffectConfig(effectConfig);
    }

    /**
     * Width and height default to 960 and 540 when the extras are missing, and a missing id
     * becomes "1". The source type is always camera.
     */
    private void readIntentExtras() {
        getIntent().getIntExtra("type", 0);
        String id = getIntent().getStringExtra("id");
        int width = getIntent().getIntExtra("width", 960);
        int height = getIntent().getIntExtra("height", 540);
        imageSourceConfig = new ImageSourceConfig();
        imageSourceConfig.a(ImageSourceConfig.ImageSourceType.TYPE_CAMERA);
        imageSourceConfig.a(id == null ? String.valueOf(1) : id);
        imageSourceConfig.b(width);
        imageSourceConfig.a(height);
    }

    /**
     * 需要重新渲染的时候进行刷新
     */
    @Override
    public void refresh() {
        // The layout refresh comes before the composer is re-applied.
        previewLayout.refresh();
        if (composerInfo != null) {
            applyComposer(composerInfo);
        }
    }

    // 设置绘制圆弧轮廓
    protected void setCornerRadius(int radius) {
        previewLayout.setOutlineProvider(new RoundOutlineProvider(radius));
        // Clipping is what makes the drawn content follow the rounded outline; without it only the
        // outline shape is set.
        previewLayout.setClipToOutline(true);
    }

    /**
     * Both callbacks forward to effectManager inside a runnable passed to queueEvent instead of
     * calling it on the caller's thread. The parameters are final so the anonymous runnable can
     * capture them.
     */
    @Override
    public void a(final BytedEffectConstants.GestureEventCode gestureEvent, final float x, final float y,
                  final float x_offset, final float y_offset, final float scale) {
        previewLayout.queueEvent(new Runnable() {
            @Override
            public void run() {
                effectManager.a(gestureEvent, x, y, x_offset, y_offset, scale);
            }
        });
    }

    @Override
    public void a(final BytedEffectConstants.TouchEventCode touchEventCode, final float x, final float y,
                  final float x_offset, final float y_offset, final int event, final int pointId) {
        previewLayout.queueEvent(new Runnable() {
            @Override
            public void run() {
                effectManager.a(touchEventCode, x, y, x_offset, y_offset, event, pointId);
            }
        });
    }

    public void setComposerInfo(ComposerInfo composerInfo) {
        this.composerInfo = composerInfo;
    }

    /**
     * action may be null, as checkCamera passes. Any rejection, including never-ask, ends the
     * screen through finishPreview, which subclasses override to reset stored state.
     */
    protected void requestCameraThen(Runnable action) {
        permissionRequest.requestCamera(new OnRequestPermissionCallback() {
            @Override
            public void onAllPermissionGranted() {
                if (action != null) {
                    action.run();
                }
            }

            @Override
            public void onNeverAsk(String... permissions) {
                finishPreview();
            }

            @Override
            public void onPermissionRejected(String... permissions) {
                finishPreview();
            }
        });
    }

    protected void setEffectOn(boolean isEffectOn) {
        previewLayout.setEffectOn(isEffectOn);
    }

    protected void checkCamera() {
        // 申请相机权限
        requestCameraThen(null);
    }

    /**
     * Does nothing when the layout is gone. In the queued runnable it first passes the fixed
     * beauty_Android_lite array to d. Then, for each non-null node, it calls b once per key with
     * the intensity at the same index, so keys [k1, k2] with intensities [0.3, 0.6] make two
     * calls. The intensity array must be at least as long as the key array, or the indexing
     * throws.
     */
    public void applyComposer(final ComposerInfo composerInfo) {
        if (this.previewLayout != null) {
            this.previewLayout.queueEvent(new Runnable() {
                @Override
                public void run() {
                    effectManager.d(new String[]{"beauty_Android_lite"});
                    if (composerInfo.getComposerNodes() != null) {
                        for (ComposerNode node: composerInfo.getComposerNodes()) {
                            if (node == null) {
                                continue;
                            }
                            for (int i = 0; i < node.getKeyArray().length; i++) {
                                effectManager.b(node.getPath(), node.getKeyArray()[i], node.getIntensityArray()[i]);
                            }
                        }
                    }
                }
            });
        }
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
        if (previewLayout != null) {
            previewLayout.setMirror(mirror);
        }
    }

    public void checkFirstLaunch() {
        // Uses one preferences file per feature name. The first call reads true and writes false
        // synchronously with commit, so every later call, including the one in onPause, reports
        // false to the layout.
        SharedPreferences sharedPreferences = this.getSharedPreferences(effectConfig.getFeatureName(), Context.MODE_PRIVATE);
        boolean isFirstLaunch = sharedPreferences.getBoolean("isFirstLaunch", true);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        if (isFirstLaunch) {
            edit.putBoolean("isFirstLaunch", false);
            edit.commit();
        }
        previewLayout.setIsFirstLaunch(isFirstLaunch);
    }

    public void applyBackground(String bgPath) {
        // The subclass passes either background_blur or an empty string here.
        previewLayout.queueEvent(() -> effectManager.c(bgPath));
    }

    protected int getPreviewViewId() {
        // Subclasses can override this; initPreviewLayout finds the layout by this id.
        return R.id.glview;
    }

    public void applySticker(String path) {
        previewLayout.queueEvent(() -> effectManager.d(path));
    }

    protected void initPreviewLayout() {
        // Must run after the handler and imageSourceConfig exist, since both are handed to the
        // layout here. Any layout error shows the message as a toast and closes the activity.
        previewLayout = findViewById(getPreviewViewId());
        previewLayout.setSrcConfig(imageSourceConfig);
        previewLayout.setEffectManager(effectManager);
        previewLayout.setOnErrorListener(new GlPreviewLayout.OnErrorListener() {
            @Override
            public void onError(int errorCode, String msg) {
                ToastUtils2.show(msg);
                finish();
            }
        });
    }

    protected void finishPreview() {
        // Default closes only; requestCameraThen calls it on any permission refusal.
        finish();
    }

    // 初始化完成之后需要做的操作
    protected void onPostCreate() {

    }

    protected void togglePlay() {
        // Reloads the preview source; onClick calls it for the img_play view.
        previewLayout.reloadSource();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_play) {
            togglePlay();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EffectLogger.logDebug("onCreate");

        // Order matters here. Intent extras and the handler come before the layout, which receives
        // both. The layout comes before loadEffectConfig, which pushes the config into it.
        readIntentExtras();
        effectManager = new b_2(this, new c(this), com.bytedance.labcv.core.license.b_2.f());
        effectManager.a(this);
        initPreviewLayout();
        loadEffectConfig(getIntent());
        EffectResCache.init();
        // The effect helper is enabled only for the three listed feature names, and for those that
        // feature's cached effect resources are deleted. Any other or missing name disables it.
        if (effectConfig != null && !TextUtils.isEmpty(effectConfig.getFeatureName())
                && (effectConfig.getFeatureName().equals("feature_beauty_lite")
                || effectConfig.getFeatureName().equals("feature_beauty_standard")
                || effectConfig.getFeatureName().equals("feature_style_makeup"))) {
            EffectHelper.setEnabled(true);
            EffectResCache.getInstance().deleteEffect(effectConfig.getFeatureName());
        } else {
            EffectHelper.setEnabled(false);
        }

        checkFirstLaunch();

        permissionRequest = new RequestPermission(this);

        // The hook runs last, so subclasses see the layout, handler, config and permission
        // requester already built.
        onPostCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EffectLogger.logDebug("onDestroy");
        // Nulled so that onPause, onResume and the other null-checking paths stop using it after
        // destroy.
        previewLayout = null;
        OrientationHelper2.stop();
    }

    @Override
    public void onPause() {
        checkFirstLaunch();
        super.onPause();
        EffectLogger.logDebug("onPause");
        if (previewLayout == null) {
            return;
        }
        previewLayout.pauseRendering();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EffectLogger.logDebug("onResume " + this);
        if (previewLayout == null) {
            return;
        }
        previewLayout.resumeRendering();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }
}
