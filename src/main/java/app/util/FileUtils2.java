package app.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;


import java.io.File;
import java.io.IOException;

/** File helpers of the beauty/effect screens (asset copies, picked images, cached files). */
public class FileUtils2 {
    private static final String BG_CACHE_DIR = "effect_bg";

    /** Copies the asset folder res (with its subfolders) under destRoot. */
    public static void copyAssets(AssetManager assets, String res, String destRoot) throws IOException {
        com.vallalor.cloudmeeting.base.camera.FileUtils2.copyAssetEntry(assets, res, destRoot);
    }

    public static boolean deleteDir(File dir) {
        return dir != null && com.vallalor.cloudmeeting.base.camera.FileUtils2.deleteRecursively(dir);
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    /** Where a picked image (uri) is kept in the app's cache: one file per source. */
    public static String getCachePath(Context context, String uri) {
        File dir = new File(context.getCacheDir(), BG_CACHE_DIR);
        dir.mkdirs();
        String name = Integer.toHexString(uri.hashCode()) + ".jpg";
        return new File(dir, name).getAbsolutePath();
    }

    /** A file path for a stored path or uri: content:// is looked up in the media store, file:// stripped. */
    public static String getPathFromUri(Context context, String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("content://")) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(Uri.parse(path), projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException ignored) {
            }
            return null;
        }
        if (path.startsWith("file://")) {
            return Uri.parse(path).getPath();
        }
        return path;
    }

    public static String toFilePath(Context context, String path) {
        return getPathFromUri(context, path);
    }
}
