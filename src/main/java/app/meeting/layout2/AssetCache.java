/*
 * Copies a bundled asset into the app cache directory once and returns the copy's absolute path,
 * or "" when the file cannot be created or an I/O step fails.
 */
package app.meeting.layout2;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class AssetCache {

    private String copyAssetToCache(Context context, String assetFileName) {
        try {
            File file = context.getCacheDir();
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(file, assetFileName);
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    return "";
                }
            } else {
                // A cached copy longer than 10 bytes is reused as it is; a shorter one, say 4
                // bytes, is overwritten by copying the asset again.
                if (file.length() > 10L) {
                    return file.getAbsolutePath();
                }
            }

            try (InputStream is = context.getAssets().open(assetFileName);
                 FileOutputStream fos = new FileOutputStream(file)) {
                // Copies in 1 KB chunks until read returns -1; try-with-resources closes both
                // streams even when a write fails.
                byte[] buffer = new byte[1024];
                int byteCount;
                while ((byteCount = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }
}
