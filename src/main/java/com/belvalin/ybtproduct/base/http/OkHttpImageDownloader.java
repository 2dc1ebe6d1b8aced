package com.belvalin.ybtproduct.base.http;

import android.content.Context;

import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Universal-Image-Loader downloader that fetches http(s) images with OkHttp.
 */
public class OkHttpImageDownloader extends BaseImageDownloader {

    private final OkHttpClient client;

    public OkHttpImageDownloader(Context context, OkHttpClient client) {
        super(context);
        this.client = client;
    }

    @Override
    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        Request request = new Request.Builder().url(imageUri).build();
        Response response = client.newCall(request).execute();
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            response.close();
            throw new IOException("Image request failed: " + response.code() + " " + imageUri);
        }
        byte[] bytes = body.bytes();
        return new ContentLengthInputStream(new ByteArrayInputStream(bytes), bytes.length);
    }
}
