package com.pelronor.hybird.md.engine.util;

import android.content.Context;
import android.net.Uri;

public class MDWebPathUtil {
    /** A page's url resolved against the opener's url (widget:// is the assets' widget folder). */
    public static String getUrlNativePath(Context context, String url, String currentUrl) {
        if (url == null) {
            return null;
        }
        if (url.startsWith("widget://")) {
            return "file:///android_asset/widget/" + url.substring("widget://".length());
        }
        if (url.startsWith("fs://")) {
            return "file://" + MDModlueUtil.getRealFilePath(url, context);
        }
        if (Uri.parse(url).getScheme() != null || currentUrl == null) {
            return url;
        }
        try {
            String r = java.net.URI.create(currentUrl).resolve(url).toString();
            // URI writes file:///a as file:/a
            return r.startsWith("file:/") && !r.startsWith("file:///") ? "file:///" + r.substring("file:/".length()) : r;
        } catch (IllegalArgumentException e) {
            return url;
        }
    }

    /** fs://a/b -> a/b */
    public static String getFsPath(String path) {
        return path != null && path.startsWith("fs://") ? path.substring("fs://".length()) : path;
    }
}
