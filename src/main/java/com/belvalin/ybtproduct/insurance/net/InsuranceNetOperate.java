/*
 * Declares the insurance back end's HTTP endpoints as a Retrofit 1 interface, which NRestAdapter
 * turns into a working client at runtime. Every method is a POST with a void return and an
 * NCallback as its last argument, so every call is asynchronous and its result arrives in that
 * callback. Arguments marked @Path are put into the matching {name} segment of the URL. @Body
 * objects are serialized as the request body. The one @Multipart method sends a file as a form
 * part. The callback's type argument is the type the response is decoded into, such as a list of
 * PersonInfoEntity, a Boolean or a String.
 */
package com.belvalin.ybtproduct.insurance.net;

import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.insurance.data.ModifyPersonInfoDto;
import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;
import com.belvalin.ybtproduct.insurance.data.PhotoCompareRequest;
import com.belvalin.ybtproduct.insurance.data.PhotoCompareResponse;
import com.belvalin.ybtproduct.insurance.data.PhotoCompareResultResponse;
import com.belvalin.ybtproduct.insurance.data.PhotoCompareUsernameRequest;
import com.belvalin.ybtproduct.insurance.data.SiCardInfo;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.mime.TypedFile;

public interface InsuranceNetOperate {

    /**
     * 参保人列表
     */
    @POST("/bindcard/v1.0/list.do")
    void getList(NCallback<List<PersonInfoEntity>> callback);

    /**
     * 添加个人信息
     */
    @POST("/bindcard/v1.0/add.do")
    void addToList(@Body PersonInfoEntity entity, NCallback<PersonInfoEntity> callback);

    /**
     * 根据personId获取单个参保人信息
     */
    @POST("/bindcard/v1.0/getById/{personid}.do")
    void getInsurance(@Path("personid") String personId,NCallback<PersonInfoEntity> callback);

    /**
     *修改个人信息
     */
    @POST("/bindcard/v1.0/update.do")
    void updateInsurance(@Body ModifyPersonInfoDto dto, NCallback<String> callback);

    /**
     *删除个人信息
     */
    @POST("/bindcard/v1.0/delete/{personid}.do")
    void delModList(@Path("personid") String personId,NCallback<String> callback);

    /**
     *设置个人为首选参保人
     */
    @POST("/bindcard/v1.0/setDefault/{personid}.do")
    void setDefault(@Path("personid") String personId,NCallback<String> callback);

    /**
     * 判断个人信息是否认证
     */
    @POST("/bindcard/v1.0/getAuthPerson/{idCardNo}.do")
    void getAuthStatus(@Path("idCardNo") String idCardNo,NCallback<PersonInfoEntity> callback);

    /**
     * 校验社保类型
     */
    @POST("/bindcard/v1.0/getSiStatus/{name}/{idCardNo}.do")
    void getSitypeStatus(@Path("name") String name,@Path("idCardNo") String idCardNo,NCallback<Boolean> callback);

    /**
     * 查询可绑定数
     */
    @POST("/bindcard/v1.0/enableBindNum.action")
    void getInsuranceMaxNum(NCallback<Integer> callback);

    /**
     *请求图片下载
     */
    @POST("/sicard/image/download/{linkid}.do")
    void download(@Path("linkid") String linkid, NCallback<String> callback);

    /**
     * 请求图片上传
     */
    @Multipart
    @POST("/sicard/image/upload.do")
    void upload(@Part("file") TypedFile file, NCallback<String> callback);

    /**
     * 获取社保卡信息
     * @param personInfoEntity
     * @param callback
     */
    @POST("/sicard/getsicardmsg.do")
    void getSiCardMsg(@Body PersonInfoEntity personInfoEntity, NCallback<PersonInfoEntity> callback);

    /**
     * 发送短信验证码
     * @param phonenumber
     * @param callback
     */
    @POST("/sicard/sendsmsvericode/{phonenumber}.do")
    void sendSMS(@Path("phonenumber") String phonenumber, NCallback<Boolean> callback);

