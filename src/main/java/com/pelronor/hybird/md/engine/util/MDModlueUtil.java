package com.pelronor.hybird.md.engine.util;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MDModlueUtil {
    /** The photo browser's view while it is shown over a window. */
    public static View PHOTOBROWSER_VIEW;
    private static boolean appForeground;

    public static void log(String msg) {
        Log.d("MDEngine", String.valueOf(msg));
    }

    public static void setAppForeground(boolean foreground) {
        appForeground = foreground;
    }

    public static boolean isAppForeground() {
        return appForeground;
    }

    /** fs:// and relative paths live under the engine's sdcard path; file:// and absolute paths are as they are; web addresses have no file path (null). */
    public static String getRealFilePath(String path, Context context) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return null;
        }
        if (path.startsWith("file://")) {
            return path.substring("file://".length());
        }
        if (path.startsWith("fs://")) {
            return new File(MDFileUtil.getAppSdcardPath(), path.substring("fs://".length())).getAbsolutePath();
        }
        if (path.startsWith("/")) {
            return path;
        }
        return new File(MDFileUtil.getAppSdcardPath(), path).getAbsolutePath();
    }

    /** A file's stream (widget:// paths come from the assets' widget folder); null when there is none. */
    public static InputStream getPathStream(String path, Context context) {
        if (path == null) {
            return null;
        }
        try {
            if (path.startsWith("widget://")) {
                return context.getAssets().open("widget/" + path.substring("widget://".length()));
            }
            if (path.startsWith("file:///android_asset/")) {
                return context.getAssets().open(path.substring("file:///android_asset/".length()));
            }
            String realPath = getRealFilePath(path, context);
            return realPath == null ? null : new FileInputStream(realPath);
        } catch (IOException e) {
            return null;
        }
    }

    /** The micro-apps' config: widget/apps.json in the engine's files (the loader path), else in assets; or null. */
    public static String getMicAppConfigInfo(Context context) {
        return readWidgetFile(context, "apps.json");
    }

    /** The public key the micro-app packages are signed for: widget/micro_public_key.pem, as the config; or null. */
    public static String getMicroAppPublicKey(Context context) {
        return readWidgetFile(context, "micro_public_key.pem");
    }

    private static String readWidgetFile(Context context, String name) {
        File f = new File(new File(MDFileUtil.getAppSdcardPath(), "widget"), name);
        if (f.exists()) {
            try {
                return new String(java.nio.file.Files.readAllBytes(f.toPath()), "UTF-8");
            } catch (IOException e) {
                return null;
            }
        }
        return readAsset(context, "widget/" + name);
    }

    static String readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
