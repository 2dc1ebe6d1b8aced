package com.belvalin.ybtproduct.ecard.net;

import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.ecard.data.ECardSignDto;
import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * The e-social-security-card calls: the signed parameters that open the card SDK, binding and
 * unbinding the national card of a person, and unbinding the local card with a code.
 */
public interface EcardNetOperate {

    /** The signed query string for the card SDK; state "1" unauthenticated, "2" authenticated. */
    @POST("/ecard/v1.0/sign/{state}/{type}.do")
    void getSign(@Path("state") String state, @Path("type") String type, @Body ECardSignDto dto, NCallback<String> callback);

    @POST("/ecard/v1.0/bindcard.do")
    void bindCardBu(@Body PersonInfoEntity person, NCallback<PersonInfoEntity> callback);

    @POST("/ecard/v1.0/unbindcard/{id}.do")
    void unbindCardBu(@Path("id") String personId, NCallback<String> callback);

    @POST("/ecard/v1.0/unbindbycode/{id}/{code}.do")
    void unbindByCode(@Path("id") String personId, @Path("code") String code, NCallback<String> callback);
}
