/*
 * Controls beauty effects by writing the static LicenseConfig.licenseFileName and rebuilding the
 * SDK effect config through EffectDataStore with the application context.
 */
package com.vallalor.cloudmeeting.sdk;

import android.text.TextUtils;

import app.effect.config.LicenseConfig;

import com.vallalor.cloudmeeting.base.datastore.effect.EffectDataStore;
import com.vallalor.cloudmeeting.base.datastore.effect.model.EffectConfig;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.LogUtils;

/**
 * ================================================
 * 美颜效果接口实现
 * ================================================
 */
public class BeautyEffectServiceImp implements BeautyEffectService{

    private static final String TAG = "BeautyEffectServiceImp";

    @Override
    public void openEffect(String licenseName) {
        // A null or empty name leaves any previous license name in place and only logs a warning.
        if(!TextUtils.isEmpty(licenseName)){
            LicenseConfig.licenseFileName = licenseName;
        }else{
            LogUtils.warnInfo(TAG,"openEffect fail licenseName is empty ");
        }
    }

    @Override
    public void closeEffect() {
        // The license name and sticker info are cleared first so the regenerated config is built
        // without them. The generated config is not returned.
        LicenseConfig.licenseFileName = "";
        EffectDataStore.setStickerInfo(null);
        EffectDataStore.generateSdkEffectConfig(AppManager.getAppManager().getApplication());

    }

    @Override
    public EffectConfig getBlurEffectConfig() {
        // Blur info must be set before generation so that the returned config contains it.
        EffectDataStore.setVirtualBlurInfo(AppManager.getAppManager().getApplication());
        return EffectDataStore.generateSdkEffectConfig(AppManager.getAppManager().getApplication());
    }

}
