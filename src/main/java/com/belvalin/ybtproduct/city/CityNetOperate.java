/*
 * Retrofit service declarations for the city endpoints. Each call is sent as a POST, and its
 * parsed result is delivered to the NCallback instead of being returned.
 */
package com.belvalin.ybtproduct.city;

import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.city.data.AreaEntity;
import com.belvalin.ybtproduct.city.data.HSECCityDto;

import java.util.List;

import retrofit.http.POST;
import retrofit.http.Path;

public interface CityNetOperate {

    @POST("/city/list.ch")
    void getList(NCallback<List<AreaEntity>> callback);

    /**
     * The {personId} placeholder in the path is replaced by the personId argument.
     */
    @POST("/chs/v1.0/getCity/{personId}.do")
    void getSiCity(@Path("personId") String personId, NCallback<HSECCityDto> callback);

    @POST("/jiangsu/v1.0/token/bind/{areaCode}.do")
    void refreshTokenByCity(@Path("areaCode") String code, NCallback<String> callback);

}
