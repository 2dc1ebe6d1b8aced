package com.vallalor.cloudmeeting.base.datastore.effect;

import android.content.Context;

import java.io.File;

/**
 * Where the effect SDK's resources lie once AssetCopyTask has copied the "resource" assets to
 * external files/assets/resource (the effect SDK's bundle layout).
 */
public class EffectResourceHelper implements EffectResourceProvider {
    private static final String RESOURCE = "resource";
    private static final String COMPOSE = "ComposeMakeup.bundle/ComposeMakeup/";
    private static final String FILTER = "FilterResource.bundle/Filter/";
    private static final String MODEL = "ModelResource.bundle";
    private static final String STICKER = "StickerResource.bundle/stickers/";
    private final Context context;

    public EffectResourceHelper(Context context) {
        this.context = context;
    }

    private String root() {
        File ext = context.getExternalFilesDir("assets");
        if (ext == null) {
            ext = new File(context.getFilesDir(), "assets");
        }
        return new File(ext, RESOURCE).getAbsolutePath() + File.separator;
    }

    @Override
    public String getComposePath() {
        return root() + COMPOSE;
    }

    @Override
    public String getFilterPath() {
        return root() + FILTER;
    }

    @Override
    public String getFilterPath(String filterName) {
        return getFilterPath() + filterName;
    }

    @Override
    public String getModelPath() {
        return root() + MODEL;
    }

    @Override
    public String getStickerPath(String stickerName) {
        return root() + STICKER + stickerName;
    }
}
