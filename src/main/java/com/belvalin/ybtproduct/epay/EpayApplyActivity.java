/*
 * Runs the application flow for the insurance e-voucher. The person record comes from the starting
 * Intent or, if absent, is fetched by DefaultInsuranceAgent, and the apply button stays disabled
 * until it is set. A tap first checks the camera permission, then asks the server for a face
 * token, using the person's ID and name plus a biz code from the Alipay verify SDK. The SDK then
 * runs face verification. Once it finishes, the reqId is sent with an HSECActivationDto to get an
 * application URL, which opens in EpayWebviewActivity for a result. The button's enabled state
 * serves as the shared guard across these asynchronous steps, and self and bizCode carry data
 * between them.
 */
package com.belvalin.ybtproduct.epay;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.baidu.idl.face.platform.CameraTypeEnum;
import com.neusoft.sdk.bean.CompareResultBean;
import com.neusoft.sdk.manager.CommBDFaceAgent;
import com.neusoft.sdk.manager.CommBDFaceManager;
import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.alipayverify.AlpVerify;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.base.ui.DrugLoadingDialog;
import com.belvalin.ybtproduct.base.utils.LogUtil;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.core.helper.AppGlobalHelper;
import com.belvalin.ybtproduct.core.net.cookie.PersistentCookieStore;
import com.belvalin.ybtproduct.core.ui.activity.SiActivity;
import com.belvalin.ybtproduct.ecard.liveutils.LiveAgent;
import com.belvalin.ybtproduct.epay.data.HSECActivationDto;
import com.belvalin.ybtproduct.epay.net.EpayNetOperate;
import com.belvalin.ybtproduct.function.account.LoginModel;
import com.belvalin.ybtproduct.function.actionbar.SiActionBar;
import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;
import com.belvalin.ybtproduct.insurance.data.PhotoCompareRequest;
import com.belvalin.ybtproduct.insurance.data.PhotoCompareResponse;
import com.belvalin.ybtproduct.insurance.net.InsuranceNetOperate;
import com.belvalin.ybtproduct.insurance.utils.DefaultInsuranceAgent;
import com.belvalin.ybtproduct.insurance.utils.InsuranceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit.client.Header;

/**
 * 申领医保电子凭证、
 */
