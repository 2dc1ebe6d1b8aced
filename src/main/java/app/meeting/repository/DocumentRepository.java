/*
 * Queries and removes a company's documents on the server through DocumentApi, with each call
 * wrapping its arguments in an action-tagged request and returning the reply as observable live
 * data.
 */
package app.meeting.repository;

import com.vallalor.cloudmeeting.base.api.document.DocQueryList;
import com.vallalor.cloudmeeting.base.api.document.DocRemoveAllResult;
import com.vallalor.cloudmeeting.base.api.document.RemoveDocumentResult;
import com.vallalor.cloudmeeting.base.api.document.DocumentApi;
import com.vallalor.cloudmeeting.base.api.document.ReqDocQueryList;
import com.vallalor.cloudmeeting.base.api.document.ReqDocRemove;
import com.vallalor.cloudmeeting.base.api.document.ReqDocRemoveList;
import com.vallalor.cloudmeeting.base.module_http.NetworkModule;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;

import java.util.List;

import pub.ydl.android.module.network.retrofit.livedata.ResponseLiveData;

public class DocumentRepository {

    /**
     * Lists documents for a company id and user name using the "doc.queryList" action.
     */
    public ResponseLiveData<WrapRep<DocQueryList>> queryDocList(long companyId,String userName) {
        return NetworkModule.getInstance().createApi(DocumentApi.class).queryDocList(new WrapReq<>("doc.queryList", new ReqDocQueryList(companyId,userName)));
    }


    /**
     * Removes several documents of one company in a single "doc.removeBatch" request.
     */
    public ResponseLiveData<WrapRep<DocRemoveAllResult>> removeDocs(long companyId, List<String> docIds) {
        return NetworkModule.getInstance().createApi(DocumentApi.class).removeAllDocs(new WrapReq<>("doc.removeBatch", new ReqDocRemoveList(companyId,docIds)));
    }

    /**
     * Removes one document by id only; unlike the batch call, no company id is sent.
     */
    public ResponseLiveData<WrapRep<RemoveDocumentResult>> removeDoc(String docId) {
        return NetworkModule.getInstance().createApi(DocumentApi.class).removeDoc(new WrapReq<>("doc.remove", new ReqDocRemove(docId)));
    }


}
