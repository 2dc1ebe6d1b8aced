package com.belvalin.ybtproduct.waiting.net;

import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.waiting.data.SeenNoDto;

import java.util.List;

import retrofit.http.POST;
import retrofit.http.Path;

/**
 * The queues a person is waiting in, at any hospital or at one.
 */
public interface WaitingNetOperate {

    @POST("/waiting/v1.0/list/{personid}.do")
    void getWaitList(@Path("personid") String personId, NCallback<List<SeenNoDto>> callback);

    @POST("/waiting/v1.0/list/{hosid}/{personid}.do")
    void getWaitListByHos(@Path("hosid") String hosId, @Path("personid") String personId, NCallback<List<SeenNoDto>> callback);
}
