/*
 * Retrofit multipart endpoints for sending logs and feedback. uploadLogFile and sendFeedback post
 * to paths with a leading slash, which Retrofit resolves from the host root; both take form parts
 * from a map, and uploadLogFile adds one file part. uploadLog takes its full URL at call time and
 * returns an UploadLogRep. None of these replies is wrapped in WrapRep, so ApiObserver cannot
 * observe them.
 */
package com.vallalor.cloudmeeting.base.api.api;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.vallalor.cloudmeeting.base.module_http.model.UploadLogRep;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface LogUploadApi {

    /**
     * uploadlog
     * return Observable<BaseRep>
     */
    @Multipart
    @POST("/log/upload")
    Observable<BaseRep> uploadLogFile(@PartMap() Map<String, RequestBody> param, @Part MultipartBody.Part file);


    /**
     * sendFeedback
     * return Observable<BaseRep>
     */
    @Multipart
    @POST("/api/send/feedback")
    Observable<BaseRep> sendFeedback(@PartMap() Map<String, RequestBody> param);

    @Multipart
    @POST
    Observable<UploadLogRep> uploadLog(@Url String url, @PartMap() Map<String, RequestBody> param);
}
