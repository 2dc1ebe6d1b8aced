package com.eldero.android.utils.httputils;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface FileUploadService {
    @Multipart
    @POST
    Call<String> upload(@Url String url, @Part("udid") String udid, @Part("uniquecode") String time,
                        @Part("tokenuuid") String token, @PartMap Map<String, RequestBody> files);
}
