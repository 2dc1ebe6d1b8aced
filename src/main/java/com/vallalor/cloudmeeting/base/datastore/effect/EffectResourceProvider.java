package com.vallalor.cloudmeeting.base.datastore.effect;

public interface EffectResourceProvider {

    /**
     * 组合模型路径
     * @return
     */
    String getComposePath();

    /**
     * 滤镜路径
     * @return
     */
    String getFilterPath();

    /**
     * 指定滤镜的路径
     * @param FilterName
     * @return
     */
    String getFilterPath(String FilterName);

    /**
     * 模型路径
     * @return
     */
    String getModelPath();

    /**
     * 指定贴纸的路径
     * @param StickerName
     * @return
     */
    String getStickerPath(String StickerName);
}
