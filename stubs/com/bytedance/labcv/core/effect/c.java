// Stand-in for the ByteDance effect SDK's resource locator (com.bytedance.labcv.core.effect, obfuscated
// name c): effect resources live under the app's external "assets/resource" folder that AssetCopyTask fills.
package com.bytedance.labcv.core.effect;

import android.content.Context;

import java.io.File;

public class c {
    private final Context context;

    public c(Context context) {
        this.context = context;
    }

    private String root() {
        File ext = context.getExternalFilesDir("assets");
        if (ext == null) {
            ext = new File(context.getFilesDir(), "assets");
        }
        return new File(ext, "resource").getAbsolutePath() + File.separator;
    }

    public String getModelPath() {
        return root() + "ModelResource.bundle";
    }

    public String getStickerPath(String name) {
        return root() + "StickerResource.bundle" + File.separator + "stickers" + File.separator + name;
    }
}
