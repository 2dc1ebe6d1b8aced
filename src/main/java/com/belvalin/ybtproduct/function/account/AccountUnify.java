/*
 * Declares the Retrofit endpoints for accounts: password, face, WeChat and QQ login, registration
 * with a device id, SMS codes, password and name recovery, phone and name changes, cancellation
 * and token refresh. Every method except reloginWithDevice is asynchronous and hands its parsed
 * reply to the NCallback passed last. Values such as verification codes, device ids and identity
 * numbers travel as path segments, while larger requests travel as JSON bodies. Paths ending in
 * .action and .do are kept exactly as the server expects, so a changed string points the call at a
 * different server handler.
 */
package com.belvalin.ybtproduct.function.account;

import com.belvalin.ybtproduct.account.data.Cancellation;
import com.belvalin.ybtproduct.account.data.CzauthMobileNumberUpdateRequest;
import com.belvalin.ybtproduct.account.data.CzauthNameUpdateRequest;
import com.belvalin.ybtproduct.account.data.CzauthSendByIdNumber;
import com.belvalin.ybtproduct.account.data.CzauthSendByMobile;
import com.belvalin.ybtproduct.account.data.LoginDto;
import com.belvalin.ybtproduct.account.data.LoginWithDeviceDto;
import com.belvalin.ybtproduct.account.data.PasswordData;
import com.belvalin.ybtproduct.account.data.QQLoginRequest;
import com.belvalin.ybtproduct.account.data.RefreshTokenDto;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.function.account.data.BaseUser;
import com.belvalin.ybtproduct.function.account.data.LoginDataRefresh;
import com.belvalin.ybtproduct.function.account.data.LoginResponseData;
import com.belvalin.ybtproduct.function.account.data.SMSPushData;
import com.belvalin.ybtproduct.function.account.data.SMSVarifyData;
import com.belvalin.ybtproduct.insurance.data.CzauthPasswordRestByFaceRequest;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface AccountUnify {
    

    /**
     * Sends the login body, which carries device details, and parses the reply into
     * LoginResponseData.
     */
    @POST("/login/v1.1.action")
    void loginWithDevice(@Body LoginWithDeviceDto loginDto, NCallback<LoginResponseData> cb);

    @POST("/login/v2.1/login.action")
    void loginFace(@Body LoginDto loginDto, NCallback<LoginResponseData> cb);

    @POST("/login/v1.0/accountCancellation.do")
    void closeAcc(@Body Cancellation cancellation, NCallback<String> cb);


    /**
     * The code goes in the URL path, so the call sends no body.
     */
    @POST("/thirdLogin/wx/login/{code}.action")
    void loginWeixin(@Path("code") String code, NCallback<LoginResponseData> cb);

    @POST("/thirdLogin/qq/login.action")
    void loginQQ(@Body QQLoginRequest request, NCallback<LoginResponseData> cb);

    @POST("/login/v1.0/changePhone.do")
    void changePhone(@Body CzauthMobileNumberUpdateRequest request, NCallback<String> cb);

    @POST("/login/v1.0/changePersonName.do")
    void changeName(@Body CzauthNameUpdateRequest request, NCallback<String> cb);

    /**
     * Identity and verification code go in the path, and the new password goes in the body.
     */
    @POST("/login/v1.1/findPassword/{userIdentity}/{verfCode}.action")
    void findPwd(@Path("userIdentity") String identity, @Path("verfCode") String code, @Body PasswordData passwordData, NCallback<String> cb);

    @POST("/face/v2.0/photo/compareAndResetPass.action")
    void findPwdByFace(@Body CzauthPasswordRestByFaceRequest request, NCallback<String> cb);

    @POST("/login/v2.0/findName/{idNumber}.action")
    void findName(@Path("idNumber") String idNumber, NCallback<String> cb);

    @POST("/login/v1.0/changePassword.do")
    void changePwd(@Body PasswordData data, NCallback<String> cb);

    /**
     * Hits the v1.3 route with the same request type as smsByPhone, which uses v1.2; callers
     * choose the version by which method they call.
     */
    @POST("/login/v1.3/sendSmsByMobile.action")
    void smsByPhoneNew(@Body CzauthSendByMobile request,NCallback<String> cb);

    @POST("/login/v1.2/sendSmsByMobile.action")
    void smsByPhone(@Body CzauthSendByMobile request, NCallback<String> cb);

    @POST("/login/v1.3/sendSmsByIdNumber.action")
    void smsByIdcard(@Body CzauthSendByIdNumber request,NCallback<String> cb);

    /**
     * Both the verification code and the device id become path segments, and the user data goes in
     * the body.
     */
    @POST("/login/v1.2/registUser/{verfCode}/{deviceId}.action")
    void registWithDevice(@Path("verfCode") String verfCode, @Path("deviceId") String deviceId, @Body BaseUser user, NCallback<String> cb);

    /**
     * With no callback and a return value, Retrofit runs this call synchronously: it blocks the
     * calling thread until the reply is parsed, and network or HTTP failures surface as a thrown
     * RetrofitError. Call it off the main thread.
     */
    @POST("/login/v1.2/refreshToken.action")
    LoginDataRefresh reloginWithDevice(@Body RefreshTokenDto refreshTokenDto);

    @POST("/smsPush/v1.0/smsCodePush.action")
    void sendSMS(@Body SMSPushData smsPushData, NCallback<String> cb);

    @POST("/smsPush/v1.0/smsCodeVarify.action")
    void varifySMSCode(@Body SMSVarifyData smsVarifyData, NCallback<String> cb);
}
