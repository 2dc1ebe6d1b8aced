/*
 * Retrofit contract for the account endpoints: each method builds a POST whose JSON body is a
 * WrapReq, and the reply is decoded into a WrapRep around a response type. Only getServerInfo
 * targets secgw/dispatch. Every other method posts to client/dispatch, so on that path the server
 * can tell the operations apart only by what the WrapReq body carries, as WaitingRoomApi does with
 * a method-name string. Each call returns an RxJava Observable; with Retrofit's RxJava adapter the
 * request is sent when the Observable is subscribed, once per subscription.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.account;

import com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.ForbiddenResourceRep;
import com.vallalor.cloudmeeting.base.api.model.DataResourcesResponse;
import com.vallalor.cloudmeeting.base.api.model.TotalCountResponse;
import com.vallalor.cloudmeeting.base.api.model.UserGroupsResponse;
import com.vallalor.cloudmeeting.base.api.webentity.params.ContactGroupParams;
import com.vallalor.cloudmeeting.base.api.webentity.params.ContactSearchParams;
import com.vallalor.cloudmeeting.base.api.webentity.params.GroupCountParams;
import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 用户接口
 */
public interface AccountApi {

    /**
     * 查询服务器信息
     */
    @POST("secgw/dispatch")
    Observable<WrapRep<RepServerInfo>> getServerInfo(@Body WrapReq params);


    /**
     * 获取用户信息
     */
    @POST("client/dispatch")
    Observable<WrapRep<RepUserInfo>> getUserInfo(@Body WrapReq params);


    /**
     * 修改密码
     */
    @POST("client/dispatch")
    Observable<WrapRep<BaseRep>> changePassword(@Body WrapReq<ChangePasswordParams> params);


    /**
     * 重置密码
     */
    @POST("client/dispatch")
    Observable<WrapRep<BaseRep>> resetPassword(@Body WrapReq params);

    /**
     * 修改昵称
     */
    @POST("client/dispatch")
    Observable<WrapRep<BaseRep>> updateNickname(@Body WrapReq<SetNameParams> params);

    /**
     * Sends GroupCountParams and reads back a TotalCountResponse; since the path matches its
     * neighbours, the body's contents pick the operation.
     */
    @POST("client/dispatch")
    Observable<WrapRep<TotalCountResponse>> getMeetingInfo(@Body WrapReq<GroupCountParams> params);

    /**
     * getMeetingRoom and getMeetingRoomState share the path, the parameter type and the
     * UserGroupsResponse result, so only the WrapReq contents a caller builds make them differ.
     */
    @POST("client/dispatch")
    Observable<WrapRep<UserGroupsResponse>> getMeetingRoom(@Body WrapReq<ContactGroupParams> params);

    @POST("client/dispatch")
    Observable<WrapRep<UserGroupsResponse>> getMeetingRoomState(@Body WrapReq<ContactGroupParams> params);

    /**
     * 提交企业认证信息
     */
    @POST("client/dispatch")
    Observable<WrapRep<BaseRep>> submitEnterpriseInfo(@Body WrapReq<EnterpriseInfoParams> params);



    /**
     * Posts a PasswordLoginBody and gets back a plain BaseRep, so success can be read only from
     * BaseRep's own fields.
     */
    @POST("client/dispatch")
    Observable<WrapRep<BaseRep>> updateAccountOrigin(@Body WrapReq<PasswordLoginBody> params);


    @POST("client/dispatch")
    Observable<WrapRep<BaseRep>> bindAccount(@Body WrapReq<RegisterBody> params);

    @POST("client/dispatch")
    Observable<WrapRep<BaseRep>> unbindAccount(@Body WrapReq<MobileBody> params);


    /**
     * 房间详情
     */
    @POST("client/dispatch")
    Observable<WrapRep<UserGroupsResponse>> getRoomDetail(@Body WrapReq<ContactSearchParams> params);



    @POST("client/dispatch")
    Observable<WrapRep<BaseRep>> setAccountState(@Body WrapReq<PasswordResetBody> params);


    /**
     * 当前用户信息
     */
    @POST("client/dispatch")
    Observable<WrapRep<AccountInfo>> getAccountInfo(@Body WrapReq<AccountParams> params);


    /**
     * 用户权限校验
     */
    @POST("client/dispatch")
    Observable<WrapRep<ForbiddenResourceRep>> getAuthInfo(@Body WrapReq params);


    /**
     * 获取会议列表
     */
    @POST("client/dispatch")
    Observable<WrapRep<DataResourcesResponse>> getMeetingList(@Body WrapReq params);


    @POST("client/dispatch")
    Observable<WrapRep<BaseRep>> modifyPassword(@Body WrapReq<ModifyPasswordBody> params);

    @POST("client/dispatch")
    Observable<WrapRep<RepUserExist>> checkUserExist(@Body WrapReq<UserExistReq> params);
}
