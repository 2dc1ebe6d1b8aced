package com.pelronor.hybird.md.engine.bridge.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.pelronor.DownloadCallback;
import com.pelronor.hybird.md.engine.util.MDImageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image compression: {@code compress(ctx, source, target).setMaxSize(maxSizeKb).setMaxHeight(maxHeight).setMaxWidth(maxWidth).putGear(gear).launch(callback)}.
 * The image is scaled into the bounds (0: none), then written as JPEG with falling quality until
 * it fits maxSizeKb. gear 4 = keep quality as high as fits, other gears start lower.
 */
public class Luban {
    private final Context context;
    private final File source;
    private final File target;
    private int maxSizeKb;
    private int maxHeight;
    private int maxWidth;
    private int gear = 3;

    private Luban(Context context, File source, File target) {
        this.context = context;
        this.source = source;
        this.target = target;
    }

    public static Luban compress(Context context, File source, File target) {
        return new Luban(context, source, target);
    }

    /** max size in KB */
    public Luban setMaxSize(int maxSizeKb) {
        this.maxSizeKb = maxSizeKb;
        return this;
    }

    /** max height */
    public Luban setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    /** max width */
    public Luban setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    /** gear */
    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    /** starts; the callback hears on the main thread. */
    public void launch(final DownloadCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File out = compress();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(out);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }
        }, "luban").start();
    }

    private File compress() throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        MDImageUtil.decode(source, o);
        if (o.outWidth <= 0) {
            throw new IOException("not an image: " + source);
        }
        int sample = 1;
        while ((maxWidth > 0 && (o.outWidth + sample - 1) / sample > maxWidth) || (maxHeight > 0 && (o.outHeight + sample - 1) / sample > maxHeight)) {
            sample *= 2;
        }
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        Bitmap bmp = MDImageUtil.decode(source, o);
        if (bmp == null) {
            throw new IOException("cannot decode " + source);
        }
        int quality = gear == 4 ? 90 : 70;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (maxSizeKb > 0 && bytes.size() / 1024 > maxSizeKb && quality > 10) {
            quality -= 10;
            bytes.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        target.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(target)) {
            bytes.writeTo(fos);
        }
        return target;
    }
}
