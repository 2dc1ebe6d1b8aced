/*
 * Runs a face liveness check for a named person, and subclasses observe its outcome through
 * abstract hooks. When a user is logged in, process requests a face token from
 * InsuranceNetOperate.getFaceToken, and the token and request id then start the verification
 * service. The service's result can come back through its own callback or through the AlpVerify
 * scheme callback; whichever comes first queries InsuranceNetOperate.getFaceResult. A positive
 * result calls onProcessSuccess with the saved token, a non-positive one calls onProcessFailed,
 * and network failures or a missing token response call onProcessError.
 */
package com.belvalin.ybtproduct.ecard.liveutils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.alipayverify.AlpVerify;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.base.ui.DrugLoadingDialog;
import com.belvalin.ybtproduct.base.utils.LogUtil;
import com.belvalin.ybtproduct.core.net.cookie.PersistentCookieStore;
import com.belvalin.ybtproduct.function.account.LoginModel;
import com.belvalin.ybtproduct.insurance.data.PhotoCompareRequest;
import com.belvalin.ybtproduct.insurance.data.PhotoCompareResponse;
import com.belvalin.ybtproduct.insurance.data.PhotoCompareResultResponse;
import com.belvalin.ybtproduct.insurance.net.InsuranceNetOperate;

import java.util.List;
import java.util.Map;

import retrofit.client.Header;

/**
 * 活体检测
 */
public abstract class LiveAgent{

    private Context context;
    //加载对话框
    private DrugLoadingDialog loadingDialog;

    private String name; //姓名
    private String idNo; //证件号码
    /**
     * Generated in getFaceDetectToken before the token request and reused as "bizcode" when the
     * service starts, so both steps send the same value.
     */
    private String bizCode; // 业务Code
    /**
     * Saved from the token response and handed to onProcessSuccess after the result query; it is
     * set only once a non-null token response arrives.
     */
    private String token;

    public LiveAgent(Context context,String name,String idNo){
        this.context = context;
        this.name = name;
        this.idNo = idNo;
        // The dialog is bound to the constructor context and shared by both network stages.
        loadingDialog = DrugLoadingDialog.createProgrssDialog(this.context);
    }

    public void process(){
        // When nobody is logged in, process returns without calling any hook.
        if(LoginModel.hasLogin()){
            //获取Face Token
            getFaceDetectToken();
        }
    }

