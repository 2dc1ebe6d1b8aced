package com.belvalin.ybtproduct.ecard.net;

import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.ecard.data.ECardSignDto;
import com.belvalin.ybtproduct.ecard.data.IsSignableResponse;
import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * 电子社保卡
 */
public interface EcardNetOperate {

    /** 人员所在地是否支持电子社保卡签发渠道（ESSC SDK） */
    @POST("/bindecard/v1.0/isSignable.action")
    void isSignable(@Body PersonInfoEntity person, NCallback<IsSignableResponse> callback);

    /** 取 ESSC SDK 的签名参数；signType 业务类型，isIndep 是否独立服务 */
    @POST("/bindecard/v2.0/bu/getSign/{signType}/{isIndep}.do")
    void getSign(@Path("signType") String signType, @Path("isIndep") String isIndep, @Body ECardSignDto dto, NCallback<String> callback);

    /** 签发成功后绑定电子社保卡 */
    @POST("/bindecard/v3.0/bindCardBu.do")
    void bindCardBu(@Body PersonInfoEntity person, NCallback<PersonInfoEntity> callback);

    /** 解除电子社保卡 */
    @POST("/bindecard/v3.0/unbindCard/{id}.do")
    void unbindCardBu(@Path("id") String personId, NCallback<String> callback);

    /** 凭解绑码解除本地电子社保卡 */
    @POST("/bindecard/v3.0/unbindCard16/{personId}/{code}.do")
    void unbindByCode(@Path("personId") String personId, @Path("code") String code, NCallback<String> callback);
}
