/*
 * Retrofit interface for contact queries and edits in which every method POSTs to the same
 * relative path, client/dispatch, so on the client side the calls differ only in the body type
 * inside WrapReq and the payload type inside WrapRep. Methods return either a retrofit2 Call,
 * which sends nothing until the caller runs execute or enqueue, or a ResponseLiveData from the
 * imported network module. listContacts and listFriends take the same ContactPageReq and yield the
 * same FriendListRep, differing only in return type. getContactDetail sends a ContactDeleteReq,
 * whose body is a single nid, and searchContacts and getContactPair use two different keyword
 * request classes.
 */
package com.vallalor.cloudmeeting.base.api.contacts;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;

import pub.ydl.android.module.network.retrofit.livedata.ResponseLiveData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 联系人相关接口
 */
public interface ContactApi {

    /**
     * 联系人状态
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<ContactStateRep>> getContactStatus(@Body WrapReq<ContactNidReq> contactNidReqWrapReq);

    /**
     * 联系人列表
     */
    @POST("client/dispatch")
    Call<WrapRep<FriendListRep>> listContacts(@Body WrapReq<ContactPageReq> contactPageReqWrapReq);

    /**
     * 联系人列表
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<FriendListRep>> listFriends(@Body WrapReq<ContactPageReq> contactPageReqWrapReq);

    /**
     * 私有联系人列表
     */
    @POST("client/dispatch")
    Call<WrapRep<FriendListRep>> listPrivateContacts(@Body WrapReq<ContactPageReq> contactPageReqWrapReq);


    /**
     * Uses the same request and response types as getContactStatus, but returns a Call that the
     * caller runs directly with execute or enqueue.
     */
    @POST("client/dispatch")
    Call<WrapRep<ContactStateRep>> getContactInfo(@Body WrapReq<ContactNidReq> friendNidReqWrapReq);

    /**
     * 验证联系人是否合法
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<BaseRep>> checkContact(@Body WrapReq<ContactNidReq> ContactNidReqWrapReq);

    /**
     * 获取联系人联系人信息
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<ContactDetailRep>> getContactDetail(@Body WrapReq<ContactDeleteReq> contactNidReqWrapReq);


    /**
     * 修改联系人备注
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<BaseRep>> updateRemark(@Body WrapReq<ContactRemarkReq> contactRemarkReqWrapReq);

    /**
     * 根据关键字搜索联系人
     *
     * @param keywordSearchReqWrapReq 参数
     * @return response
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<FriendsRep>> searchContacts(@Body WrapReq<ContactKeywordSearchReq> keywordSearchReqWrapReq);

    /**
     * @param keywordReqWrapReq 参数
     * @return response
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<ContactPairRep>> getContactPair(@Body WrapReq<ContactKeywordReq> keywordReqWrapReq);

}
