package com.pelronor.hybird.md.engine.util;

import android.content.Context;

import com.pelronor.hybird.md.engine.entity.ConfigInfo;

public class MDConfigLoad {
    /** The app's config (assets widget/config.json), or null. */
    public static ConfigInfo loadConfigInfo(Context context) {
        String json = MDModlueUtil.readAsset(context, "widget/config.json");
        return json == null ? null : MDGsonUtil.getInstance().fromJson(json, ConfigInfo.class);
    }
}
