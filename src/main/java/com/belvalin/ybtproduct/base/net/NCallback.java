package com.belvalin.ybtproduct.base.net;

import android.content.Context;

import com.belvalin.ybtproduct.base.utils.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.JavaType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

/**
 * The app's Retrofit 1 callback. Retrofit hands over the raw reply; the body is read here as
 * the type given to the constructor (JSON through Jackson; a String reply is its text, or the
 * value of a JSON string). Runs on the main thread.
 * <p>
 * onSuccess(httpStatus, headers, value) for a 2xx reply. onFailure(httpStatus, headers, errorCode,
 * message, throwable) otherwise: for an error reply of the server, errorCode and message come from
 * its JSON body {"errorCode": n, "message": "..."} (the HTTP status when the body has none);
 * without a reply (network, timeout) httpStatus is 0 and errorCode {@link #ERROR_NETWORK};
 * a reply that cannot be read as the type gives {@link #ERROR_CONVERSION}.
 */
public abstract class NCallback<T> implements Callback<Response> {

    public static final int ERROR_NETWORK = -1000;
    public static final int ERROR_CONVERSION = -1001;

    private final Context context;
    private final JavaType type;

    public NCallback(Context context, Class<T> cls) {
        this.context = context;
        this.type = JsonUtil.getMapper().constructType(cls);
    }

    public NCallback(Context context, TypeReference<T> typeReference) {
        this.context = context;
        this.type = JsonUtil.getMapper().getTypeFactory().constructType(typeReference);
    }

    public Context getContext() {
        return context;
    }

    public abstract void onSuccess(int httpState, List<Header> headers, T data);

    public abstract void onFailure(int httpState, List<Header> headers, int errorCode, String message, Throwable throwable);

    @Override
    public void success(Response response, Response ignored) {
        String text;
        try {
            text = readBody(response.getBody());
        } catch (IOException e) {
            onFailure(response.getStatus(), response.getHeaders(), ERROR_CONVERSION, e.getMessage(), e);
            return;
        }
        T data;
        try {
            data = parse(text);
        } catch (IOException | RuntimeException e) {
            onFailure(response.getStatus(), response.getHeaders(), ERROR_CONVERSION, text, e);
            return;
        }
        onSuccess(response.getStatus(), response.getHeaders(), data);
    }

    @Override
    public void failure(RetrofitError error) {
        Response response = error.getResponse();
        if (response == null) {
            onFailure(0, null, ERROR_NETWORK, error.getMessage(), error);
            return;
        }
        int errorCode = response.getStatus();
        String message = response.getReason();
        try {
            String text = readBody(response.getBody());
            if (text != null && !text.isEmpty()) {
                message = text;
            }
            JsonNode node = JsonUtil.getMapper().readTree(text);
            if (node != null && node.isObject()) {
                errorCode = node.path("errorCode").asInt(errorCode);
                message = node.path("message").asText(text);
            }
        } catch (IOException | RuntimeException e) {
            // not JSON: the body text (or the HTTP reason) is the message
        }
        onFailure(response.getStatus(), response.getHeaders(), errorCode, message, error);
    }

    @SuppressWarnings("unchecked")
    private T parse(String text) throws IOException {
        if (text == null || text.isEmpty()) {
            return null;
        }
        if (type.getRawClass() == String.class) {
            String trimmed = text.trim();
            return (T) (trimmed.startsWith("\"") ? JsonUtil.getMapper().readValue(trimmed, String.class) : text);
        }
        return JsonUtil.getMapper().readValue(text, type);
    }

    private static String readBody(TypedInput body) throws IOException {
        if (body == null) {
            return null;
        }
        try (InputStream in = body.in()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
