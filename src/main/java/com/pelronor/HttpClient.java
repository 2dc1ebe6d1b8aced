package com.pelronor;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The pages' HTTP calls (md.ajax), tagged so that they can be cancelled. */
public class HttpClient {
    private static HttpClient instance;
    private final OkHttpClient base = new OkHttpClient();

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /** The client every call of the engine goes through (so that a tag cancels any of them). */
    OkHttpClient okhttp() {
        return base;
    }

    /** Server certificates and host names are checked whatever ignoreCert says. */
    private OkHttpClient client(int timeoutSeconds, boolean ignoreCert) {
        OkHttpClient.Builder b = base.newBuilder();
        if (timeoutSeconds > 0) {
            b.callTimeout(timeoutSeconds, TimeUnit.SECONDS);
        }
        return b.build();
    }

    private static HttpUrl url(String url, Map<String, String> query) {
        HttpUrl u = HttpUrl.parse(url);
        if (u == null) {
            return null;
        }
        HttpUrl.Builder b = u.newBuilder();
        if (query != null) {
            for (Map.Entry<String, String> e : query.entrySet()) {
                b.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        return b.build();
    }

    private static RequestBody formBody(Map<String, String> data, Map<String, String> files) {
        if (files != null && !files.isEmpty()) {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (data != null) {
                for (Map.Entry<String, String> e : data.entrySet()) {
                    mb.addFormDataPart(e.getKey(), e.getValue());
                }
            }
            for (Map.Entry<String, String> e : files.entrySet()) {
                File f = new File(e.getValue());
                mb.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(f, MediaType.parse("application/octet-stream")));
            }
            return mb.build();
        }
        FormBody.Builder fb = new FormBody.Builder();
        if (data != null) {
            for (Map.Entry<String, String> e : data.entrySet()) {
                fb.add(e.getKey(), e.getValue());
            }
        }
        return fb.build();
    }

    private void send(String method, String url, Map<String, String> header, Map<String, String> query, RequestBody body,
                      String tag, int timeout, boolean ignoreCert, final HttpCallback callback) {
        HttpUrl u = url(url, query);
        if (u == null) {
            callback.onFailure(-1, "bad url: " + url);
            return;
        }
        Request.Builder rb = new Request.Builder().url(u).method(method, body).tag(String.class, tag == null ? url : tag);
        if (header != null) {
            for (Map.Entry<String, String> e : header.entrySet()) {
                rb.header(e.getKey(), e.getValue());
            }
        }
        client(timeout, ignoreCert).newCall(rb.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call.isCanceled() ? -2 : -1, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    callback.onFailure(response.code(), text.isEmpty() ? response.message() : text);
                    return;
                }
                Map<String, Object> headers = new HashMap<>();
                Headers h = response.headers();
                for (String name : h.names()) {
                    List<String> v = h.values(name);
                    headers.put(name, v.size() == 1 ? v.get(0) : v);
                }
                callback.onSuccess(headers, text);
            }
        });
    }

    public void get(boolean dnsV4First, String url, Map<String, String> header, Map<String, String> data, Map<String, String> form,
                    String tag, int timeout, boolean cache, boolean ignoreCert, HttpCallback callback) {
        send("GET", url, header, data, null, tag, timeout, ignoreCert, callback);
    }

    public void head(boolean dnsV4First, String url, Map<String, String> header, Map<String, String> data, Map<String, String> form,
                     String tag, int timeout, boolean cache, boolean ignoreCert, HttpCallback callback) {
        send("HEAD", url, header, data, null, tag, timeout, ignoreCert, callback);
    }

    /** A raw body (of bodyType) when given, else the values and files as a form. */
    public void post(boolean dnsV4First, String url, Map<String, String> header, Map<String, String> data, Map<String, String> form,
                     String bodyType, String body, String tag, int timeout, boolean cache, boolean ignoreCert, HttpCallback callback) {
        RequestBody rb = body != null ? RequestBody.create(body, MediaType.parse(bodyType == null ? "application/json; charset=utf-8" : bodyType))
                : formBody(data, form);
        send("POST", url, header, null, rb, tag, timeout, ignoreCert, callback);
    }

    public void put(boolean dnsV4First, String url, Map<String, String> header, Map<String, String> data, Map<String, String> form,
                    String tag, int timeout, boolean cache, boolean ignoreCert, HttpCallback callback) {
        send("PUT", url, header, null, formBody(data, form), tag, timeout, ignoreCert, callback);
    }

    public void delete(boolean dnsV4First, String url, Map<String, String> header, Map<String, String> data, Map<String, String> form,
                       String tag, int timeout, boolean cache, boolean ignoreCert, HttpCallback callback) {
        send("DELETE", url, header, data, null, tag, timeout, ignoreCert, callback);
    }

    /** Cancels the calls of the tag (or url). */
    public void cancel(String tag) {
        for (Call c : base.dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(c.request().tag(String.class))) {
                c.cancel();
            }
        }
        for (Call c : base.dispatcher().runningCalls()) {
            if (tag != null && tag.equals(c.request().tag(String.class))) {
                c.cancel();
            }
        }
    }
}
