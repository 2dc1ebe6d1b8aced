/*
 * Declares the account calls of the meeting client as a Retrofit interface. Each method posts a
 * WrapReq body to the same dispatch endpoint and gets back a ResponseLiveData holding a WrapRep of
 * the expected response type. User info and the service list take an untyped WrapReq, while the
 * password, name-binding, NID-binding and account-query calls each take typed parameters.
 */
package com.vallalor.cloudmeeting.base.api.account;

import com.vallalor.cloudmeeting.base.api.internal.dispatch.account.RepInfoMyService;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.account.RepUserInfo;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.account.ServiceListRep;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.account.SetNameParams;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.account.ChangePasswordParams;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.account.OriginParams;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.account.NidParams;
import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;

import pub.ydl.android.module.network.retrofit.livedata.ResponseLiveData;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every method shares the path "client/dispatch", so the path alone never tells the server which
 * operation is meant. The calls differ only in the body they send and the response type Gson
 * parses. Retrofit can build these methods only if a call adapter for ResponseLiveData is
 * registered.
 */
public interface AccountApi {

    /**
     * 获取用户信息
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<RepUserInfo>> fetchUserInfo(@Body WrapReq req);

    /**
     * 修改账户[密码]
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<BaseRep>> updateAccount(@Body WrapReq<ChangePasswordParams> req);

    /**
     * 绑定账户
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<BaseRep>> bindAccount(@Body WrapReq<SetNameParams> req);

    /**
     * 获取我的业务列表
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<RepInfoMyService>> fetchMyService(@Body WrapReq req);

    /**
     * 我的业务[绑定NID]
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<ServiceListRep>> saveAccount(@Body WrapReq<NidParams> req);

    /**
     * 查询账户
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<BaseRep>> queryAccount(@Body WrapReq<OriginParams> req);
}
