/*
 * Holds an endpoint url and a Retrofit instance obtained from RetrofitUtils. Subclasses change url
 * before each call and get service proxies from create.
 */
package com.eldero.android.utils.http.request;

import android.text.TextUtils;

import com.eldero.android.utils.http.common.RetrofitUtils;

import retrofit2.Retrofit;

public class BaseRequest {
    protected String url = "";
    protected Retrofit mRetrofit;

    /**
     * A null or empty url leaves the field at its empty default instead of storing null.
     */
    public BaseRequest(String url) {
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
        }
        mRetrofit = RetrofitUtils.getInstance().retrofit();
    }
    public BaseRequest() {
        this("");
    }
    public BaseRequest(String url,DownloadListener listener) {
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
        }
        mRetrofit = RetrofitUtils.getInstance().retrofit(listener);
    }

    public <T> T create(final Class<T> service) {
        return mRetrofit.create(service);
    }
}
