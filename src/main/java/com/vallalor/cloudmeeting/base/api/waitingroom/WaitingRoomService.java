/*
 * Retrofit interface whose four methods all post a WrapReq to client/dispatch. The join and leave
 * methods return a plain Call, while the two Live variants return ResponseLiveData, which Retrofit
 * can create only if a call adapter for that type is registered on the instance building this
 * service.
 */
package com.vallalor.cloudmeeting.base.api.waitingroom;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;

import pub.ydl.android.module.network.retrofit.livedata.ResponseLiveData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WaitingRoomService {


    /**
     * 加入等候室
     */
    @POST("client/dispatch")
    Call<WrapRep<WaitingRoomInfo>> joinWaitingRoom(@Body WrapReq<JoinWaitingRoomParams> params);



    /**
     * 离开等候室
     */
    @POST("client/dispatch")
    Call<WrapRep<BaseRep>> leaveWaitingRoom(@Body WrapReq<LeaveWaitingRoomParams> params);



    /**
     * Takes the same LeaveWaitingRoomParams body as leaveWaitingRoomLive, so only the WrapReq
     * contents tell the two requests apart.
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<BaseRep>> cancelWaitingRoomLive(@Body WrapReq<LeaveWaitingRoomParams> params);


    /**
     * 离开等候室
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<BaseRep>> leaveWaitingRoomLive(@Body WrapReq<LeaveWaitingRoomParams> params);



}
