package com.pelronor;

import org.json.JSONObject;

import java.util.Map;

/** The requests an app updater makes: version checks (text) and the package download (file). */
public interface Downloader {
    void getWithHeaders(String url, Map<String, String> headers, StringCallback callback);

    void get(String url, Map<String, String> headers, StringCallback callback);

    void postJson(String url, JSONObject body, StringCallback callback);

    void download(String url, String md5, String tag, FileCallback callback);
}
