package com.eldero.android.utils.httputils;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CountService {
    @FormUrlEncoded
    @POST
    Call<String> check(@Url String url, @Field("key") String key, @Field("secret") String secret,
                       @Field("statisticstype") int statisticsType, @Field("uuid") String uuid,
                       @Field("region") String region, @Field("devicetype") String deviceType,
                       @Field("network") String netWork, @Field("networkoperators") String networkoperators,
                       @Field("clienttype") String clientType, @Field("ispreview") String isPreview,
                       @Field("pagenumber") int pageNumber, @Field("starttime") long starttime,
                       @Field("endtime") long endtime, @Field("errortype") int errorType,
                       @Field("errortime") long errorTime, @Field("errorreason") String errorReason,
                       @Field("appid") String appId, @Field("time") String time, @Field("sign") String sign);

    @FormUrlEncoded
    @POST
    Call<String> checkSN(@Url String url, @Field("age") String age, @Field("gender") String gender,
                         @Field("ename") String ename, @Field("appname") String appname,
                         @Field("location") String location, @Field("phone") String phone,
                         @Field("date") String date, @Field("visitduration") String visitDuration,
                         @Field("userno") String userno);
}
