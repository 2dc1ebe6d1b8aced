package com.pelronor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** File downloads and plain requests, reported to a {@link DownloadListener}; tagged for cancelling. */
public class FileDownloader2 {
    private static FileDownloader2 instance;

    public static synchronized FileDownloader2 getInstance() {
        if (instance == null) {
            instance = new FileDownloader2();
        }
        return instance;
    }

    /** Saves the url to dir/fileName; onSuccess gets the file's path. */
    public void download(String url, String dir, String fileName, String tag, final DownloadListener listener) {
        final File target = new File(dir, fileName);
        Request request = new Request.Builder().url(url).tag(String.class, tag).build();
        HttpClient.getInstance().okhttp().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(-1, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful() || response.body() == null) {
                    listener.onFailure(response.code(), response.message());
                    response.close();
                    return;
                }
                long total = response.body().contentLength();
                long done = 0;
                File tmp = new File(target.getPath() + ".part");
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        done += n;
                        listener.onProgress(done, total);
                    }
                } catch (IOException e) {
                    tmp.delete();
                    listener.onFailure(-1, String.valueOf(e.getMessage()));
                    return;
                }
                if (!tmp.renameTo(target)) {
                    listener.onFailure(-1, "cannot write " + target);
                    return;
                }
                listener.onSuccess(new HashMap<String, Object>(), target.getAbsolutePath());
            }
        });
    }

    /** Saves the url to the file. */
    public void download(String url, File file, DownloadListener listener) {
        download(url, file.getParent(), file.getName(), url, listener);
    }

    public void get(String url, DownloadListener listener) {
        get(url, null, null, null, listener);
    }

    /** A GET with headers and query parameters; onSuccess gets the body text. */
    public void get(String url, Map<String, String> headers, Map<String, String> urlParams, String tag, DownloadListener listener) {
        request(false, url, urlParams, null, headers, null, null, tag == null ? url : tag, 30000, false, false, listener);
    }

    /** A POST of the JSON body (as contentType). */
    public void post(String url, org.json.JSONObject body, String contentType, Map<String, String> headers,
                     Map<String, String> urlParams, Map<String, String> params, Map<String, String> files, String bodyType,
                     String tag, int timeoutSeconds, boolean cache, DownloadListener listener) {
        request(true, url, urlParams, params, headers, body == null ? null : body.toString(), files,
                tag == null ? url : tag, timeoutSeconds > 0 ? timeoutSeconds * 1000 : 30000, cache, false, listener);
    }

    /** A GET (post=false) or POST of params (form, or multipart with files); onSuccess gets the body text. */
    public void request(boolean post, String url, Map<String, String> urlParams, Map<String, String> params,
                        Map<String, String> headers, String body, Map<String, String> files, String tag,
                        int timeoutMs, boolean cache, boolean ignoreCert, final DownloadListener listener) {
        HttpUrl u = HttpUrl.parse(url);
        if (u == null) {
            listener.onFailure(-1, "bad url: " + url);
            return;
        }
        HttpUrl.Builder ub = u.newBuilder();
        if (urlParams != null) {
            for (Map.Entry<String, String> e : urlParams.entrySet()) {
                ub.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        Request.Builder rb = new Request.Builder().url(ub.build()).tag(String.class, tag);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                rb.header(e.getKey(), e.getValue());
            }
        }
        if (post) {
            RequestBody rbody;
            if (body != null) {
                rbody = RequestBody.create(body, MediaType.parse("application/json; charset=utf-8"));
            } else if (files != null && !files.isEmpty()) {
                MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
                if (params != null) {
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        mb.addFormDataPart(e.getKey(), e.getValue());
                    }
                }
                for (Map.Entry<String, String> e : files.entrySet()) {
                    File f = new File(e.getValue());
                    mb.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(f, MediaType.parse("application/octet-stream")));
                }
                rbody = mb.build();
            } else {
                FormBody.Builder fb = new FormBody.Builder();
                if (params != null) {
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        fb.add(e.getKey(), e.getValue());
                    }
                }
                rbody = fb.build();
            }
            rb.post(rbody);
        }
        HttpClient.getInstance().okhttp().newBuilder().callTimeout(timeoutMs, TimeUnit.MILLISECONDS).build()
                .newCall(rb.build()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        listener.onFailure(-1, String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String text = response.body() == null ? "" : response.body().string();
                        if (response.isSuccessful()) {
                            listener.onSuccess(new HashMap<String, Object>(), text);
                        } else {
                            listener.onFailure(response.code(), text);
                        }
                    }
                });
    }
}
