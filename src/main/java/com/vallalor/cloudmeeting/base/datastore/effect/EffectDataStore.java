/*
 * Stores the user's beauty-effect choices in an MMKV store named effect_config and assembles them
 * into an EffectConfig. Composer nodes, sticker and filter are each kept as a JSON string: writers
 * serialise a model with GsonUtils and put it under its key, and readers fetch the string and
 * parse it. When nothing usable is stored, composer settings fall back to three nodes (whiten,
 * sharp, smooth), while sticker and filter get no substitute. All state is static.
 */
package com.vallalor.cloudmeeting.base.datastore.effect;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.vallalor.cloudmeeting.base.datastore.effect.model.ComposerInfo;
import com.vallalor.cloudmeeting.base.datastore.effect.model.ComposerNode;
import com.vallalor.cloudmeeting.base.datastore.effect.model.EffectConfig;
import com.vallalor.cloudmeeting.base.datastore.effect.model.FilterInfo;
import com.vallalor.cloudmeeting.base.datastore.effect.model.StickerInfo;
import com.vallalor.cloudmeeting.base.utils.GsonUtils;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.MmkvCache;

import java.util.Set;

 public class EffectDataStore {
    private static final String TAG = "EffectDataStore";
    /**
     * Filled by the first getComposerInfo(Context) call from the context passed then, and reused
     * on every later call.
     */
    private static String DEFAULT_COMPOSE_VALUE = null;

    private static final String MMKV_NAME = "effect_config";
    private static final String KEY_COMPOSER = "composer";
    private static final String KEY_USE_DEFAULT_EFFECT = "use_default_effect";

    /**
     * Stores a string set rather than JSON, read and written only by the custom background list
     * methods.
     */
    private static final String KEY_LIST_CUSTOM = "bg_list";

    private static final String KEY_STICKER = "sticker";
    private static final String KEY_FILTER = "filter";

    public static EffectConfig generateEffectConfig(Context context) {
        EffectConfig effectConfig = new EffectConfig();
        ComposerInfo composerInfo = getComposerInfo(context);
        // Rewrites node paths in place on the freshly parsed copy, so the JSON in storage keeps
        // the full paths.
        generateRelativePathComposerInfo(context,composerInfo);
        StickerInfo stickerInfo = getStickerInfo();
        FilterInfo filterInfo = getFilterInfo();

        effectConfig.setComposerInfo(composerInfo);
        effectConfig.setStickerInfo(stickerInfo);
        effectConfig.setFilterInfo(filterInfo);
        return effectConfig;
    }

    public static String generateEffectConfigString(Context context) {
        return GsonUtils.toJsonWithoutNulls(generateEffectConfig(context));
    }

    /**
     * 将组合节点路径中的组合模型目录前缀去掉，转换为相对路径
     */

    private static void generateRelativePathComposerInfo(Context context,ComposerInfo composerInfo) {
        if (composerInfo != null && composerInfo.getComposerNodes() != null && composerInfo.getComposerNodes().length > 0) {
            for (ComposerNode node : composerInfo.getComposerNodes()) {
                // A new EffectResourceHelper is created on every iteration to get the compose
                // path.
                String composePath = new EffectResourceHelper(context).getComposePath();
                String nodePath = node.getPath();
                Log.d(TAG, " RelativePath transfer -> nodePath="+ nodePath);
                // String.replace removes every occurrence, not just a leading one; for example,
                // compose path /c/ and node path /c/beauty_Android_lite become
                // beauty_Android_lite.
                if(!TextUtils.isEmpty(nodePath) && nodePath.contains(composePath)) {
                    String relativePath = nodePath.replace(composePath,"");
                    node.setPath(relativePath);
                    Log.d(TAG, " RelativePath transfer -> relativePath="+ relativePath);
                }
            }
        }
    }
    /**
     * 用于SDK初始化
     * 当前只传递贴纸
     */
    public static EffectConfig generateSdkEffectConfig(Context context) {
        EffectConfig effectConfig = new EffectConfig();
        effectConfig.setStickerInfo(getStickerInfo());
        return effectConfig;
    }


    public static ComposerInfo getComposerInfo(Context context) {
        if (DEFAULT_COMPOSE_VALUE == null) {
            DEFAULT_COMPOSE_VALUE = getDefaultComposerEffect(context);
        }
                // The fallback for a missing key is the cached default JSON, so a fresh install
                // gets the three nodes at intensity 0.3.
                String composer =  MmkvCache.getInstance().getString(MMKV_NAME,KEY_COMPOSER,DEFAULT_COMPOSE_VALUE);//因为composer是有默认值的
        ComposerInfo composerInfo = GsonUtils.fromJsonPlain(composer,ComposerInfo.class);
        // Stored JSON that parses to null or has no node array falls back to the same three nodes
        // at intensity 0, not 0.3, and the fallback is not written back to storage.
        if(composerInfo ==null || composerInfo.getComposerNodes()==null){
            return getComposerInfo(context,0);
        }
        AppLogger.info(TAG, "getComposerInfo="+ composer);
        return composerInfo;
    }

    /**
     * Builds three nodes that all point at the same BEAUTY_ANDROID_LITE resource, each with a
     * single item (whiten, sharp or smooth) at the given intensity.
     */
    public static ComposerInfo getComposerInfo(Context context, float beautyIntensity) {
        EffectResourceHelper effectResourceHelper = new EffectResourceHelper(context);
        // 美白
        ComposerNode whitening = new ComposerNode(effectResourceHelper.getComposePath()+EffectConstants.BEAUTY_ANDROID_LITE, new String[]{EffectConstants.WHITEN}, new float[]{beautyIntensity});
        // 锐化
        ComposerNode sharp = new ComposerNode(effectResourceHelper.getComposePath()+EffectConstants.BEAUTY_ANDROID_LITE, new String[]{EffectConstants.SHARP}, new float[]{beautyIntensity});
        // 美颜
        ComposerNode beauty= new ComposerNode(effectResourceHelper.getComposePath()+EffectConstants.BEAUTY_ANDROID_LITE, new String[]{EffectConstants.SMOOTH}, new float[]{beautyIntensity});

        return new ComposerInfo(new ComposerNode[]{whitening, sharp,beauty});
    }

    public static Set<String> getCustomBgList() {
        // Returns null when no set has been stored.
        return MmkvCache.getInstance().getStringSet(MMKV_NAME,KEY_LIST_CUSTOM,null);
    }



    /**
     * JSON of the three default nodes at 0.3; getComposerInfo(Context) caches it in
     * DEFAULT_COMPOSE_VALUE.
     */
    private static String getDefaultComposerEffect(Context context) {
        return GsonUtils.toJsonWithoutNulls(getComposerInfo(context,0.3f));
    }

    public static FilterInfo getFilterInfo() {
        String filter = MmkvCache.getInstance().getString(MMKV_NAME,KEY_FILTER,null);
        // The parsed stored string is returned as is; no default filter is supplied when the key
        // is absent.
        FilterInfo filterInfo =  GsonUtils.fromJsonPlain(filter,FilterInfo.class);
        AppLogger.info(TAG, "getFilterInfo="+ filter);
        return filterInfo;
    }

    public static StickerInfo getStickerInfo() {
        String sticker = MmkvCache.getInstance().getString(MMKV_NAME,KEY_STICKER,null);
        StickerInfo stickerInfo =  GsonUtils.fromJsonPlain(sticker,StickerInfo.class);
        AppLogger.info(TAG, "getStickerInfo="+ sticker);
        return stickerInfo;
    }

    /**
     * Takes the first intensity of the first node that has one. Because getComposerInfo(Context,
     * float) gives every node the same intensity, this recovers the value the nodes were built
     * with; the default nodes give 0.3. A null or empty info gives 0.
     */
    public static float parseBeautyProgress(ComposerInfo info){
        if(info==null || info.getComposerNodes()==null || info.getComposerNodes().length==0){
            return 0f;
        }
        for (ComposerNode node:
                info.getComposerNodes()) {
            if(node.getIntensityArray().length>0){
                return node.getIntensityArray()[0];
            }
        }
        return 0f;
    }

    public static void setComposerInfo(ComposerInfo info) {
        String composer = GsonUtils.toJsonWithoutNulls(info);
        MmkvCache.getInstance().putString(MMKV_NAME,KEY_COMPOSER,composer);
        AppLogger.info(TAG, "setComposerInfo="+ composer);
    }

    public static void setCustomBgList(Set<String> list) {
        MmkvCache.getInstance().putStringSet(MMKV_NAME,KEY_LIST_CUSTOM,list);
        AppLogger.info(TAG, "setCustomBgList="+ list);
    }

    public static void setFilterInfo(FilterInfo info) {
        String filter = GsonUtils.toJsonWithoutNulls(info);
        MmkvCache.getInstance().putString(MMKV_NAME,KEY_FILTER,filter);
        AppLogger.info(TAG, "setFilterInfo="+ filter);
    }

    public static void setMattingBgInfo(String pngPath) {
        // The first StickerInfo argument is 2 here, 1 in setVirtualBlurInfo and 0 in setNoBgInfo.
        // All three write the single sticker key, so only the last choice is kept.
        String sticker = GsonUtils.toJsonWithoutNulls(new StickerInfo(2,pngPath));
        MmkvCache.getInstance().putString(MMKV_NAME,KEY_STICKER,sticker);
        AppLogger.info(TAG, "setMattingBgInfo="+ sticker);
    }



    public static void setNoBgInfo() {
        String sticker = GsonUtils.toJsonWithoutNulls(new StickerInfo(0,""));
        MmkvCache.getInstance().putString(MMKV_NAME,KEY_STICKER,sticker);
        AppLogger.info(TAG, "setNoBgInfo="+ sticker);
    }

    public static void setStickerInfo(StickerInfo info) {
        String sticker = GsonUtils.toJsonWithoutNulls(info);
        MmkvCache.getInstance().putString(MMKV_NAME,KEY_STICKER,sticker);
        AppLogger.info(TAG, "setStickerInfo="+ sticker);
    }


    public static void setUseDefaultEffect(boolean use) {
        MmkvCache.getInstance().putBoolean(MMKV_NAME,KEY_USE_DEFAULT_EFFECT,use);
    }

    public static void setVirtualBlurInfo(Context context) {
        EffectResourceHelper resourceHelper = new EffectResourceHelper(context);
        // Resolves the sticker path for the resource named background_blur before storing it with
        // type 1.
        String effectVirtualBlurPath  = resourceHelper.getStickerPath("background_blur");
        String sticker = GsonUtils.toJsonWithoutNulls(new StickerInfo(1,effectVirtualBlurPath));
        MmkvCache.getInstance().putString(MMKV_NAME,KEY_STICKER,sticker);
        AppLogger.info(TAG, "setVirtualBlurInfo="+ sticker);
    }

    /**
     * Defaults to true when the flag has never been written.
     */
    public static boolean useDefaultEffect() {
        return MmkvCache.getInstance().getBoolean(MMKV_NAME,KEY_USE_DEFAULT_EFFECT,true);
    }
}
