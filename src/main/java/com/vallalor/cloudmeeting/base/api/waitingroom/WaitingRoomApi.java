/*
 * Wraps each waiting-room params object in a WrapReq tagged with a method name and builds
 * WaitingRoomService through the NetworkModule singleton. It returns the Retrofit Call without
 * running it, so the caller must execute or enqueue it.
 */
package com.vallalor.cloudmeeting.base.api.waitingroom;

import com.vallalor.cloudmeeting.base.module_http.NetworkModule;
import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;

import retrofit2.Call;

/**
 * 等待人员相关接口
 */
@Deprecated
public class WaitingRoomApi {

    public WaitingRoomApi() {
    }

    /**
     * 加入等候室
     */
    public Call<WrapRep<WaitingRoomInfo>> joinWaitingRoom(JoinWaitingRoomParams params) {
        // The string names the server operation, because both calls post to the same
        // client/dispatch path.
        WrapReq req = new WrapReq<>("session.joinWaitingRoom", params);
        return NetworkModule.getInstance().createApi(WaitingRoomService.class).joinWaitingRoom(req);
    }



    /**
     * 离开等候室
     */
    public Call<WrapRep<BaseRep>> leaveWaitingRoom(LeaveWaitingRoomParams params) {
        WrapReq req = new WrapReq<>("session.leaveWaitingRoom", params);
        return NetworkModule.getInstance().createApi(WaitingRoomService.class).leaveWaitingRoom(req);
    }

}
