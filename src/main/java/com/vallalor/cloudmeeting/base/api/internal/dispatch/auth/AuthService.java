package com.vallalor.cloudmeeting.base.api.internal.dispatch.auth;

import com.vallalor.cloudmeeting.base.api.api.LoginKeyReq;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;
import io.reactivex.Observable;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The login calls of the DispatchApi facade (the same requests as this package's DispatchApi,
 * whose device login needs the Rooms classes).
 */
public interface AuthService {
    @POST("client/dispatch")
    Observable<WrapRep<RepLogin>> loginWithPassword(@Body WrapReq<AuthRequest> repWrapBean);

    @POST("client/dispatch")
    Observable<WrapRep<SsoRep>> getSsoTicket(@Body WrapReq<ResourceReq> repWrapBean);

    @POST("client/dispatch")
    Observable<WrapRep<RepLogin>> loginWithAccessToken(@Body WrapReq<AccessTokenLoginReq> repWrapBean);

    @POST("client/dispatch")
    Observable<WrapRep<RefreshGatewayLoginRep>> refreshGatewayLogin(@Body WrapReq<RefreshGatewayLoginReq> tWrapRep);

    @POST("client/dispatch")
    Observable<WrapRep<RepLogin>> loginWithCustomRequest(@Body WrapReq<LoginKeyReq> tWrapRep);

    @POST("client/dispatch")
    Observable<WrapRep<RepLogin>> loginWithMap(@Body WrapReq<Map<String, Object>> tWrapRep);

    @POST("client/dispatch")
    Observable<WrapRep<RepLogin>> loginWithMobileCode(@Body WrapReq<MobileCodeLoginReq> tWrapRep);

    @POST("client/dispatch")
    Observable<WrapRep<RepCloudPanAccessToken>> getCloudPanAccessToken(@Body WrapReq<CloudPanTokenReq> repWrapBean);
}
