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

    @POST("/register/v1.0/getSeenNoByPerson/{personid}.do")
    void getWaitList(@Path("personid") String personId, NCallback<List<SeenNoDto>> callback);

    @POST("/register/v1.0/getSeenNoByHosAndPerson/{hosid}/{personid}.do")
    void getWaitListByHos(@Path("hosid") String hosId, @Path("personid") String personId, NCallback<List<SeenNoDto>> callback);
}
