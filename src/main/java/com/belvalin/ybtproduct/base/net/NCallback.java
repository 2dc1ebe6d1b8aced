package com.belvalin.ybtproduct.base.net;

import android.content.Context;

import com.belvalin.ybtproduct.base.utils.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

/**
 * Callback of the app's REST calls: the body comes as text and is decoded with Jackson into the
 * class or type reference given. A non-2xx answer carries {"errorCode":n,"errorMsg":"..."}.
 */
public abstract class NCallback<T> implements Callback<Response> {

    protected Context context;
    private Class<T> clazz;
    private TypeReference<T> typeReference;

    public NCallback(Context context, Class<T> clazz) {
        this.context = context;
        this.clazz = clazz;
    }

    public NCallback(Context context, TypeReference<T> typeReference) {
        this.context = context;
        this.typeReference = typeReference;
    }

    public abstract void onSuccess(int statusCode, List<Header> headers, T t);

    public abstract void onFailure(int statusCode, List<Header> headers, int errorCode, String msg, Throwable throwable);

    @Override
    public void success(Response result, Response response) {
        int status = response.getStatus();
        List<Header> headers = response.getHeaders() == null ? new ArrayList<Header>() : response.getHeaders();
        String body = readBody(response);
        T data;
        try {
            data = decode(body);
        } catch (Exception e) {
            onFailure(status, headers, -1, e.getMessage(), e);
            return;
        }
        onSuccess(status, headers, data);
    }

    @SuppressWarnings("unchecked")
    private T decode(String body) throws Exception {
        if (body == null || body.length() == 0) return null;
        if (clazz == String.class) {
            if (body.startsWith("\"")) return (T) new ObjectMapper().readValue(body, String.class);
            return (T) body;
        }
        if (clazz != null) return JsonUtil.decode(body, clazz);
        return JsonUtil.decode(body, typeReference);
    }

    @Override
    public void failure(RetrofitError error) {
        Response response = error.getResponse();
        if (response == null) {
            onFailure(0, new ArrayList<Header>(), -1, error.getMessage(), error);
            return;
        }
        int errorCode = -1;
        String msg = null;
        String body = readBody(response);
        try {
            JsonNode node = new ObjectMapper().readTree(body);
            if (node != null && node.has("errorCode")) errorCode = node.get("errorCode").asInt();
            if (node != null && node.has("errorMsg")) msg = node.get("errorMsg").asText();
        } catch (Exception e) {
            msg = body;
        }
        List<Header> headers = response.getHeaders() == null ? new ArrayList<Header>() : response.getHeaders();
        onFailure(response.getStatus(), headers, errorCode, msg, error);
    }

    private static String readBody(Response response) {
        if (response == null || response.getBody() == null) return null;
        try {
            InputStream in = response.getBody().in();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
