package com.eldero.android.utils.httputils;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface FileUploadService {
    @Multipart
    @POST
    Call<String> upload(@Url String url, @Part("udid") String udid, @Part("uniquecode") String time,
                        @Part("tokenuuid") String token, @Part MultipartBody.Part file);
}
