package com.pelronor.hybird.module.mdMediaSelector.me.shaohui.advancedluban;

import android.content.Context;

import com.pelronor.DownloadCallback;

import java.io.File;
import java.util.UUID;

/**
 * 图片压缩：compress(ctx, file).setMaxSize(kb).setMaxHeight(h).setMaxWidth(w).putGear(gear).launch(listener)。
 * 压缩本身是引擎的 Luban（bridge.luban），输出到缓存目录 luban_disk_cache 下
 */
public class Luban {
    public static final int FIRST_GEAR = 1;
    public static final int THIRD_GEAR = 3;
    public static final int CUSTOM_GEAR = 4;

    private final Context mContext;
    private final File mFile;
    private int mMaxSize;
    private int mMaxHeight;
    private int mMaxWidth;
    private int mGear = THIRD_GEAR;

    private Luban(Context context, File file) {
        mContext = context;
        mFile = file;
    }

    public static Luban compress(Context context, File file) {
        return new Luban(context, file);
    }

    public Luban setMaxSize(int maxSizeKb) {
        mMaxSize = maxSizeKb;
        return this;
    }

    public Luban setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        return this;
    }

    public Luban setMaxWidth(int maxWidth) {
        mMaxWidth = maxWidth;
        return this;
    }

    public Luban putGear(int gear) {
        mGear = gear;
        return this;
    }

    public void launch(final OnCompressListener listener) {
        File target = new File(new File(mContext.getCacheDir(), "luban_disk_cache"), System.currentTimeMillis() + "_" + UUID.randomUUID() + ".jpg");
        com.pelronor.hybird.md.engine.bridge.luban.Luban.compress(mContext, mFile, target)
                .setMaxSize(mMaxSize).setMaxHeight(mMaxHeight).setMaxWidth(mMaxWidth).putGear(mGear)
                .launch(new DownloadCallback() {
                    @Override
                    public void onStart() {
                        listener.onStart();
                    }

                    @Override
                    public void onSuccess(File file) {
                        listener.onSuccess(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }
                });
    }
}
