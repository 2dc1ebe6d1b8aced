package com.pelronor;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The statistics agent's synchronous JSON POST (call it off the main thread). */
public class NetworkUtil {
    public static HttpResult post(String url, String json) {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(json, MediaType.parse("application/json; charset=utf-8"))).build();
        try (Response r = HttpClient.getInstance().okhttp().newCall(request).execute()) {
            return new HttpResult(r.code(), r.body() == null ? "" : r.body().string());
        } catch (IOException | IllegalArgumentException e) {
            return new HttpResult(-1, "");
        }
    }
}
