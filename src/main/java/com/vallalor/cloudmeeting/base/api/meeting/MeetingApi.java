/*
 * Declares the call that fetches meeting details for joining a meeting.
 */
package com.vallalor.cloudmeeting.base.api.meeting;

import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MeetingApi {

    /**
     * Sends a meeting id and password through the dispatch endpoint and emits the parsed
     * MeetingInfoRep on an Observable.
     */
    @POST("client/dispatch")
    Observable<WrapRep<MeetingInfoRep>> fetchMeetingInfo(@Body WrapReq<MeetingJoinRequest> req);
}
