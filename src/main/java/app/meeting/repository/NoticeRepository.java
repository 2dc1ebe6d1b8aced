/*
 * Queries notices and updates their state. Each method packs its arguments into one request
 * object, tags it with a "message." dispatch method name and returns the ResponseLiveData from the
 * notice DispatchApi. No state is kept, so the calls are independent and can be made in any order.
 */
package app.meeting.repository;

import com.vallalor.cloudmeeting.base.api.notice.DispatchApi;
import com.vallalor.cloudmeeting.base.api.notice.MsgRelationReq;
import com.vallalor.cloudmeeting.base.api.notice.NoticeListRep;
import com.vallalor.cloudmeeting.base.api.notice.NoticePageRep;
import com.vallalor.cloudmeeting.base.api.notice.NoticePageReq;
import com.vallalor.cloudmeeting.base.api.notice.NoticeStateReq;
import com.vallalor.cloudmeeting.base.api.notice.NoticeStateUpdateReq;
import com.vallalor.cloudmeeting.base.api.notice.RelationRep;
import com.vallalor.cloudmeeting.base.module_http.NetworkModule;
import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;

import pub.ydl.android.module.network.retrofit.livedata.ResponseLiveData;

public class NoticeRepository {

    /**
     * Updates the notice state for nid. ts is passed unchanged as the second argument of
     * NoticeStateUpdateReq.
     */
    public ResponseLiveData<WrapRep<BaseRep>> setNoticeState(String nid, int ts) {

        NoticeStateUpdateReq req = new NoticeStateUpdateReq(nid, ts);

        return NetworkModule.getInstance().createApi(DispatchApi.class)
                .updateNoticeState(new WrapReq<>("message.setNoticeState", req));
    }

    /**
     * Fetches the notice counts filtered by type and state, sent under
     * "message.getNoticeCountList" through the queryNoticeList endpoint.
     */
    public ResponseLiveData<WrapRep<NoticeListRep>> getNoticeCountList(String nid, String type, int state) {
        NoticeStateReq req = new NoticeStateReq(nid, type, state);

        return NetworkModule.getInstance().createApi(DispatchApi.class)
                .queryNoticeList(new WrapReq<>("message.getNoticeCountList", req));
    }

    /**
     * Fetches one page of notices. pn and ps are passed as given, with no range checks here.
     */
    public ResponseLiveData<WrapRep<NoticePageRep>> getNoticeList(String nid, String type, int pn, int ps) {
        NoticePageReq req = new NoticePageReq(nid, type, pn, ps);

        return NetworkModule.getInstance().createApi(DispatchApi.class)
                .queryNoticePage(new WrapReq<>("message.getNoticeList", req));
    }

    /**
     * Looks up the related record of a notice, keyed by nid, type and rn.
     */
    public ResponseLiveData<WrapRep<RelationRep>> getNoticeDetail(String nid, String type, long rn) {
        MsgRelationReq req = new MsgRelationReq(nid, type, rn);

        return NetworkModule.getInstance().createApi(DispatchApi.class)
                .queryRelation(new WrapReq<>("message.getNoticeDetail", req));
    }
}
