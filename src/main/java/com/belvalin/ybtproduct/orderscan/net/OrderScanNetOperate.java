/*
 * Declares the server calls behind order scanning as a Retrofit interface. They fetch a person's
 * QR payment code, resolve a scanned code, read orders, bind an order to a person's card with a
 * payment method, check a ticket, read card details and query a store's payment status. Each
 * method is asynchronous, returning void and delivering its parsed reply through its final
 * NCallback argument.
 */
package com.belvalin.ybtproduct.orderscan.net;

import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.orderscan.data.CheckTicketRequest;
import com.belvalin.ybtproduct.orderscan.data.MedStoreOrderEntity;
import com.belvalin.ybtproduct.orderscan.data.MgwCoreOnliceSiCard;
import com.belvalin.ybtproduct.orderscan.data.QrCodeDto;
import com.belvalin.ybtproduct.orderscan.data.QrOrderResult;
import com.belvalin.ybtproduct.orderscan.data.QrResult;
import com.belvalin.ybtproduct.orderscan.data.StoreDto;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface OrderScanNetOperate {
    // 获取二维码
    @POST("/qrpay/v1.1/get/{personid}.do")
    void getQrCode(@Path("personid") String personid,NCallback<String> callback);

    //查询二维码
    @POST("/qrcode/v1.0/get.do")
    void queryCode(@Body QrCodeDto dto, NCallback<QrResult> result);

    //获取订单信息
    @POST("/qrpay/v2.0/getOrder/{personid}.do")
    void queryOrder(@Path("personid") String personid,NCallback<QrOrderResult> result);

    //根据订单id获取订单信息
    @POST("/scan/medicine/v1.0/get/{id}.do")
    void getInfo(@Path("id") String orderId,NCallback<MedStoreOrderEntity> result);


    //绑定订单和社保卡
    @POST("/scan/medicine/v1.2/setMgwCardId/{orderId}/{personid}/{paymentMethod}.do")
    void bindMember(@Path("orderId") String orderId,@Path("personid") String personid,
                    @Path("paymentMethod") String paymentMethod,NCallback<String> result);

    //江苏查询社保卡核查结果
    @POST("/jiangsu/v1.0/checkTicket.action")
    void checkTicket(@Body CheckTicketRequest ticketRequest,NCallback<String> result);


    // 获取医保卡信息
    @POST("/onlinecard/v1.1/get/{personid}.do")
    void getCardInfo(@Path("personid") String personid,NCallback<MgwCoreOnliceSiCard> callback);

    //查询当前门店支付能力
    @POST("/store/v1.0/getPaymentStatus/{code}.do")
    void getPayMethod(@Path("code") String code,NCallback<StoreDto> callback);
}
