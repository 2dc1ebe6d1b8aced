/*
 * Declares the inpatient prepayment endpoints for Retrofit's callback-style API: patient info, fee
 * details, submitting a prepayment order and the order history. Each method is a POST that returns
 * void. Its result is delivered asynchronously to the NCallback typed with the matching response
 * class.
 */
package com.belvalin.ybtproduct.inhospital.net;

import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.inhospital.data.HisInPrePayEntity;
import com.belvalin.ybtproduct.inhospital.data.InPrePayAddDto;
import com.belvalin.ybtproduct.inhospital.data.QueryInHosDetailRequest;
import com.belvalin.ybtproduct.inhospital.data.QueryInHosDetailResponse;
import com.belvalin.ybtproduct.inhospital.data.QueryInPatientResponse;
import com.belvalin.ybtproduct.inhospital.data.QueryInPrePayResponse;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface InHosNetOperate {

    /** 获取患者住院信息 **/
    @POST("/inPrePay/v1.1/queryInHosPatient/{hosid}/{personid}.do")
    void getPatientInfo(@Path("hosid") String hosid, @Path("personid") String personid, NCallback<QueryInPatientResponse> callback);

    /** 获取住院费用明细接口 **/
    @POST("/inPrePay/v1.0/queryInHosDetail.do")
    void getCostDetail(@Body QueryInHosDetailRequest request, NCallback<QueryInHosDetailResponse> callback);

    /** 提交住院预缴订单 **/
    @POST("/inPrePay/v1.0/add.do")
    void submitOrder(@Body InPrePayAddDto inPrePayAddDto, NCallback<HisInPrePayEntity> callback);

    /** 获取住院预缴订单历史 **/
    @POST("/inPrePay/v1.0/{hosid}/{inHosNo}/queryInPrePayList.do")
    void getPayHistory(@Path("hosid") String hosid, @Path("inHosNo") String inHosNo, NCallback<QueryInPrePayResponse> callback);
}
