/*
 * Builds Retrofit service proxies for API interfaces, each backed by a newly built OkHttp client
 * with encryption, token-expiry handling and IPv4-first DNS. createApi caches one proxy per
 * interface class until clearCacheMap empties the cache. providerLimitAuthService builds an
 * uncached AuthApi with shorter timeouts. The base URL comes from a BASE_URL field on the
 * interface and falls back to the environment's user service URL.
 */
package com.vallalor.cloudmeeting.base.module_http;

import android.text.TextUtils;

import com.vallalor.cloudmeeting.base.api.auth.AuthApi;
import com.vallalor.cloudmeeting.base.api.contacts.ContactApi;
import com.vallalor.cloudmeeting.base.api.contacts.group.ContactsGroupApi;
import com.vallalor.cloudmeeting.base.api.device.DispatchApi;
import com.vallalor.cloudmeeting.base.core.TokenExpireInterceptor;
import com.vallalor.cloudmeeting.base.environment.EnvironmentConfig;
import com.vallalor.cloudmeeting.base.module_http.interceptor.MyAbsEncryptInterceptor;
import com.vallalor.cloudmeeting.base.networkproxy.NetworkProxyManager;
import com.vallalor.cloudmeeting.base.networkproxy.OkhttpClientPool;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import okhttp3.logging.HttpLoggingInterceptor;
import pub.ydl.android.module.network.retrofit.livedata.calladapter.ResponseLiveDataCallAdapterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {
    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static NetworkModule Instance = new NetworkModule();
    /**
     * Keyed by interface class. Each value is a proxy created for exactly that class, which keeps
     * the unchecked cast in createApi valid.
     */
    private Map<Class<?>, Object> map = new HashMap<>();

    private NetworkModule() {

    }

    public static NetworkModule getInstance() {
        return Instance;
    }

    /**
     * Reads the interface's public BASE_URL field by reflection; for a static field, f.get ignores
     * its argument. A missing field, a non-String value or any other exception leaves the empty
     * string. An empty or null value falls back to EnvironmentConfig.getUserServiceUrl().
     */
    private String getBaseUrl(Class<?> clazz) {
        String base_url = "";
        try {
            Field f = clazz.getField("BASE_URL");
            base_url = (String) f.get(clazz);
        } catch (Exception ex) {

        }
        return TextUtils.isEmpty(base_url) ? EnvironmentConfig.getUserServiceUrl() : base_url;
    }

    //providerCheckUpgradeService
    public DispatchApi providerCheckUpgradeService() {
        return createApi(DispatchApi.class);
    }


    public ContactsGroupApi providerContactsGroupService() {
        return createApi(ContactsGroupApi.class);
    }

    public ContactApi providerContactsService() {
        return createApi(ContactApi.class);
    }


    /**
     * time is in seconds and applies alike to the connect, read and write timeouts, for example 20
     * from createApi or 5 from providerLimitAuthService. Each call builds a separate client.
     */
    private OkHttpClient providerOkhttpClient(int time) {
        OkHttpClient.Builder builder = NetworkProxyManager.getInstance().createOkHttpClientBuilder();
        // Application interceptors see the request in the order they are added, so
        // TokenExpireInterceptor runs before encryption and responses pass back in reverse order.
        // The logging interceptor is set to NONE, so it logs nothing.
        builder.connectTimeout(time, TimeUnit.SECONDS)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .readTimeout(time, TimeUnit.SECONDS)
                .writeTimeout(time, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new TokenExpireInterceptor())
                .addInterceptor(new MyAbsEncryptInterceptor())
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .dns(new Ipv4FirstDns());

        OkHttpClient okHttpClient = builder.build();
        // Registers the client with the shared pool; every createApi cache miss and every
        // providerLimitAuthService call adds another client.
        OkhttpClientPool.getInstance().addClient(okHttpClient);
        return okHttpClient;
    }

    /**
     * Not stored in the map, so each call returns a new proxy with its own 5-second client.
     */
    public AuthApi providerLimitAuthService() {
        String baseUrl = getBaseUrl(AuthApi.class);


        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(ResponseLiveDataCallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(providerOkhttpClient(5))
                .build();

        return retrofit.create(AuthApi.class);
    }

    /**
     * Drops the cached proxies so the next createApi call rereads BASE_URL or the fallback URL and
     * builds a new client. Proxies already handed out are not affected.
     */
    public void clearCacheMap() {
        map.clear();
    }

    /**
     * 创建普通的Api。
     */
    public <T> T createApi(Class<T> clazz) {
        // On a cache hit the earlier proxy is returned, keeping the base URL and client it was
        // first built with.
        Object cachedApi = map.get(clazz);
        if (cachedApi != null) {
            return (T) cachedApi;
        }
        String baseUrl = getBaseUrl(clazz);


        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();

        // Retrofit asks call adapter factories in the order they were added, so the LiveData
        // factory gets the first chance and RxJava2 handles the rest.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(ResponseLiveDataCallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(providerOkhttpClient(20))
                .build();

        T api = retrofit.create(clazz);

        map.put(clazz, api);
        return api;
    }


}
