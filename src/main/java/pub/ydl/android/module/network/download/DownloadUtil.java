/*
 * Downloads one URL into a local file through a Retrofit call set up for that one download. Each
 * call builds its own OkHttp client carrying a DownloadInterceptor bound to the given listener,
 * registers it with the shared client pool, and enqueues the request. On success the body stream
 * is copied to disk on a worker thread and the listener is told when it is done; transport errors
 * and HTTP error statuses reach the listener as onFailed.
 */
package pub.ydl.android.module.network.download;

import com.vallalor.cloudmeeting.base.networkproxy.NetworkProxyManager;
import com.vallalor.cloudmeeting.base.networkproxy.OkhttpClientPool;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import pub.ydl.android.FileUtil;
import pub.ydl.android.java.ThreadPoolUtil;
import pub.ydl.android.module.network.Interceptor.DownloadInterceptor;
import pub.ydl.android.module.network.retrofit.service.DownloadApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 文件下载工具类
 */
public class DownloadUtil {
    /**
     * Eagerly created instance; the class keeps no other fields, so separate downloads share no
     * state through it.
     */
    private static final DownloadUtil INSTANCE = new DownloadUtil();

    private DownloadUtil() {
    }

    public static DownloadUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Returns at once without blocking; the outcome arrives only through listener, which may be
     * null, in which case the file is still written but nobody is told. Retrofit's builder
     * requires baseUrl to be a valid HTTP URL whose path ends in a slash.
     */
    public void downloadFile(String baseUrl, String url, final File filePath, final OnDownloadListener listener){
        // The interceptor is built with this download's listener, so a new interceptor, and the
        // client that carries it, is made for every call rather than reused.
        DownloadInterceptor interceptor = new DownloadInterceptor(listener);
        OkHttpClient client = NetworkProxyManager.getInstance().createOkHttpClientBuilder()
                .addInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .build();
        OkhttpClientPool.getInstance().addClient(client);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        DownloadApi downloadApi = retrofit.create(DownloadApi.class);

        // The relative url is resolved against baseUrl by Retrofit, and enqueue below runs the
        // request asynchronously.
        Call<ResponseBody> call = downloadApi.download(url);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (listener != null) {
                    listener.onFailed(t);
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // An HTTP error status writes nothing and calls onFailed here, on the same thread
                // as onFailure.
                if (!response.isSuccessful()) {
                    if (listener != null) {
                        listener.onFailed(new Exception("HTTP " + response.code()));
                    }
                    return;
                }
                // The stream copy runs on the pool thread, so onComplete is also called there, not
                // on Retrofit's callback thread.
                ThreadPoolUtil.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // A successful response without a body writes no file but still falls
                        // through to onComplete.
                        if(response.body() != null){
                            FileUtil.writeFile(response.body().byteStream(), filePath);
                        }
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }
                });
            }
        });
    }
}
