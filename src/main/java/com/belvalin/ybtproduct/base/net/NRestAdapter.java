package com.belvalin.ybtproduct.base.net;

import android.content.Context;

import com.belvalin.ybtproduct.base.utils.JsonUtil;
import com.belvalin.ybtproduct.base.utils.LogUtil;
import com.belvalin.ybtproduct.base.utils.StrUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Builds a Retrofit 1 client of the interface T for one server. Bodies are JSON (Jackson); a
 * cookie store, when set, sends and keeps the server's cookies; the timeout is in seconds.
 * {@link #create()} gives null when no client can be made for the base URL.
 */
public class NRestAdapter<T> {

    private static final int DEFAULT_TIMEOUT = 30;

    private final Context context;
    private final String baseUrl;
    private final Class<T> service;
    private CookieStore cookieStore;
    private int timeout = DEFAULT_TIMEOUT;

    public NRestAdapter(Context context, String baseUrl, Class<T> service) {
        this.context = context;
        this.baseUrl = baseUrl;
        this.service = service;
    }

    public NRestAdapter<T> setCookie(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
        return this;
    }

    /** seconds */
    public NRestAdapter<T> setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public T create() {
        if (StrUtil.isEmpty(baseUrl)) {
            LogUtil.e(NRestAdapter.class, "no base url for " + service.getName());
            return null;
        }
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(timeout, TimeUnit.SECONDS)
                    .readTimeout(timeout, TimeUnit.SECONDS)
                    .writeTimeout(timeout, TimeUnit.SECONDS)
                    .build();
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(baseUrl)
                    .setClient(new OkClient3(client, cookieStore))
                    .setConverter(new JacksonConverter())
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .build();
            return restAdapter.create(service);
        } catch (RuntimeException e) {
            LogUtil.e(NRestAdapter.class, "cannot create " + service.getName() + ": " + e);
            return null;
        }
    }

    /** Retrofit 1 client on OkHttp 3; cookies go through a CookieManager over the store. */
    static class OkClient3 implements Client {
        private final OkHttpClient client;
        private final CookieManager cookieManager;

        OkClient3(OkHttpClient client, CookieStore cookieStore) {
            this.client = client;
            this.cookieManager = cookieStore == null ? null : new CookieManager(cookieStore, CookiePolicy.ACCEPT_ALL);
        }

        @Override
        public Response execute(Request request) throws IOException {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
            for (Header header : request.getHeaders()) {
                builder.addHeader(header.getName(), header.getValue());
            }
            URI uri = URI.create(request.getUrl());
            if (cookieManager != null) {
                Map<String, List<String>> cookies = cookieManager.get(uri, Collections.<String, List<String>>emptyMap());
                for (Map.Entry<String, List<String>> entry : cookies.entrySet()) {
                    for (String value : entry.getValue()) {
                        builder.addHeader(entry.getKey(), value);
                    }
                }
            }
            RequestBody body = null;
            TypedOutput output = request.getBody();
            if (output != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                output.writeTo(bytes);
                body = RequestBody.create(bytes.toByteArray(), MediaType.parse(output.mimeType()));
            } else if ("POST".equals(request.getMethod()) || "PUT".equals(request.getMethod())
                    || "PATCH".equals(request.getMethod())) {
                // OkHttp needs a body for these methods, Retrofit sends none for a call without @Body
                body = RequestBody.create(new byte[0], null);
            }
            builder.method(request.getMethod(), body);

            try (okhttp3.Response response = client.newCall(builder.build()).execute()) {
                if (cookieManager != null) {
                    cookieManager.put(uri, response.headers().toMultimap());
                }
                List<Header> headers = new ArrayList<>();
                for (String name : response.headers().names()) {
                    for (String value : response.headers(name)) {
                        headers.add(new Header(name, value));
                    }
                }
                byte[] data = response.body() == null ? new byte[0] : response.body().bytes();
                String mime = response.header("Content-Type");
                TypedInput typedInput = data.length == 0 ? null : new TypedByteArray(mime, data);
                return new Response(request.getUrl(), response.code(), response.message(), headers, typedInput);
            }
        }
    }

    /** JSON request bodies and typed replies with the app's Jackson mapper. */
    static class JacksonConverter implements Converter {
        @Override
        public Object fromBody(TypedInput body, Type type) throws ConversionException {
            try (InputStream in = body.in()) {
                return JsonUtil.getMapper().readValue(in, JsonUtil.getMapper().constructType(type));
            } catch (IOException e) {
                throw new ConversionException(e);
            }
        }

        @Override
        public TypedOutput toBody(Object object) {
            try {
                byte[] json = JsonUtil.encode(object).getBytes(StandardCharsets.UTF_8);
                return new TypedByteArray("application/json; charset=UTF-8", json);
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }
}
