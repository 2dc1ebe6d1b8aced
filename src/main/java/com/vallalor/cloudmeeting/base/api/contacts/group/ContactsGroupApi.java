/*
 * Declares Retrofit calls for contact groups: listing, saving (renaming), creating, adding
 * members, fetching details, deleting, and one call that takes a list of nids. Every method posts
 * to the same relative path, client/dispatch, so the request model inside the WrapReq body is all
 * that differs between calls. Each call returns a ResponseLiveData that holds a WrapRep of its own
 * response type.
 */
package com.vallalor.cloudmeeting.base.api.contacts.group;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;

import pub.ydl.android.module.network.retrofit.livedata.ResponseLiveData;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ContactsGroupApi {
    /*联系人群列表获取*/
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<GroupListRep>> fetchGroupList(@Body WrapReq<PageReq> req);
    /*联系人群重命名*/
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<GroupSaveRep>> saveGroup(@Body WrapReq<GroupSaveReq> req);
    /*联系人群创建*/
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<GroupCreateRep>> createGroup(@Body WrapReq<GroupCreateReq> req);
    /*联系人群添加成员*/
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<GroupMemberRep>> addGroupMembers(@Body WrapReq<GroupMemberReq> req);
    /*联系人群详情获取*/
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<GroupDetailRep>> fetchGroupDetail(@Body WrapReq<GroupCodeReq> req);
    /*联系人群删除*/
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<BaseRep>> deleteGroup(@Body WrapReq<GroupIdReq> req);
    /*联系人群删除成员*/
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<GroupNidsRep>> fetchGroupNids(@Body WrapReq<GroupNidsReq> req);
}
