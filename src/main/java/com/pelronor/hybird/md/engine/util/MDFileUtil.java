package com.pelronor.hybird.md.engine.util;

import android.content.Context;

import com.pelronor.hybird.md.engine.context.MDApplication;

import java.io.File;

/** Where the engine keeps its files: the app's own external files directory (or internal). */
public class MDFileUtil {

    private static File base(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    private static File sub(Context context, String name) {
        File f = new File(base(context), name);
        f.mkdirs();
        return f;
    }

    public static String getAppSdcardPath() {
        return base(MDApplication.getInstance()).getAbsolutePath();
    }

    public static File getApkBaseFile(Context context) {
        return sub(context, "apk");
    }

    public static File getPhotoBaseFile(Context context) {
        return sub(context, "photo");
    }

    public static File getPhotoCompressBaseFile(Context context) {
        return sub(context, "photo_compress");
    }

    public static File getVideoBaseFile(Context context) {
        return sub(context, "video");
    }
}
