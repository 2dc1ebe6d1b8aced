/*
 * Retrofit interface for fetching meeting information: a POST to client/dispatch sends a wrapped
 * MeetingIdentity body and emits the wrapped RepMeetingInfo reply as an RxJava Observable.
 */
package com.vallalor.cloudmeeting.meet.mvp.model.api;

import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingIdentity;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.RepMeetingInfo;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MeetingApi {
    @POST("client/dispatch")
    Observable<WrapRep<RepMeetingInfo>>getMeetingInfo(@Body WrapReq<MeetingIdentity> req);
}
