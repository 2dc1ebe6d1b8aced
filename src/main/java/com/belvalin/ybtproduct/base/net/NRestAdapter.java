package com.belvalin.ybtproduct.base.net;

import android.content.Context;
import android.widget.Toast;

import com.belvalin.ybtproduct.base.utils.NetworkUtil;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.core.net.cookie.PersistentCookieStore;

import java.net.HttpCookie;
import java.net.URI;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.UrlConnectionClient;

/**
 * Builds a Retrofit-1 client for one base URL; the cookies of the store go with each request.
 * create() gives null when there is no network or no base URL.
 */
public class NRestAdapter<T> {

    private final Context context;
    private final String baseUrl;
    private final Class<T> clazz;
    private PersistentCookieStore cookieStore;
    private int timeout = 30;

    public NRestAdapter(Context context, String baseUrl, Class<T> clazz) {
        this.context = context;
        this.baseUrl = baseUrl;
        this.clazz = clazz;
    }

    public NRestAdapter<T> setCookie(PersistentCookieStore cookieStore) {
        this.cookieStore = cookieStore;
        return this;
    }

    /** Timeout in seconds. */
    public NRestAdapter<T> setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public T create() {
        if (StrUtil.isEmpty(baseUrl)) return null;
        if (!NetworkUtil.isOpenNetwork(context)) {
            Toast.makeText(context, "\u7f51\u7edc\u4e0d\u53ef\u7528", Toast.LENGTH_SHORT).show();
            return null;
        }
        final int ms = (int) TimeUnit.SECONDS.toMillis(timeout);
        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint(baseUrl)
                .setClient(new UrlConnectionClient() {
                    @Override
                    protected java.net.HttpURLConnection openConnection(retrofit.client.Request request) throws java.io.IOException {
                        java.net.HttpURLConnection c = super.openConnection(request);
                        c.setConnectTimeout(ms);
                        c.setReadTimeout(ms);
                        return c;
                    }
                });
        if (cookieStore != null) {
            builder.setRequestInterceptor(new RequestInterceptor() {
                @Override
                public void intercept(RequestFacade request) {
                    try {
                        List<HttpCookie> cookies = cookieStore.get(new URI(baseUrl));
                        StringBuilder sb = new StringBuilder();
                        for (HttpCookie c : cookies) {
                            if (sb.length() > 0) sb.append("; ");
                            sb.append(c.getName()).append('=').append(c.getValue());
                        }
                        if (sb.length() > 0) request.addHeader("Cookie", sb.toString());
                    } catch (Exception ignored) {
                    }
                }
            });
        }
        return builder.build().create(clazz);
    }
}
