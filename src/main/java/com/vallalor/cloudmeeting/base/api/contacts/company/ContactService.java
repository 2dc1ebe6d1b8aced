/*
 * Retrofit declarations for the contact calls. Every one posts to the same client/dispatch path,
 * and the server operation is picked by the method name that ContactRepository puts in the WrapReq
 * body. Calls returning ResponseLiveData are delivered to observers, while those returning Call
 * must be executed by the caller.
 */
package com.vallalor.cloudmeeting.base.api.contacts.company;

import com.vallalor.cloudmeeting.base.api.webentity.params.UserInfoParams;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;

import pub.ydl.android.module.network.retrofit.livedata.ResponseLiveData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ContactService {

    /**
     * 根据nid获取人员信息 contact.getUserInfo
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<ContactUserInfo>> getUserInfo(@Body WrapReq<UserInfoParams> wrapReq);

    /**
     * 根据group统计联系人数量
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<ContactCount>> countByGroup(@Body WrapReq<ContactCountParams> wrapReq);

    /**
     * 获取用户列表
     */
    @POST("client/dispatch")
    Call<WrapRep<ContactList>> getUserList(@Body WrapReq<ContactPageParams> wrapReq);

    /**
     * 获取分组列表
     */
    @POST("client/dispatch")
    Call<WrapRep<ContactList>> getGroupList(@Body WrapReq<ContactPageParams> wrapReq);

    /**
     * 从全部联系人中按名称查找
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<ContactSearch>> searchInAll(@Body WrapReq<KeywordSearchParams> wrapReq);


}