public class EpayApplyActivity extends SiActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * The same code is passed to startActivityForResult in getApplyURL and matched in
     * onActivityResult.
     */
    public static final int REQUEST_EPAY_APPLY = 13;
    private Button buttonOk;
    private TextView textViewRuleStr;
    //加载动画
    private DrugLoadingDialog loadingDialog;
    /**
     * Only the camera is needed. The same array is used both for the check and for the request.
     */
    private String[] permissionArray = new String[]{Manifest.permission.CAMERA};
    //个人信息
    private PersonInfoEntity self;
    /**
     * 唯一标识
     */
    private String bizCode;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epay_apply);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        buttonOk = (Button) findViewById(R.id.buttonOk);
        textViewRuleStr = findViewById(R.id.textViewRuleStr);
        loadingDialog = DrugLoadingDialog.createProgrssDialog(this);
    }

    @Override
    protected void initData() {
        //设置申领按钮不可通过
        buttonOk.setEnabled(false);
        // getIntentData enables the button itself when the Intent carries a person, and then the
        // fetch below is skipped.
        getIntentData();
        SiActionBar.getTitleAndBackActionBar(getSupportActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, getResources().getString(R.string.epay_title));

        // The fetch runs only when the Intent had no person. On error the button stays disabled.
        if(self == null) {
            new DefaultInsuranceAgent(this){
                @Override
                protected void onGetDataSuccess(PersonInfoEntity response) {
                    // self is re-read through InsuranceUtils.getSelf rather than taken from the
                    // response argument.
                    self = InsuranceUtils.getSelf(EpayApplyActivity.this);
                    buttonOk.setEnabled(true);
                }

                @Override
                protected void onGetDataError(int statusCode, List<Header> headers, int errorCode, String rawData, Throwable e) {

                }
            }.getData();
        }
    }

    @Override
    protected void initEvent() {
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once to block repeat taps. The failure callbacks, a permission denial,
                // the face-token success path and RESULT_CANCELED enable it again.
                buttonOk.setEnabled(false);
                // With the permission granted, this leads to startFaceDetect.
                getPermission();
            }
        });
        textViewRuleStr.setText(buildSpannableString());
        textViewRuleStr.setMovementMethod(LinkMovementMethod.getInstance());

    }
    /**
     * 方法描述：检查是否有权限，
     **/
    @AfterPermissionGranted(10003)
    private void getPermission() {
        // The @AfterPermissionGranted(10003) annotation matches the request code used below, so
        // after the user grants the permission EasyPermissions calls this method again and the
        // first branch runs. That is why onPermissionsGranted has nothing to do.
        if (EasyPermissions.hasPermissions(this, permissionArray)) {
            //有权限,开始人脸识别
            startFaceDetect();
        } else {
            //无权限申请权限
            EasyPermissions.requestPermissions(this, getString(R.string.permission_rationale_txt), 10003, permissionArray);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Lets the user tap again and be asked once more.
        buttonOk.setEnabled(true);

    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        // Returning false for every permission tells any caller of this check, EasyPermissions
        // included, that no rationale is needed.
        return false;
    }

    //获取传过来的数据
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Null when the extra is absent; the button then stays disabled until the fetch in
        // initData succeeds.
        self = (PersonInfoEntity) intent.getSerializableExtra("PersonInfoEntity");
        if(self != null) {
            buttonOk.setEnabled(true);
        }
    }


    /**
     * 方法描述：申请电子凭证服务协议的点击事件
     *
     * @return SpannableStringBuilder
     **/
    private SpannableStringBuilder buildSpannableString() {
        String textStr = getString(R.string.epay_button_desc);
        SpannableStringBuilder styledText = new SpannableStringBuilder(textStr);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.setClass(EpayApplyActivity.this, EpayAgreementActivity.class);
                // Type 0 makes EpayAgreementActivity show the user agreement.
                intent.putExtra("type", 0);
                EpayApplyActivity.this.startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //给嵌入的文字指定颜色和去掉下划线
                ds.setColor(getResources().getColor(R.color.blue_orginal));
                ds.setUnderlineText(false);
            }
        };
        // The span covers characters 2 through 13 of epay_button_desc, since the end index is
        // exclusive. The offsets are fixed, so rewording that string means moving them too, and a
        // string shorter than the end index makes setSpan throw IndexOutOfBoundsException.
        styledText.setSpan(clickableSpan1, 2, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.setClass(EpayApplyActivity.this, EpayAgreementActivity.class);
                // Any non-zero type makes EpayAgreementActivity show the authorization agreement.
                intent.putExtra("type", 1);
                EpayApplyActivity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.blue_orginal));
                ds.setUnderlineText(false);             //去掉下划线
            }
        };
        // Characters 15 through 22 open the authorization agreement; character 14 between the two
        // spans is not clickable.
        styledText.setSpan(clickableSpan2, 15, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styledText;
    }

    /**
     * 电子凭证初始认证，开始人脸识别（目前使用支付宝sdk）
     **/
    private void startFaceDetect() {
        final PersistentCookieStore cookieStore = new PersistentCookieStore(this);
        // 取得接口对象
        InsuranceNetOperate operate = new NRestAdapter<>(this, HttpHelper.loadBaseHttpUrl(this), InsuranceNetOperate.class)
                .setCookie(cookieStore).create();
        if (operate == null) {
            return;
        }

        if (loadingDialog != null && !loadingDialog.isShow()) {
            loadingDialog.showLoading(null);
        }
        // The biz code is kept in a field because srartFaceSDK passes the same value to the SDK
        // that is sent here as BizId.
        bizCode = ServiceFactory.build().getBizCode(this);
        PhotoCompareRequest request = new PhotoCompareRequest();
        request.setApiType("live");
        request.setIdType("1");
        // Depends on self being non-null; both places that enable the button do so only after
        // assigning self.
        request.setIdNumber(self.getIdCardNo());
        request.setName(self.getName());
        request.setBusinessType("GGFW_RLSB_002");
        request.setClientType("GGFW_JRXT_002");
        request.setBizId(bizCode);

        operate.getFaceToken(request, new NCallback<PhotoCompareResponse>(this, PhotoCompareResponse.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, PhotoCompareResponse response) {
                //获取人脸验证对应的token
                if (loadingDialog != null && loadingDialog.isShow()) {
                    loadingDialog.hideLoading();
                }
                if (response != null) {


                    // The button is enabled again before the SDK starts, so the user can retry if
                    // verification is abandoned.
                    token = response.getToken();
                    buttonOk.setEnabled(true);
                    // The whole response is passed on, because the SDK needs both its token and
                    // its reqId.
                    srartFaceSDK(response);

                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String rawData, Throwable e) {
                Toast.makeText(EpayApplyActivity.this, getString(R.string.insurance_auth_face_token_err), Toast.LENGTH_LONG).show();
                LogUtil.e(LiveAgent.class.getSimpleName(), rawData);
                if (loadingDialog != null && loadingDialog.isShow()) {
                    loadingDialog.hideLoading();
                }
                buttonOk.setEnabled(true);
            }
        });
    }

    private void srartFaceSDK(final PhotoCompareResponse photoCompareResponse) {
//        传入url，该url的值是上面获取的token的值

//        传入certifyId，该certifyId的值是上面获取的reqId的值

//        传入bizcode，该bizcode的值是支付宝接口获取的bizcode

        JSONObject param = new JSONObject();

        param.put("url", photoCompareResponse.getToken());

        param.put("certifyId", photoCompareResponse.getReqId());

        param.put("bizcode", bizCode);

        // A one-element array is used because locals captured by anonymous classes must be
        // effectively final; the array lets both callbacks below read and set the same flag.
        final boolean[] applied = new boolean[1];
        ServiceFactory.build().startService(this, param, new ICallback() {

            @Override

            public void onResponse(Map<String, String> maps) {

                // If the key is missing, get returns null and TextUtils.equals treats it as not
                // equal, so nothing happens.
                String  resultStatus  =  maps.get("resultStatus");

                // Any other status, or a second response after getApplyURL has already run, leaves
                // the flow as it is.
                if  (TextUtils.equals(resultStatus,"9000") && !applied[0]){
                    applied[0] = true;

                    //认证执行完成，则可以调用服务端，查询结果。

                getApplyURL(photoCompareResponse.getReqId());
                }

            }

        });
        // A second route to getApplyURL: the scheme callback registered with AlpVerify passes the
        // same reqId. Only the first of the two routes calls it.
        AlpVerify.getInstance().doRegisterAlpVerifySchemeCallback(new AlpVerify.AlpResultCallback() {
            @Override
            public void onInvoke() {
                if (applied[0]) {
                    return;
                }
                applied[0] = true;
                getApplyURL(photoCompareResponse.getReqId());
            }
        });
    }

    /**
     * faceId is the reqId from the face-token response, passed on as the face photo ID.
     */
    private void getApplyURL(String faceId) {
        final PersistentCookieStore cookieStore = new PersistentCookieStore(this);
        // 取得接口对象
        EpayNetOperate operate = new NRestAdapter<>(this, HttpHelper.loadBaseHttpUrl(this), EpayNetOperate.class)
                .setCookie(cookieStore).create();
        if (operate == null) {
            return;
        }

        HSECActivationDto dto = new HSECActivationDto();
        // Ties the application to the person's ID and phone, plus the reqId of the verification
        // that just finished.
        dto.setPersonId(self.getId());
        dto.setFacePhotoId(faceId);
        dto.setPhone(self.getPhone());

        if (loadingDialog != null && !loadingDialog.isShow()) {
            loadingDialog.showLoading(null);
        }


        // 申领医保电子凭证
        operate.getApplyURL(dto, new NCallback<String>(this, String.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, String response) {
                if (loadingDialog != null && loadingDialog.isShow()) {
                    loadingDialog.hideLoading();
                }
                if (response != null) {
                    Intent intent = new Intent();
                    intent.setClass(EpayApplyActivity.this, EpayWebviewActivity.class);
                    // The server's string is loaded as the page to show. Title flag 1 and the
                    // person record go with it, and the outcome returns through onActivityResult
                    // under REQUEST_EPAY_APPLY.
                    intent.putExtra("HOME_PAGE_HTML", response);
                    intent.putExtra("HOME_PAGE_TITLE", 1);
                    intent.putExtra("HOME_PAGE_PERSON", self);
                    startActivityForResult(intent, REQUEST_EPAY_APPLY);

                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String rawData, Throwable e) {
                // The server text is shown only for error codes from -9 to 9 with non-empty
                // rawData. For example, code 5 with a message shows a toast, while code 10 or -10
                // is only logged.
                if (errorCode > -10
                        && errorCode < 10
                        && StrUtil.isNotEmpty(rawData)) {
                    Toast.makeText(EpayApplyActivity.this, rawData, Toast.LENGTH_SHORT).show();

                }
                LogUtil.e(EpayApplyActivity.class.getSimpleName(), rawData);
                if (loadingDialog != null && loadingDialog.isShow()) {
                    loadingDialog.hideLoading();
                }
                // The flow ends here, so the user may start again from the permission check.
                buttonOk.setEnabled(true);
            }
        });
    }

    //凭证开通页面返回数据的处理
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_EPAY_APPLY) {
            if (resultCode == RESULT_OK) {
                //点击授权成功
                AppGlobalHelper.setSharePref(this, "pd_auth_change", LoginModel.getUserId());
                // The person and QR URL come from the returned Intent. The QR page opens only when
                // QrUrl is non-empty, using title flag 0 and HOME_PAGE_NEWAPPLY 1.
                PersonInfoEntity personInfoEntity = (PersonInfoEntity) data.getSerializableExtra("PersonInfoEntity");
                String qrUrl = data.getStringExtra("QrUrl");
                if(StrUtil.isNotEmpty(qrUrl)) {
                    Intent intent = new Intent();
                    intent.setClass(this, EpayWebviewActivity.class);
                    intent.putExtra("HOME_PAGE_HTML", qrUrl);
                    intent.putExtra("HOME_PAGE_TITLE", 0);
                    intent.putExtra("HOME_PAGE_PERSON", personInfoEntity);
                    intent.putExtra("HOME_PAGE_NEWAPPLY", 1);
                    startActivity(intent);
                }
                // On RESULT_OK this screen closes whether or not a QR page was opened.
                finish();
            } else if (resultCode == RESULT_CANCELED) {
                //点击授权失败或者取消
                buttonOk.setEnabled(true);
            }
        }
        // Runs for every request code, after this screen's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void srartFaceSdkOffline() {
        token = "123456";
        CommBDFaceManager.detectOffline(this, "YOUR_FACE_LICENSE_ID", "idl-license.face-android",
                60, CameraTypeEnum.FRONT, true, new CommBDFaceAgent() {
                    @Override
                    public void onAsyncSuccess(CompareResultBean result) {

                    }

                    @Override
                    public void onSyncSuccess(HashMap<String, String> map) {
                        getApplyURL("123456");
                    }

                    @Override
                    public void onFail(String errorInfo) {
                        Toast.makeText(EpayApplyActivity.this, errorInfo, Toast.LENGTH_LONG).show();
                    }

                    @Override

                    public void onCancel() {
                        Toast.makeText(EpayApplyActivity.this, "取消人脸比对", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onTokenError() {

                    }
                });
    }
}
