// Stand-in for uCrop as PictureSelector 3.x forks it (io.github.lucksiege:ucrop, not on Maven Central).
// Instead of the interactive crop screen it crops at once: the centre of the image at the aspect ratio
// of the options (the whole image with free-style cropping), written as JPEG to the destination (or,
// for several images, into the crop output folder); the result goes to the fragment's onActivityResult
// with the extras that PictureSelector's Crop reads.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class UCrop {
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio";
    public static final String EXTRA_OUTPUT_OFFSET_X = "com.yalantis.ucrop.OffsetX";
    public static final String EXTRA_OUTPUT_OFFSET_Y = "com.yalantis.ucrop.OffsetY";
    public static final String EXTRA_CUSTOM_EXTRA_DATA = "customExtraData";
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Uri source;
    private final Uri destination;
    private final ArrayList<String> dataSource;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        this.source = source;
        this.destination = destination;
        this.dataSource = dataSource;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
        // the stand-in shows no crop screen, so it loads no previews
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        Intent result = new Intent();
        try {
            if (dataSource != null && dataSource.size() > 1) {
                JSONArray all = new JSONArray();
                File dir = new File(options.outputDir != null ? options.outputDir : context.getCacheDir().getPath());
                dir.mkdirs();
                for (String path : dataSource) {
                    Uri in = path.startsWith("content:") || path.startsWith("file:") ? Uri.parse(path) : Uri.fromFile(new File(path));
                    File out = new File(dir, "CROP_" + System.nanoTime() + ".jpg");
                    int[] wh = crop(context, in, out);
                    all.put(new JSONObject().put("outPutPath", out.getAbsolutePath()).put("imageWidth", wh[0])
                            .put("imageHeight", wh[1]).put("offsetX", wh[2]).put("offsetY", wh[3])
                            .put("aspectRatio", wh[0] / (float) wh[1]));
                }
                result.putExtra(EXTRA_CUSTOM_EXTRA_DATA, all.toString());
            } else {
                File out = new File(destination.getPath());
                int[] wh = crop(context, source, out);
                result.putExtra(EXTRA_OUTPUT_URI, Uri.fromFile(out))
                        .putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, wh[0]).putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, wh[1])
                        .putExtra(EXTRA_OUTPUT_OFFSET_X, wh[2]).putExtra(EXTRA_OUTPUT_OFFSET_Y, wh[3])
                        .putExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, wh[0] / (float) wh[1]);
            }
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, result);
        } catch (Exception e) {
            fragment.onActivityResult(requestCode, RESULT_ERROR, result.putExtra(EXTRA_ERROR, e));
        }
    }

    /** crops into out; returns width, height, offsetX, offsetY */
    private int[] crop(Context context, Uri in, File out) throws Exception {
        Bitmap src;
        try (InputStream is = context.getContentResolver().openInputStream(in)) {
            src = BitmapFactory.decodeStream(is);
        }
        if (src == null) {
            throw new IllegalArgumentException("cannot decode " + in);
        }
        int w = src.getWidth(), h = src.getHeight();
        if (options.ratioX > 0 && options.ratioY > 0) {
            float ratio = options.ratioX / options.ratioY;
            if (w / (float) h > ratio) {
                w = Math.round(h * ratio);
            } else {
                h = Math.round(w / ratio);
            }
        }
        int x = (src.getWidth() - w) / 2, y = (src.getHeight() - h) / 2;
        Bitmap cropped = Bitmap.createBitmap(src, x, y, w, h);
        File parent = out.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        }
        return new int[]{w, h, x, y};
    }

    public static class Options {
        String outputDir;
        float ratioX;
        float ratioY;

        public void setCropOutputPathDir(String dir) {
            outputDir = dir;
        }

        public void setToolbarColor(int color) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setToolbarWidgetColor(int color) {
        }

        public void setRootViewBackgroundColor(int color) {
        }

        public void withAspectRatio(float x, float y) {
            ratioX = x;
            ratioY = y;
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            if (enabled) {
                ratioX = 0;
                ratioY = 0;
            }
        }

        public void isForbidCropGifWebp(boolean forbid) {
        }

        public void isCropDragSmoothToCenter(boolean smooth) {
        }
    }
}
