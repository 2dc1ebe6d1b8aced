/*
 * Retrofit interface whose four calls all POST to the relative path client/dispatch and differ
 * only in the WrapReq body type and the WrapRep payload type. Each returns an RxJava Observable,
 * so no request goes out until something subscribes to it.
 */
package com.vallalor.cloudmeeting.base.api.contact.invite_call;

import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ContactInviteApi {

    @POST("client/dispatch")
    Observable<WrapRep<ContactUserListRep>> searchUsers(@Body WrapReq<ContactSearchReq> contactSearchReqWrapReq);

    @POST("client/dispatch")
    Observable<WrapRep<RepContactInvite>> inviteUsers(@Body WrapReq<ContactInviteReq> contactInviteReqWrapReq);

    @POST("client/dispatch")
    Observable<WrapRep<ContactGroupListRep>> getGroupUsers(@Body WrapReq<ContactGroupMembersReq> contactGroupMembersReqWrapReq);

    @POST("client/dispatch")
    Observable<WrapRep<InviteeListRep>> getInvitees(@Body WrapReq<ContactCallStateReq> contactCallStateReqWrapReq);

}
