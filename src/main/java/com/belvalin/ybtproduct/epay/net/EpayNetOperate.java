package com.belvalin.ybtproduct.epay.net;

import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.epay.data.HSECActivationDto;
import com.belvalin.ybtproduct.epay.data.HSECSaveAuthCodeDto;
import com.belvalin.ybtproduct.epay.data.HSECSaveAuthCodeResponseDto;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * 医保电子凭证
 */
public interface EpayNetOperate {

    /** 电子凭证首页地址 */
    @POST("/chs/v1.0/getEcHome/{personId}.do")
    void getHomeURL(@Path("personId") String personId, NCallback<String> callback);

    /** 电子凭证二维码页地址 */
    @POST("/chs/v1.0/getEcQrCode/{personId}.do")
    void getQrCodeURL(@Path("personId") String personId, NCallback<String> callback);

    /** 申领电子凭证：返回申领页地址 */
    @POST("/chs/v1.0/activation.do")
    void getApplyURL(@Body HSECActivationDto dto, NCallback<String> callback);

    /** 申领成功后保存授权码 */
    @POST("/chs/v1.0/saveAuthCode.do")
    void authByEpay(@Body HSECSaveAuthCodeDto dto, NCallback<HSECSaveAuthCodeResponseDto> callback);
}
