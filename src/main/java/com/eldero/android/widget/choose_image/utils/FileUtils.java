package com.eldero.android.widget.choose_image.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class FileUtils {
    /** a new empty JPEG file for the camera, in the app's pictures (or cache) directory */
    public static File createTmpFile(Context context) throws IOException {
        File dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = context.getCacheDir();
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        return File.createTempFile("multi_image_", ".jpg", dir);
    }
}
