/*
 * Process-wide holder for the app's OkHttpClient, the OkHttpClient Glide uses, and the proxy for
 * the Glide client. The instance comes from a lazily loaded holder class, so it is created on the
 * first getInstance call. Clients are stored by plain setters. Only
 * setNeedResetOkHttpClientWhenProxyChanged(true) acts on them: it rebuilds the Glide client with
 * the proxy given earlier to setProxy and registers it with Glide.
 * removeOldOkhttpClientConnections empties the current app client's connection pool in the
 * background.
 */
package com.jess.arms.http;

import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.jess.arms.integration.AppManager;

import java.io.InputStream;
import java.net.Proxy;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

/**
 * ================================================
 * 该类用于 提供网络请求的client
 * <p>
 */
public class ArmsHttpClientProvider {
    private static final String TAG = "ArmsHttpClientProvider";
    /**
     * Starts as Proxy.NO_PROXY; changing it through setProxy affects no client until the Glide
     * client is rebuilt.
     */
    private Proxy mProxy;

    private OkHttpClient mArmsOkHttpClient;
    private OkHttpClient mGlideOkHttpClient;
    private boolean mNeedResetOkHttpClientWhenProxyChanged;

    private ArmsHttpClientProvider() {
        mProxy = Proxy.NO_PROXY;
    }

    public static ArmsHttpClientProvider getInstance() {
        return ArmsHttpClientProvider.InstanceHolder.INSTANCE;
    }

    public void setArmsOkhttpClient(OkHttpClient okHttpClient) {
        mArmsOkHttpClient = okHttpClient;
    }

    public OkHttpClient getArmsOkHttpClient() {
        return mArmsOkHttpClient;
    }

    public OkHttpClient getGlideOkHttpClient() {
        return mGlideOkHttpClient;
    }

    public void setGlideOkHttpClient(OkHttpClient mGlideOkHttpClient) {
        this.mGlideOkHttpClient = mGlideOkHttpClient;
    }

    /**
     * 清理旧 OkhttpClient 的连接
     */
    public void removeOldOkhttpClientConnections() {
        if (mArmsOkHttpClient != null) {
            // A one-off single-thread executor runs the eviction off the caller's thread; the
            // shutdown below still lets the queued task finish, then the thread ends.
            ExecutorService threadPool = Executors.newSingleThreadExecutor();
            // The client is captured now, so a later setArmsOkhttpClient does not change which
            // pool gets evicted.
            final OkHttpClient oldClient = mArmsOkHttpClient;
            threadPool.execute(new Runnable() {
                @Override
                public void run() {
                    oldClient.connectionPool().evictAll();
                }

            });
            threadPool.shutdown();
        }
    }

    public void release() {
    }

    public Proxy getProxy() {
        return mProxy;
    }

    public void setProxy(Proxy proxy) {
        this.mProxy = proxy;
    }

    public boolean isNeedResetOkHttpClientWhenProxyChanged() {
        return mNeedResetOkHttpClientWhenProxyChanged;
    }

    public void setNeedResetOkHttpClientWhenProxyChanged(boolean needResetOkHttpClientWhenProxyChanged) {
        Log.i(TAG, "setNeedResetOkHttpClientWhenProxyChanged:" + needResetOkHttpClientWhenProxyChanged);
        this.mNeedResetOkHttpClientWhenProxyChanged = needResetOkHttpClientWhenProxyChanged;
        // Passing false only records the flag; no client is rebuilt.
        if (needResetOkHttpClientWhenProxyChanged) {
            updateGlideOkhttpClient();
        }
    }

    private void updateGlideOkhttpClient() {
        OkHttpClient glideOkhttpClient;
        if (getGlideOkHttpClient() != null) {
            // newBuilder keeps the existing client's settings and only replaces its proxy.
            glideOkhttpClient = getGlideOkHttpClient().newBuilder()
                    .proxy(mProxy).build();
        } else {
            glideOkhttpClient = new OkHttpClient.Builder().proxy(mProxy).build();
        }
        try {
            // Swaps Glide's loader for GlideUrl to InputStream so image loads go through the new
            // client; AppManager must already hold the Application.
            Glide.get(AppManager.getAppManager().getApplication())
                    .getRegistry()
                    .replace(GlideUrl.class,
                            InputStream.class,
                            new OkHttpUrlLoader.Factory(glideOkhttpClient)
                    );
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "updateGlideOkhttpClient:e=" + e.getMessage());
        }
        // Stored even when registration with Glide threw, so the next rebuild starts from this
        // client.
        setGlideOkHttpClient(glideOkhttpClient);
    }

    /**
     * 独有的 静态内部类，单例会随着该类的的调用而初始化
     */
    private static class InstanceHolder {
        private static final ArmsHttpClientProvider INSTANCE = new ArmsHttpClientProvider();
    }

}
