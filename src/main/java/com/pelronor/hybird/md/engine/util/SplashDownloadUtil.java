package com.pelronor.hybird.md.engine.util;

import android.content.Context;

import com.pelronor.DownloadListener;
import com.pelronor.FileDownloader2;
import com.pelronor.hybird.md.engine.entity.SplashEntity;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** md.saveSplash: downloads the splash images into files/splash, each named by the MD5 of its url. */
public class SplashDownloadUtil {

    public interface DownloadResultCallback {
        void onResult(boolean success);
    }

    public static void downloadSplashImg(Context context, ArrayList<SplashEntity> list, final DownloadResultCallback callback)
            throws NoSuchAlgorithmException {
        final File dir = new File(context.getFilesDir(), "splash");
        dir.mkdirs();
        final List<SplashEntity> todo = new ArrayList<>();
        for (SplashEntity e : list) {
            if (e != null && e.url != null) {
                todo.add(e);
            }
        }
        if (todo.isEmpty()) {
            callback.onResult(false);
            return;
        }
        final AtomicInteger left = new AtomicInteger(todo.size());
        final boolean[] ok = {true};
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        for (SplashEntity e : todo) {
            String name = String.format("%032x", new BigInteger(1, md5.digest(e.url.getBytes()))) + ".img";
            FileDownloader2.getInstance().download(e.url, dir.getPath(), name, e.url, new DownloadListener() {
                @Override
                public void onSuccess(Map<String, Object> headers, String result) {
                    done();
                }

                @Override
                public void onFailure(int code, String error) {
                    ok[0] = false;
                    done();
                }

                @Override
                public void onProgress(long current, long total) {
                }

                private void done() {
                    if (left.decrementAndGet() == 0) {
                        callback.onResult(ok[0]);
                    }
                }
            });
        }
    }
}
