package com.luck.pictureselector;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.pelronor.hybird.module.mdMediaSelector.me.shaohui.advancedluban.Luban;
import com.pelronor.hybird.module.mdMediaSelector.me.shaohui.advancedluban.OnCompressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * PictureSelector 的压缩：每张图经 Luban 压缩，回调（原路径, 压缩后路径）；失败时压缩后路径为 null，PictureSelector 用原图
 */
public class ImageCompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, final OnKeyValueResultCallbackListener call) {
        for (final Uri uri : source) {
            final String key = uri.toString();
            final File file = toFile(context, uri);
            final boolean copied = uri.getScheme() != null && !"file".equals(uri.getScheme());
            if (file == null) {
                call.onCallback(key, null);
                continue;
            }
            Luban.compress(context, file).setMaxSize(500).putGear(Luban.THIRD_GEAR).launch(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File compressed) {
                    if (copied) {
                        file.delete();
                    }
                    call.onCallback(key, compressed.getAbsolutePath());
                }

                @Override
                public void onError(Throwable e) {
                    if (copied) {
                        file.delete();
                    }
                    call.onCallback(key, null);
                }
            });
        }
    }

    /** a file:// or plain path as it is; a content:// uri copied into the cache */
    private static File toFile(Context context, Uri uri) {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        File out = new File(context.getCacheDir(), "compress_src_" + System.nanoTime());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                out.delete();
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out;
        } catch (Exception e) {
            out.delete();
            return null;
        }
    }
}
