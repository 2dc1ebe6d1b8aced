/*
 * Tests a given HTTP or SOCKS proxy against the user service and supplies OkHttp clients routed
 * through the chosen proxy. checkProxy validates the schema and builds the Proxy on a worker
 * thread. It hands the Proxy to pingProxy, which sends auth.ping through a freshly built Retrofit
 * service and reports on the main thread through ProxyCheckCallback. A proxy that passes while
 * WebView supports proxy override is stored in mCurrentAvailableProxy. When NetworkProxyState
 * reports proxy settings running, getCurrentProxy returns that stored proxy or one built from the
 * saved preferences; otherwise it returns Proxy.NO_PROXY.
 */
package com.vallalor.cloudmeeting.base.networkproxy;

import android.text.TextUtils;

import androidx.webkit.WebViewFeature;

import app.session.UserSession;

import com.vallalor.cloudmeeting.base.api.auth.AuthIdRequest;
import com.vallalor.cloudmeeting.base.api.auth.PingReq;
import com.vallalor.cloudmeeting.base.api.auth.SkeyRep;
import com.vallalor.cloudmeeting.base.api.auth.SkeyResponse;
import com.vallalor.cloudmeeting.base.core.TokenExpireInterceptor;
import com.vallalor.cloudmeeting.base.environment.EnvironmentConfig;
import com.vallalor.cloudmeeting.base.module_http.Ipv4FirstDns;
import com.vallalor.cloudmeeting.base.module_http.interceptor.MyAbsEncryptInterceptor;
import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.RandomStringUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.integration.AppManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.validation.constraints.NotNull;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import okhttp3.logging.HttpLoggingInterceptor;
import pub.ydl.android.module.network.retrofit.livedata.calladapter.ResponseLiveDataCallAdapterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkProxyManager {

    private static final String TAG = NetworkProxyManager.class.getSimpleName();

    /**
     * Set after a successful proxy or session check or lazily by getCurrentProxy. Once set, it
     * wins over the saved settings until it is replaced.
     */
    private Proxy mCurrentAvailableProxy;

    /**
     * The holder class is initialised only on the first getInstance call, so the single instance
     * is created lazily and once, guarded by the JVM's class-initialisation locking.
     */
    private static class SingletonHolder {

        private static final NetworkProxyManager INSTANCE = new NetworkProxyManager();
    }

    public static NetworkProxyManager getInstance() {
        return NetworkProxyManager.SingletonHolder.INSTANCE;
    }

    private NetworkProxyManager() {
    }

    /**
     * Builds a new Retrofit service on each call against EnvironmentConfig's user service URL,
     * with a 20-second client bound to the given proxy. Retrofit asks call adapter factories in
     * the order added, so RxJava2 is only reached for return types the LiveData factory does not
     * accept.
     */
    private <T> T createService(Class<T> api, Proxy proxy) {
        String rootUrl = EnvironmentConfig.getUserServiceUrl();
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(rootUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(ResponseLiveDataCallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(buildOkHttpClient(20, proxy))
                .build();
        return retrofit.create(api);
    }

    /**
     * "http" gives HTTP and "socks5" gives SOCKS, compared case-sensitively. Anything else,
     * including null or "HTTP", gives null, which getCurrentProxy treats as no proxy.
     */
    private Proxy.Type toProxyType(String schema) {
        if (TextUtils.equals(schema, "http") || TextUtils.equals(schema, "http")) {
            return Proxy.Type.HTTP;
        } else if (TextUtils.equals(schema, "socks5")) {
            return Proxy.Type.SOCKS;
        }

        return null;
    }

    /**
     * time is in seconds for the connect, read and write timeouts. Only HTTP/1.1 is offered, and
     * interceptors run in the order added. Every client built here is registered with
     * OkhttpClientPool before it is returned, so each proxy ping adds one client to the pool.
     */
    private OkHttpClient buildOkHttpClient(int time, Proxy proxy) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(time, TimeUnit.SECONDS)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .readTimeout(time, TimeUnit.SECONDS)
                .writeTimeout(time, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new TokenExpireInterceptor())
                .addInterceptor(new MyAbsEncryptInterceptor())
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .dns(new Ipv4FirstDns())
                .proxy(proxy)
                ;
        OkHttpClient httpClient = builder.build();
        OkhttpClientPool.getInstance().addClient(httpClient);

        return httpClient;
    }

    /**
     * 通过给定代理请求 auth.ping，检查代理是否可用
     */
    private void pingProxy(String schema, String host, int port, ProxyCheckCallback callback, Proxy proxy) {
        // auth is 1 when a user session exists and 0 otherwise; the random string and user nid are
        // sent alongside it in the ping body.
        boolean isLogined = UserSession.isLoggedIn();

        int auth = isLogined ? 1 : 0;
        String randomString = RandomStringUtil.randomString();
        String userNid = UserSession.getUserNid();
        AppLogger.info(TAG, "checkProxyNetworkAvailable: auth=" + auth + " randomId=" + randomString + " nid=" + userNid);
        PingReq pingData = new PingReq(auth, randomString, userNid);
        WrapReq<PingReq> authWrapReq = new WrapReq<>("auth.ping", pingData);

        // A new service and client are built for this one request, so the ping goes only through
        // the proxy under test.
        NetworkProxyApi networkProxyApi = createService(NetworkProxyApi.class, proxy);
        networkProxyApi.requestPing(authWrapReq)
                .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 回到主线程 处理请求结果
                .subscribe(new Observer<WrapRep<SkeyRep>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WrapRep<SkeyRep> response) {
                        // A reply whose result is null falls to the last branch even if it carries
                        // an error object, so that error's message is not passed on.
                        if (response != null && response.getResult() != null) {

                            // The proxy counts as working only for result code 512. Even then,
                            // without WebView proxy override, the caller gets onUnsupported.
                            // As in verifyProxySession, a working proxy becomes the current one.
                            if (response.getResult().getCode() == BaseRep.CODE_OK) {
                                AppLogger.info(TAG, "checkProxyNetworkAvailable: onAvailable");

                                if (isWebViewProxyOverrideSupported()) {
                                    mCurrentAvailableProxy = proxy;
                                    callback.onSuccess(schema, host, port);
                                } else {
                                    callback.onUnsupported();
                                }
                                return;

                            } else if (response.getError() != null) {
                                // Reached when the result code is not CODE_OK and an error object
                                // is present; the error's message, which may be null, goes to the
                                // caller.
                                String error = response.getError().getMessage();
                                AppLogger.info(TAG, "checkProxyNetworkAvailable: onFailed:" + error);
                                callback.onFailure(error);
                                return;

                            } else {
                                // A non-OK code with no error object gives only this fixed
                                // message.
                                AppLogger.info(TAG, "checkProxyNetworkAvailable: request failed!");
                                callback.onFailure("request failed!");
                                return;
                            }

                        } else {
                            AppLogger.info(TAG, "checkProxyNetworkAvailable: response or response.getResult() is null");
                            callback.onFailure("response or response.getResult() is null.");
                            return;
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures through the proxy, such as a refused connection or a
                        // timeout, arrive here on the main thread and are reported with an
                        // "onError:" prefix.
                        AppLogger.info(TAG, "checkProxyNetworkAvailable onError:" + e.getMessage());

                        callback.onFailure("onError:" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }

    /**
     * Same checks as pingProxy, and the same storing of the proxy as current, but uses auth.skey.
     */
    private void verifyProxySession(String schema, String host, int port, ProxyCheckCallback callback, Proxy proxy) {

        // The request body is a freshly constructed AuthIdRequest; no fields are set on it here.
        AuthIdRequest authData = new AuthIdRequest();

        WrapReq<AuthIdRequest> authWrapReq = new WrapReq<>("auth.skey", authData);
        NetworkProxyApi networkProxyApi = createService(NetworkProxyApi.class, proxy);
        networkProxyApi.requestSkey(authWrapReq)
                .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 回到主线程 处理请求结果
                .subscribe(new Observer<WrapRep<SkeyResponse>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WrapRep<SkeyResponse> response) {
                        if (response != null && response.getResult() != null) {

                            if (response.getResult().getCode() == BaseRep.CODE_OK) {
                                AppLogger.info(TAG, "checkProxyNetworkAvailable: onAvailable");

                                if (isWebViewProxyOverrideSupported()) {
                                    AppLogger.info(TAG, "set mCurrentAvailableProxy:proxy=" + proxy.toString());
                                    mCurrentAvailableProxy = proxy;
                                    callback.onSuccess(schema, host, port);
                                } else {
                                    callback.onUnsupported();
                                }
                                return;

                            } else if (response.getError() != null) {
                                String error = response.getError().getMessage();
                                AppLogger.info(TAG, "checkProxyNetworkAvailable: onFailed:" + error);
                                callback.onFailure(error);
                                return;

                            } else {
                                AppLogger.info(TAG, "checkProxyNetworkAvailable: request failed!");
                                callback.onFailure("request failed!");
                                return;
                            }

                        } else {
                            AppLogger.info(TAG, "checkProxyNetworkAvailable: response or response.getResult() is null");
                            callback.onFailure("response or response.getResult() is null.");
                            return;
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.info(TAG, "checkProxyNetworkAvailable onError:" + e.getMessage());

                        callback.onFailure("onError:" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Asks androidx.webkit whether the installed WebView supports PROXY_OVERRIDE. Only when it
     * does is a passing proxy stored and reported as success; otherwise the caller gets
     * onUnsupported and mCurrentAvailableProxy keeps its old value.
     */
    private boolean isWebViewProxyOverrideSupported() {
        boolean isSupportWebViewProxyOverride = WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE);
        AppLogger.info(TAG, " isSupportWebViewProxyOverride=" + isSupportWebViewProxyOverride);
        return isSupportWebViewProxyOverride;
    }


    /**
     * 检查给定的网络代理是否可用
     */
    public void checkProxy(String schema, String host, int port, @NotNull ProxyCheckCallback callback) {
        // The annotation does not stop a null at runtime, so a null callback just ends the call
        // with a log line.
        if (callback == null) {
            // callback can not be null
            AppLogger.info(TAG, "checkProxyNetworkAvailable: callback can not be null, return");
            return;
        }

        final Proxy.Type type;
        // Only "http" and "socks5" are accepted, case-sensitively. An empty, null or other schema
        // fails at once on the calling thread, before any worker starts.
        if (TextUtils.equals(schema, "http") || TextUtils.equals(schema, "http")) {
            type = Proxy.Type.HTTP;
        } else if (TextUtils.equals(schema, "socks5")) {
            type = Proxy.Type.SOCKS;
        } else {
            // 不支持的 schema
            if (TextUtils.isEmpty(schema)) {
                callback.onFailure("Proxy schema must not be empty!");
            } else {
                callback.onFailure("Proxy schema must be correct! Error schema = " + schema);
            }
            return;
        }

        // A new single-thread executor is made for each check. Calling shutdown() right after
        // execute still lets the queued task run, and the thread ends once the task finishes.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {

            @Override
            public void run() {

                Proxy proxy = null;
                try {
                    // InetSocketAddress tries to resolve host, which can block, so it is built on
                    // the worker thread. A null host or a port outside 0..65535 throws; for
                    // example, port 70000 gives an IllegalArgumentException whose message is
                    // passed to onFailure on this worker thread, not the main thread.
                    proxy = new Proxy(type, new InetSocketAddress(host, port));
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure(e.getMessage());
                    AppLogger.info(TAG, "checkProxyNetworkAvailable: new Proxy exception, e=" + e.getMessage());
                    return;
                }

                // pingProxy only subscribes here; its outcome is delivered later on the main
                // thread.
                pingProxy(schema, host, port, callback, proxy);

            }
        });
        executor.shutdown();


    }


    /**
     * The saved schema must be "http" or "socks5", and then a stored mCurrentAvailableProxy wins
     * even if its address differs from the saved host and port. If nothing is stored, one is built
     * from the saved host and port and stored. Example: a saved socks5 setting on port 1080 with
     * nothing stored gives a new SOCKS proxy, and later calls return that same object.
     */
    public Proxy getCurrentProxy() {
        Proxy proxy;
        boolean isProxySettingRunning = NetworkProxyState.getInstance().isProxySettingRunning();
        if (isProxySettingRunning) {
            NetworkProxySharePreferences.ProxySetting proxySetting = NetworkProxySharePreferences.getProxySetting(AppManager.getAppManager().getApplication());
            Proxy.Type type = toProxyType(proxySetting.schema);
            if (type != null) {

                if (mCurrentAvailableProxy != null) {
                    AppLogger.info(TAG,"providerCurrentProxy: mCurrentAvailableProxy != null mCurrentAvailableProxy="+mCurrentAvailableProxy.toString());
                    proxy = mCurrentAvailableProxy;
                } else {
                    try {
                        proxy = new Proxy(type, new InetSocketAddress(proxySetting.host, proxySetting.port));
                        AppLogger.info(TAG,"providerCurrentProxy: mCurrentAvailableProxy == null, create new, reset mCurrentAvailableProxy="+proxy);
                        mCurrentAvailableProxy = proxy;
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLogger.info(TAG,"providerCurrentProxy: exception, use no_proxy. e="+e.getMessage());
                        // A failed build is not stored, so the next call tries again from the
                        // saved setting.
                        proxy = Proxy.NO_PROXY;
                    }

                }

            } else {
                // An unknown saved schema means no proxy, even when a proxy is stored.
                proxy = Proxy.NO_PROXY;
            }

        } else {
            // When proxy settings are not running, any stored proxy is kept but not returned.
            proxy = Proxy.NO_PROXY;
        }

        return proxy;
    }

    /**
     * Starts a builder with only the proxy set, leaving timeouts and interceptors to the caller.
     * The proxy is chosen once, when this method runs.
     */
    public OkHttpClient.Builder createOkHttpClientBuilder() {

        OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();

        Proxy currentProxy = getCurrentProxy();

        AppLogger.info(TAG, "providerOkHttpClientBuilder: proxy = " + currentProxy);
        okhttpBuilder.proxy(currentProxy);

        return okhttpBuilder;
    }

    /**
     * Gives a builder bound to the current proxy the same timeouts, protocol, interceptors and DNS
     * as buildOkHttpClient, but does not register the client with OkhttpClientPool.
     */
    public OkHttpClient createOkHttpClient() {

        OkHttpClient.Builder okhttpBuilder = createOkHttpClientBuilder();

        return okhttpBuilder.connectTimeout(20, TimeUnit.SECONDS)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new TokenExpireInterceptor())
                .addInterceptor(new MyAbsEncryptInterceptor())
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .dns(new Ipv4FirstDns())
                .build();
    }


    public void release() {

    }


    /**
     * onSuccess echoes the checked schema, host and port once the proxy passed and was stored.
     * onFailure carries a message for a schema, address, transport or server failure.
     * onUnsupported means the server check passed but WebView cannot take a proxy override, so
     * nothing was stored.
     */
    public interface ProxyCheckCallback {

        void onSuccess(String schema, String host, int port);

        void onFailure(String errorMessage);

        void onUnsupported();
    }


}
