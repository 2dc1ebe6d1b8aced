/*
 * Fetches pre-join information for a meeting by its cid. It builds a MeetingLiveApi through
 * NetworkModule, wraps a MeetingPasswordReq in a WrapReq named meeting.preJoinMeetingInfo, and
 * returns the ResponseLiveData from getMeetingShare.
 */
package com.vallalor.cloudmeeting.base.api.prejoin;

import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingLiveApi;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingPasswordReq;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.RepMeetingShare;
import com.vallalor.cloudmeeting.base.module_http.NetworkModule;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;

import pub.ydl.android.module.network.retrofit.livedata.ResponseLiveData;

public class PreJoinApi {

    public ResponseLiveData<WrapRep<RepMeetingShare>> fetchPreJoinMeetingInfo(String cid){
        // createApi is called on every fetch, so this class keeps no api instance or other state
        // between calls.
        MeetingLiveApi newApi = NetworkModule.getInstance().createApi(MeetingLiveApi.class);
        // The first WrapReq argument names the method to call. The MeetingPasswordReq gets the cid
        // and null for its second argument.
        WrapReq wrapReq = new WrapReq<>("meeting.preJoinMeetingInfo", new MeetingPasswordReq(cid, null));
        return newApi.getMeetingShare(wrapReq);
    }
}
