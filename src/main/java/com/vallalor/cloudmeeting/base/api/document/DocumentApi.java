/*
 * Retrofit calls for document sessions: batch removal, single removal and list query. All three
 * post to the same path, v2/client/dispatch/doc, so the WrapReq body is all that differs between
 * them. Each call returns its result as a ResponseLiveData of a WrapRep.
 */
package com.vallalor.cloudmeeting.base.api.document;

import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;

import pub.ydl.android.module.network.retrofit.livedata.ResponseLiveData;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DocumentApi {
    /**
     * 删除所有文档会话
     */
    @POST("v2/client/dispatch/doc")
    ResponseLiveData<WrapRep<DocRemoveAllResult>> removeAllDocs(@Body WrapReq<ReqDocRemoveList> wrapReq);

    /**
     * 删除文档会话
     *
     */
    @POST("v2/client/dispatch/doc")
    ResponseLiveData<WrapRep<RemoveDocumentResult>> removeDoc(
            @Body WrapReq<ReqDocRemove> wrapReq);

    /**
     * 查询文档会话列表
     */
    @POST("v2/client/dispatch/doc")
    ResponseLiveData<WrapRep<DocQueryList>> queryDocList(
            @Body WrapReq<ReqDocQueryList> wrapReq);
}