    /**
     * 调用认证服务获取face图片token值
     */
    private void getFaceDetectToken(){
        String baseUrl = HttpHelper.loadBaseHttpUrl(context);
        PersistentCookieStore cookiePersistentStore = new PersistentCookieStore(context);
        InsuranceNetOperate netManager = new NRestAdapter<InsuranceNetOperate>(
                context, baseUrl, InsuranceNetOperate.class).setCookie(cookiePersistentStore)
                .create();
        // A null adapter ends the flow with no hook called and no dialog shown.
        if(netManager == null){
            return;
        }
        if(loadingDialog != null && !loadingDialog.isShow()){
            loadingDialog.showLoading(null);
        }
        bizCode = ServiceFactory.build().getBizCode(context); // 生成业务Code
        //请求参数
        PhotoCompareRequest request = new PhotoCompareRequest();
        // The request carries fixed type and channel codes, the ID number and name given to the
        // constructor, and bizCode as its bizId.
        request.setApiType("live");
        request.setIdType("1");
        request.setIdNumber(idNo);
        request.setName(name);
        request.setBusinessType("GGFW_RLSB_002");
        request.setClientType("GGFW_JRXT_002");
        request.setBizId(bizCode);
        netManager.getFaceToken(request,new NCallback<PhotoCompareResponse>(context,PhotoCompareResponse.class){
            @Override
            public void onSuccess(int statusCode, List<Header> headers, PhotoCompareResponse response){
                if(loadingDialog != null && loadingDialog.isShow()){
                    loadingDialog.hideLoading();
                }
                if(response != null){
                    token = response.getToken();
                    //开启face sdk进行人脸认证
                    srartFaceSDK(response);
                }else{
                    // A successful call with no body is reported as an error with number 0.
                    onProcessError(0,"获取face token失败");
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errroNo, String strMsg, Throwable throwable){
                Toast.makeText(context,
                        context.getResources().getString(R.string.insurance_auth_face_token_err),
                        Toast.LENGTH_LONG).show();
                LogUtil.e(LiveAgent.class.getSimpleName(),strMsg);
                if(loadingDialog != null && loadingDialog.isShow()){
                    loadingDialog.hideLoading();
                }
                // A failure shows a generic toast and also reaches onProcessError.
                onProcessError(errroNo,strMsg);
            }
        });
    }

    /**
     * 人脸识别SDK
     *
     * @param photoCompareResponse 人脸识别token
     */
    private void srartFaceSDK(final PhotoCompareResponse photoCompareResponse){

        JSONObject tokenJson = new JSONObject();

        // The service receives the token as "url", the response reqId as "certifyId", and the
        // bizCode generated earlier.
        tokenJson.put("url",photoCompareResponse.getToken());
        tokenJson.put("certifyId",photoCompareResponse.getReqId());
        tokenJson.put("bizcode",bizCode);
        // 同一次认证只查询一次结果
        final boolean[] queried = new boolean[1];
        // The one-element array is a mutable flag shared by both anonymous callbacks, because
        // captured locals must be effectively final. The context is cast to Activity here, so a
        // context that is not an Activity throws ClassCastException.
        ServiceFactory.build().startService((Activity) context,tokenJson, new ICallback(){
            @Override
            public void onResponse(Map<String, String> result){
                final String resultCode = result.get("resultStatus");
                // Only resultStatus "9000" leads to a query; this callback ignores any other
                // status.
                if("9000".equals(resultCode) && !queried[0]){
                    queried[0] = true;
                    //识别成功 查询证照核验结果接口
                    queryFaceResult(photoCompareResponse.getReqId());
                }
            }
        });

        //注册认证回调
        AlpVerify.getInstance().doRegisterAlpVerifySchemeCallback(new AlpVerify.AlpResultCallback(){
            // This path also queries with the same reqId; only the first of the two callbacks
            // runs the query.
            @Override
            public void onInvoke(){
                if(queried[0]){
                    return;
                }
                queried[0] = true;
                //查询证照核验结果接口
                queryFaceResult(photoCompareResponse.getReqId());
            }
        });
    }

    /**
     * 调用认证服务获取照片比对结果
     */
    private void queryFaceResult(String reqId){

        String baseUrl = HttpHelper.loadBaseHttpUrl(context);
        // Unlike the token request, no cookie store is attached to this adapter.
        InsuranceNetOperate netManager = new NRestAdapter<InsuranceNetOperate>(context, baseUrl, InsuranceNetOperate.class).create();
        if(netManager == null){
            return;
        }
        if(loadingDialog != null && !loadingDialog.isShow()){
            loadingDialog.showLoading(null);
        }
        netManager.getFaceResult(reqId, new NCallback<PhotoCompareResultResponse>(context, PhotoCompareResultResponse.class){

            @Override
            public void onSuccess(int statusCode, List<Header> headers, PhotoCompareResultResponse response){
                if(loadingDialog != null && loadingDialog.isShow()){
                    loadingDialog.hideLoading();
                }
                // A null response only closes the dialog, and no hook is called.
                if(response != null){
                    //>0:认证成功
                    if(response.getResult() > 0){
                        //认证成功
                        onProcessSuccess(token,response.getReqId());
                    }else{
                        // A result of 0 or below shows the server's reason before onProcessFailed.
                        Toast.makeText(context,response.getReason(),Toast.LENGTH_LONG).show();
                        onProcessFailed();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errroNo, String strMsg, Throwable throwable){
                LogUtil.e(LiveAgent.class.getSimpleName(),strMsg);
                if(loadingDialog != null && loadingDialog.isShow()){
                    loadingDialog.hideLoading();
                }
                onProcessError(errroNo,strMsg);
            }
        });
    }

    /**
     * Empty by default, so a failed comparison shows only the toast unless a subclass overrides
     * this method.
     */
    protected void onProcessFailed(){
    }

    protected abstract void onProcessCancel();

    /**
     * Receives network failures from either request and, with number 0, a token response that has
     * no body.
     */
    protected abstract void onProcessError(int errroNo, String strMsg);

    /**
     * Gets the token from the first request and the reqId from the result response.
     */
    protected abstract void onProcessSuccess(String token, String reqID);
}
