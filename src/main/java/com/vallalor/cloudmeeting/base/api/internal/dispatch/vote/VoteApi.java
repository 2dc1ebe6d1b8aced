package com.vallalor.cloudmeeting.base.api.internal.dispatch.vote;

import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 投票接口
 */
public interface VoteApi {


    /**
     * 投票列表
     */
    @POST("client/dispatch")
    Observable<WrapRep<RepVoteList>> fetchVoteList(@Body WrapReq<VoteListReq> req);

    /**
     * 获取投票详情
     */
    @POST("client/dispatch")
    Observable<WrapRep<RepVoteDetail>> fetchVoteDetail(@Body WrapReq<VoteDetailReq> req);

    /**
     * 删除投票
     */
    @POST("client/dispatch")
    Observable<WrapRep<RepDeleteVote>> deleteVote(@Body WrapReq<VoteCodeReq> req);


    /**
     * 发起投票
     */
    @POST("client/dispatch")
    Observable<WrapRep<RepCreateVote>> createVote(@Body WrapReq<ReqCreateVote> req);

    /**
     * 编辑投票
     */
    @POST("client/dispatch")
    Observable<WrapRep<RepEditVote>> editVote(@Body WrapReq<EditVoteReq> req);

    /**
     * 切换投票
     */
    @POST("client/dispatch")
    Observable<WrapRep<RepSwitchCastVote>> switchCastVote(@Body WrapReq<SwitchCastVoteReq> req);

    /**
     * 投票
     */
    @POST("client/dispatch")
    Observable<WrapRep<RepCastVote>> castVote(@Body WrapReq<CastVoteReq> req);

    /**
     * 显示票/隐藏票
     */
    @POST("client/dispatch")
    Observable<WrapRep<RepVoteResult>> fetchVoteResult(@Body WrapReq<VoteResultReq> req);
}
