package com.vallalor.cloudmeeting.sdk;

import com.vallalor.cloudmeeting.base.datastore.effect.model.EffectConfig;

/**
 * ================================================
 * 美颜接口定义
 * <p>
 * ================================================
 */
public interface BeautyEffectService {

    /**
     * 打开美颜效果
     * @param licenseName
     */
    void openEffect(String licenseName);

    /**
     * 关闭美颜效果
     */
    void closeEffect();

    /**
     * 获取美颜模糊效果
     */
    EffectConfig getBlurEffectConfig();
}
