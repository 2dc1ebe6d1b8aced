package com.pelronor.hybird.md.engine.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

public class MDImageUtil {

    /** The file's image, or null (read as a stream). */
    public static Bitmap decode(File file, BitmapFactory.Options options) {
        try (InputStream in = new java.io.BufferedInputStream(new FileInputStream(file))) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    public static String encodeImageTo64(File file) {
        try {
            return Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }

    /** True when the file is over maxSizeKb. */
    public static boolean limitMaxSize(File file, long maxSizeKb) {
        return file != null && file.length() / 1024 > maxSizeKb;
    }

    public static boolean saveCompressBitmap(Bitmap bitmap, File file, int quality) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** The image scaled into width x height (0: no bound) and written as JPEG of the quality. */
    public static boolean savePhotoImage(File src, File dst, int quality, int width, int height) {
        Bitmap bmp = decode(src, null);
        if (bmp == null) {
            return false;
        }
        if ((width > 0 && bmp.getWidth() > width) || (height > 0 && bmp.getHeight() > height)) {
            float s = Math.min(width > 0 ? (float) width / bmp.getWidth() : 1f, height > 0 ? (float) height / bmp.getHeight() : 1f);
            bmp = Bitmap.createScaledBitmap(bmp, Math.max(1, (int) (bmp.getWidth() * s)), Math.max(1, (int) (bmp.getHeight() * s)), true);
        }
        dst.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(dst)) {
            return bmp.compress(Bitmap.CompressFormat.JPEG, quality <= 0 ? 100 : quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean saveImageFromUri(Context context, Uri uri, File dst) {
        dst.getParentFile().mkdirs();
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(dst)) {
            if (in == null) {
                return false;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Copies the image into the gallery (Pictures). */
    public static boolean saveImageToAlbum(File file, Context context) {
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        v.put(MediaStore.Images.Media.MIME_TYPE, file.getName().endsWith(".png") ? "image/png" : "image/jpeg");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            v.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        if (uri == null) {
            return false;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri); InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException | NullPointerException e) {
            return false;
        }
    }

    public static boolean saveImageToGalleryQ(Context context, String name, Bitmap bitmap) {
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        v.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            v.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        if (uri == null) {
            return false;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException | NullPointerException e) {
            return false;
        }
    }
}
