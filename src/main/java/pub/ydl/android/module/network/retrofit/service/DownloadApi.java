/*
 * Retrofit service with one streaming GET that fetches the response body from any full URL.
 */
package pub.ydl.android.module.network.retrofit.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApi {


    @Streaming
    @GET
    Call<ResponseBody> download(@Url String fileUrl);
}