    /**
     * 根据faceToken重置支付密码
     * @param personid
     * @param logintoken
     * @param newpassword
     * @param callback
     */
    @POST("/bindcard/v2.0/resetPass/{personId}/{faceToken}/{payPassword}.do")
    void pwdReset(@Path("personId") String personid, @Path("faceToken") String logintoken, @Path("payPassword") String newpassword, NCallback<String> callback);

    /**
     * 修改支付密码
     */
    @POST("/bindcard/v2.0/updatePass/{personId}/{oldPass}/{payPassword}.do")
    void pwdChange(@Path("personId") String personId,@Path("oldPass") String oldPass,@Path("payPassword") String payPassword, NCallback<String> callback);

    /**
     * 根据离线码验证身份
     */
    @POST("/face/v1.0/authNo16/{personId}/{passOffLine}/{payPassword}/{type}.do")
    void authByOffCode(@Path("personId") String personId,@Path("passOffLine") String passOffLine, @Path("payPassword") String payPassword,@Path("type") String type, NCallback<String> callback);

    /**
     * 根据faceToken更新认证标记
     */
    @POST("/face/v1.0/updateAuthFlag/{personId}/{faceToken}.do")
    void authByFaceOwn(@Path("personId") String personId,@Path("faceToken") String faceToken, NCallback<String> callback);

    /**
     * 根据faceToken和支付密码更新认证标记
     */
    @POST("/face/v1.0/updateAuthFlag/{personId}/{faceToken}/{payPassword}.do")
    void authByFace(@Path("personId") String personId, @Path("faceToken") String faceToken, @Path("payPassword") String payPassword, NCallback<String> callback);

    /**
     * 根据faceToken、支付密码和社保卡号更新认证标记
     */
    @POST("/face/v1.0/updateAuthFlag/{personId}/{faceToken}/{payPassword}/{siCardNo}.do")
    void authByFace2(@Path("personId") String personId, @Path("faceToken") String faceToken, @Path("payPassword") String payPassword, @Path("siCardNo") String siCardNo, NCallback<String> callback);

    /**
     * 认证请求
     */
    @POST("/bindcard/v1.0/auth.do")
    void auth(@Body PersonInfoEntity personInfoEntity, NCallback<PersonInfoEntity> callback);

    /**
     * Sends the pay password as the only path segment, with no person id. The callback receives a
     * Boolean decoded from the response.
     */
    @POST("/bindcard/v2.0/validatePayPassword/{payPass}.do")
    void verifyPwd(@Path("payPass") String payPass, NCallback<Boolean> callback);

    /**
     * 查询社保卡号
     */
    @POST("/bindcard/v3.0/queryPersonCardList/{idCardNo}/{name}.do")
    void getSiCardList3(@Path("idCardNo") String idCardNo, @Path("name") String name, NCallback<List<SiCardInfo>> callback);

    /**
     * 查询社保卡号v2.0
     */
    @POST("/bindcard/v2.0/getPersonCardList/{idCardNo}/{name}.do")
    void getSiCardList(@Path("idCardNo") String idCardNo, @Path("name") String name, NCallback<List<SiCardInfo>> callback);


    /**
     * 提交人脸识别请求
     */
    @POST("/face/v2.0/photo/compare.do")
    void getFaceToken(@Body PhotoCompareRequest request, NCallback<PhotoCompareResponse> callback);

    /**
     * 未登录时提交人脸识别请求
     */
    @POST("/face/v2.0/photo/compare.action")
    void getFaceTokenLogout(@Body PhotoCompareRequest request, NCallback<PhotoCompareResponse> callback);

    /**
     * 输入用户名提交人脸识别请求
     */
    @POST("/face/v2.1/photo/compare.action")
    void getFaceTokenLogoutUserPwd(@Body PhotoCompareUsernameRequest request, NCallback<PhotoCompareResponse> callback);

    /**
     * 获取人脸识别结果
     */
    @POST("/face/v3.0/photo/compare/result/{reqId}.action")
    void getFaceResult(@Path("reqId") String reqId, NCallback<PhotoCompareResultResponse> callback);
}
