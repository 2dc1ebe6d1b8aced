package com.eldero.android.utils.httputils;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LoginService {
    @FormUrlEncoded
    @POST
    Call<String> getTicket(@Url String url, @Field("token") String token);
}
