/*
 * Declares the Retrofit endpoints for favorites: checking whether an item is favorited, adding or
 * removing one, listing favorited hospitals, doctors, stores, products and orders, and
 * republishing an order. Each method is asynchronous and hands its parsed reply to the NCallback
 * passed last. The three paged lists take the page number as a path segment and come back wrapped
 * in PaginationEntity.
 */
package com.belvalin.ybtproduct.favorite.net;

import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.function.doctor.data.HisDoctorEntity;
import com.belvalin.ybtproduct.function.druglist.data.VProductListFilterEntity;
import com.belvalin.ybtproduct.function.favorite.data.FavorData;
import com.belvalin.ybtproduct.function.hospitallist.data.HisHospitalEntity;
import com.belvalin.ybtproduct.function.order.data.OrderResponseData;
import com.belvalin.ybtproduct.function.pagination.PaginationEntity;
import com.belvalin.ybtproduct.function.storelist.data.StoreEntity;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * 收藏，网络操作
 */
public interface FavoriteNetOperate {

    /**
     * Posts the item in params to the check URL for the given type; the reply reaches cb as a raw
     * String.
     */
    @POST("/favor/check/{type}.do")
    void favorCheck(@Path("type") String type, @Body FavorData params, NCallback<String> cb);

    /**
     * The caller fills both the operater and type segments; the reply body is parsed into
     * FavorData.
     */
    @POST("/favor/operate/{operater}/{type}.do")
    void favor(@Path("operater") String operater, @Path("type") String type,
               @Body FavorData params, NCallback<FavorData> cb);

    /**
     * Uses the same URL template as favor, and only the reply type differs: here it stays a String
     * instead of becoming FavorData.
     */
    @POST("/favor/operate/{operater}/{type}.do")
    void favorDelete(@Path("operater") String operater, @Path("type") String type,
                     @Body FavorData params, NCallback<String> cb);

    /** 获取我收藏的医院列表*/
    @POST("/favorhos/v1.0/list.do")
    void getHosList(NCallback<List<HisHospitalEntity>> cb);

    /** 获取我收藏的医生列表*/
    @POST("/favordoctor/v1.0/list.do")
    void getDocList(NCallback<List<HisDoctorEntity>> cb);

    /** 获取我收藏的药店列表*/
    @POST("/favor/list/shop/{pageno}.do")
    void getShopList(@Path("pageno") String pageno, NCallback<PaginationEntity<StoreEntity>> cb);


    /** 获取我收藏的商品列表*/
    @POST("/favor/list/product/{pageno}.do")
    void getProductList(@Path("pageno") String pageno, NCallback<PaginationEntity<VProductListFilterEntity>> cb);

    /** 获取我收藏的订单列表*/
    @POST("/favor/list/order/{pageno}.do")
    void getOrderList(@Path("pageno") String pageno, NCallback<PaginationEntity<OrderResponseData>> cb);

    /**
     * Sends no body; the qdid segment alone identifies what is republished.
     */
    @POST("/favor/operate/{qdid}/republish.do")
    void reBuy(@Path("qdid") String qdid, NCallback<String> cb);
}
