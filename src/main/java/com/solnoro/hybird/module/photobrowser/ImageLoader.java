package com.solnoro.hybird.module.photobrowser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.pelronor.hybird.md.engine.util.MDModlueUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片浏览的加载器：网络图片下载到缓存目录（文件名为地址的 MD5），本地图片按引擎的路径规则读取；解码后的图片放在内存缓存里
 */
public class ImageLoader {

    public interface LoadListener {
        void onLoaded(boolean success);
    }

    private final File mCacheDir;
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> mMemoryCache;
    private Bitmap mPlaceHolderBitmap;

    public ImageLoader(String cacheRoot) {
        mCacheDir = new File(cacheRoot, "photoBrowser");
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        mMemoryCache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    public void setPlaceHolderBitmap(Bitmap bitmap) {
        mPlaceHolderBitmap = bitmap;
    }

    /**
     * 网络图片的缓存文件路径（不论是否已下载）
     */
    public String getCachePath(String url) {
        return new File(mCacheDir, md5(url)).getAbsolutePath();
    }

    public void clearCache() {
        mMemoryCache.evictAll();
        File[] files = mCacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public void load(final Context context, final String path, final ImageView view, final LoadListener listener) {
        view.setTag(path);
        Bitmap cached = mMemoryCache.get(path);
        if (cached != null) {
            view.setImageBitmap(cached);
            listener.onLoaded(true);
            return;
        }
        if (mPlaceHolderBitmap != null) {
            view.setImageBitmap(mPlaceHolderBitmap);
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(context, path);
                if (bitmap != null) {
                    mMemoryCache.put(path, bitmap);
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null && path.equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                        listener.onLoaded(bitmap != null);
                    }
                });
            }
        });
    }

    private Bitmap decode(Context context, String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            File file = new File(getCachePath(path));
            if (!file.exists() && !download(path, file)) {
                return null;
            }
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        InputStream is = null;
        try {
            is = MDModlueUtil.getPathStream(path, context.getApplicationContext());
            return is == null ? null : BitmapFactory.decodeStream(is);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private boolean download(String url, File target) {
        mCacheDir.mkdirs();
        File tmp = new File(target.getPath() + ".tmp");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() / 100 != 2) {
                return false;
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            return tmp.renameTo(target);
        } catch (IOException e) {
            tmp.delete();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(s.hashCode());
        }
    }
}
