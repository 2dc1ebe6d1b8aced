/*
 * Adds background replacement to the preview screen. It keeps the chosen StickerInfo, lets the
 * user pick a gallery image after a storage permission check, and pushes the choice to the effect
 * handler. applyStickerBackground runs again after every refresh and configuration change, so the
 * background follows each re-render. The picture helper is only created in onPostCreate, so
 * pickImage must not run before that.
 */
package com.vallalor.cloudmeeting.beauty.ui;

import android.Manifest;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bytedance.labcv.common.model.b_2;
import com.bytedance.labcv.common.utils.BitmapUtils;
import com.bytedance.labcv.core.effect.c;
import com.bytedance.labcv.effectsdk.BytedEffectConstants;
import com.vallalor.cloudmeeting.base.datastore.effect.model.StickerInfo;
import com.vallalor.cloudmeeting.base.ui.dialog.FunctionType;
import com.vallalor.cloudmeeting.base.ui.dialog.PermissionDialogHelper2;
import com.giftedcat.picture.lib.PictureUseHelpr;

import app.util.EffectLogger;
import app.util.FileUtils2;

import java.util.List;

public abstract class BaseBgPreviewActivity extends BasePreviewActivity {
    private static final String BG_CUSTOM_TAG = "BCCustomBackground";
    /**
     * Request code handed to the picture picker; EffectActivity matches it in onActivityResult.
     */
    public static final int REQUEST_PICK_IMAGE = 22;// 本地相册应答码
    protected static final int DEFAULT_LIMIT = 12;
    private PictureUseHelpr pictureHelper;
    protected StickerInfo selectedSticker;// 用户选择的分割背景图片或者模糊效果

    @Override
    public void refresh() {
        super.refresh();
        // The composer is re-applied by super.refresh first, and the background is set afterwards
        // on the same pass; overriding subclasses must keep calling super to keep both.
        applyStickerBackground();
    }

    protected void setSelectedSticker(StickerInfo sticker) {
        selectedSticker = sticker;
    }

    /**
     * previous holds the image paths already in the list and goes to the picker through origin.
     * Only the granted callback opens the picker; every refusal or settings outcome does nothing.
     */
    protected void pickImage(List<String> previous) {
        // 检查sdCard权限是否已经授权
        PermissionDialogHelper2.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, FunctionType.STORAGE_ON_BEAUTY_EFFECT, new PermissionDialogHelper2.PermissionCallback() {
            @Override
            public void onAllPermissionAgreed() {
                pictureHelper.origin(previous).pickEffectImage(REQUEST_PICK_IMAGE);
            }

            @Override
            public void onToSystemSettingConfirm() {
            }

            @Override
            public void onSystemPermissionRefused() {

            }

            @Override
            public void onFunctionPermissionRefused() {

            }

            @Override
            public void onToSystemSettingCancel() {

            }
        });
    }

    protected b_2 loadTexture(String imagePath) {
        // The preview's maximum texture size is passed as both bounds. A null bitmap makes the
        // method return null; otherwise the result of BitmapUtils.a on the bitmap is wrapped in
        // b_2 together with the bitmap's width and height.
        Bitmap bitmap = BitmapUtils.a(imagePath, previewLayout.getMaxTextureSize(), previewLayout.getMaxTextureSize());
        if (bitmap == null) {
            return null;
        }
        return new b_2(BitmapUtils.a(bitmap), bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
        // Selection is limited to one image, which matches EffectActivity reading only the first
        // entry of the result list.
        pictureHelper = PictureUseHelpr.init(this).setMaxNum(1);
    }

    protected void applyStickerBackground() {
        // Branches on sticker state. A null sticker or type 0 passes an empty string to
        // effectManager.c, type 1 queues the blur background, and type 2 loads the sticker's image
        // as a texture. Any other type does nothing.
        if (selectedSticker == null) {// 返回空 说明无分割
            effectManager.c("");
            return;
        }
        switch (selectedSticker.getType()) {
            case 0:
                effectManager.c("");
                break;
            case 1:
                applyBackground("background_blur");// 背景模糊
                break;
            case 2:// 本地选择或下载或添加
                // An empty path on a type 2 sticker falls back to the same empty-string call.
                if (selectedSticker == null || TextUtils.isEmpty(selectedSticker.getPath())) {
                    effectManager.c("");
                    break;
                }
                String uri = FileUtils2.getPathFromUri(this, selectedSticker.getPath());
                b_2 frameBuffer = loadTexture(uri);
                if (frameBuffer == null) {
                    EffectLogger.logError("decodeByteBuffer return null!!");
                    // Returns without any further handler call when loading fails.
                    return;
                }
                String matting_bg = new c(this)
                        .getStickerPath("matting_bg");
                // d is called with the matting_bg sticker path only when e() returns something
                // else, empty included, so repeated applications skip that call.
                if (TextUtils.isEmpty(effectManager.e()) || !effectManager.e().equals(matting_bg)) {
                    effectManager.d(matting_bg);
                }
                // The stride argument is c() times 4, four bytes per RGBA8888 pixel; with c() at
                // 1080 that gives 4320. A false result is only logged.
                if (!effectManager.a(BG_CUSTOM_TAG, frameBuffer.a(),
                        frameBuffer.c(), frameBuffer.b(), frameBuffer.c() * 4,
                        BytedEffectConstants.PixlFormat.RGBA8888, BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_0)) {
                    EffectLogger.logError("setRenderCacheTexture fail!!");
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyStickerBackground();
    }
}
