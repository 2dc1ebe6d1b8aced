/*
 * Signs the user in with a phone number or 18-character ID number and a password, or through QQ or
 * WeChat, and can retry a password login after face verification. checkInput fills the username
 * field from the typed text or a chosen history entry, and doLogin posts it with the RSA-encrypted
 * password and a device id. Every successful path goes through loginSuccess, which stores the auth
 * data in LoginModel, sends a broadcast and then either opens the insurance guide or notifies the
 * LoginAgent. A failure with error code -1002 on a first attempt goes instead through camera
 * permission, a face token request and the verify SDK, which then calls doLogin again with the
 * certify id as reqId. Nearly every network call shows loadingDialog before it starts and hides it
 * in its callbacks, and the agent is fetched in onCreate and cleared in onDestroy.
 */
package com.belvalin.ybtproduct.account;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.account.adapter.AccHistoryAdapter;
import com.belvalin.ybtproduct.account.data.LoginWithDeviceDto;
import com.belvalin.ybtproduct.account.data.QQLoginRequest;
import com.belvalin.ybtproduct.alipayverify.AlpVerify;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.base.ui.DrugLoadingDialog;
import com.belvalin.ybtproduct.base.utils.IdcardUtils;
import com.belvalin.ybtproduct.base.utils.LogUtil;
import com.belvalin.ybtproduct.base.utils.NetworkUtil;
import com.belvalin.ybtproduct.base.utils.PasswordUtil;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.base.utils.StringUtil;
import com.belvalin.ybtproduct.core.helper.AppGlobalHelper;
import com.belvalin.ybtproduct.core.net.cookie.PersistentCookieStore;
import com.belvalin.ybtproduct.core.ui.activity.SiActivity;
import com.belvalin.ybtproduct.function.account.AccountUnify;
import com.belvalin.ybtproduct.function.account.LoginAgent;
import com.belvalin.ybtproduct.function.account.LoginManager;
import com.belvalin.ybtproduct.function.account.LoginModel;
import com.belvalin.ybtproduct.function.account.data.AuthDTO;
import com.belvalin.ybtproduct.function.account.data.AuthExtra;
import com.belvalin.ybtproduct.function.account.data.LoginData;
import com.belvalin.ybtproduct.function.account.data.LoginResponseData;
import com.belvalin.ybtproduct.gesturelock.GestureLoginActivity;
import com.belvalin.ybtproduct.insurance.InsuranceGuideActivity;
import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;
import com.belvalin.ybtproduct.insurance.data.PhotoCompareResponse;
import com.belvalin.ybtproduct.insurance.data.PhotoCompareUsernameRequest;
import com.belvalin.ybtproduct.insurance.net.InsuranceNetOperate;
import com.belvalin.ybtproduct.insurance.utils.DefaultInsuranceAgent;
import com.belvalin.ybtproduct.insurance.utils.InsuranceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit.client.Header;

public class LoginActivity extends SiActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Set in onCreate and cleared in onDestroy. If several instances exist, it holds the one
     * created last, and destroying any of them nulls it, so instance() can return null.
     */
    private static LoginActivity instance;
    /**
     * Taken from LoginManager in onCreate and may be null. Each callback checks it before calling
     * onLoginFail, onCancel or onLoginSuccess.
     */
    private LoginAgent agent;

    /**
     * The real, unmasked account. The field itself shows a masked form after a history pick, so
     * the pick is kept here. Every edit of the account field nulls it, and checkInput then falls
     * back to reading the field's text.
     */
    private String username = null; //输入框手机号
    /**
     * Read from the LASTEST_USERNAME extra. When it is not empty, initAutoComplete prefers it over
     * the first history entry.
     */
    private String defUsername = null; //上次登录用户名
    /**
     * Read from the DISPLAY_LASTEST_USERNAME extra, defaulting to true. When false,
     * initAutoComplete leaves the account field empty.
     */
    private boolean displayUserName = true; //是否显示上次登录用户名
    private EditText autoCompleteTextViewAcc, editTextPwd;
    private ImageView imageHistory, imageDelPhoneNo, imageDelPwd, imageViewBack, imageHidePwd;
    private Button buttonLogin;
    private LinearLayout layoutSwitch;
    private TextView textViewSwitch, textViewRegister, textViewFindPwd, textViewQQ, textViewWechat;
    private ListView listViewHistory;
    private List<String> listData;
    /**
     * Unmasked accounts read from the "pref_history" preference and split on commas. The first
     * DISPLAY_HISTORY_ACC of them line up by index with listData, which holds their masked forms,
     * so a list position can index this array directly.
     */
    private String[] realHistories;
    /**
     * Caps the history list shown. With five stored accounts, only the first three are listed.
     */
    private final static int DISPLAY_HISTORY_ACC = 3;

    private AccHistoryAdapter adapter;
    private TextWatcher accTextWatcher;
    private DrugLoadingDialog loadingDialog;
    private Dialog dialogSwitch;

    /**
     * Tracks the eye-icon toggle. Each tap flips it and swaps the password field between the
     * masked and plain transformation.
     */
    private boolean isHidden = true;
    /**
     * Needed before the face-verification flow, which is requested under code 10003.
     */
    private String[] permissionArray = {Manifest.permission.CAMERA};
    /**
     * Requested under code 10002. A city lookup follows whether the request is granted or denied.
     */
    private String[] permissionArrayLocation = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    private Tencent mTencentQQ;

    /**
     * Shared between mTencentQQ.login and onActivityResult, so a QQ result forwarded there reaches
     * these same callbacks.
     */
    private IUiListener iqqListener;
    /**
     * Obtained from the verify SDK in getFaceDetectTokenByUserPwd and kept so that srartFaceSDK
     * sends the same value to the SDK.
     */
    private String bizCode;
    private String token;

    /**
     * Created and registered in initData. It is static, so it is reachable through the class
     * without a reference to the activity.
     */
    static public IWXAPI wxApi;
    static public LoginActivity instance() {
        return instance;
    }


    /**
     * Intent extra key used both when this activity is started and when GestureLoginActivity is
     * opened with the current username.
     */
    static public final String LASTEST_USERNAME = "latestUserName";
    static public final String DISPLAY_LASTEST_USERNAME = "displayUserName";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the views are built, so instance() answers as soon as the activity exists.
        instance = LoginActivity.this;

        agent = LoginManager.getAgent();

        setContentView(R.layout.activity_login);
        // The order matters: initData reads views found by initView. initAutoComplete, inside
        // initData, fills the account field before initEvent adds accTextWatcher, so the prefilled
        // username is not nulled by the watcher.
        initView();
        initData();
        initEvent();
    }


    @Override
    protected void initView() {
        autoCompleteTextViewAcc = (EditText) findViewById(R.id.autoCompleteTextViewAcc);
        imageHistory = (ImageView) findViewById(R.id.imageHistory);
        editTextPwd = (EditText) findViewById(R.id.editTextPwd);
        buttonLogin = (Button) findViewById(R.id.buttonLogin);
        layoutSwitch = (LinearLayout) findViewById(R.id.layoutSwitch);
        textViewSwitch = (TextView) findViewById(R.id.textViewSwitch);
        textViewRegister = (TextView) findViewById(R.id.textViewRegister);
        textViewFindPwd = (TextView) findViewById(R.id.textViewFindPwd);
        listViewHistory = (ListView) findViewById(R.id.listViewHistory);
        loadingDialog = DrugLoadingDialog.createProgrssDialog(this);
        imageDelPhoneNo = (ImageView) findViewById(R.id.imageDelPhoneNo);
        imageDelPwd = (ImageView) findViewById(R.id.imageDelPass);
        imageHidePwd = (ImageView) findViewById(R.id.imageHidePwd);
        imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
        textViewQQ = (TextView) findViewById(R.id.textViewQQ);
        textViewWechat = (TextView) findViewById(R.id.textViewWechat);
    }


    @Override
    protected void initData() {
        // Must run before initAutoComplete, which reads displayUserName and defUsername.
        getIntentData();

        initAutoComplete();
        imageDelPwd.setVisibility(View.GONE);

        mTencentQQ = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());

        // onComplete reads access_token and openid from the QQ response and hands them to loginQQ.
        // If the cast or a key lookup throws, the catch branch only hides the dialog and shows a
        // fixed message; it does not call the agent.
        iqqListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                JSONObject obj = (JSONObject) o;
                try {
                    QQLoginRequest qq = new QQLoginRequest();
                    qq.setAccessToken(obj.getString("access_token"));
                    qq.setOpenid(obj.getString("openid"));

                    loginQQ(qq); //后台登录

                } catch (Exception e) {
                    if (loadingDialog != null && loadingDialog.isShow())
                        loadingDialog.hideLoading();
                    Toast.makeText(LoginActivity.this, "\u767b\u5f55\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(UiError uiError) {
                if (loadingDialog != null && loadingDialog.isShow())
                    loadingDialog.hideLoading();
                // On a QQ SDK error, the error text is shown and logged, LoginModel is marked
                // failed and the agent gets the same text.
                String msg = uiError.errorMessage;
                Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_LONG).show();
                LogUtil.e(LoginActivity.class.getSimpleName(), msg);
                LoginModel.Instance(LoginActivity.this).setLoginFailed();
                if(agent != null) {
                    agent.onLoginFail(msg);
                }
            }

            @Override
            public void onCancel() {
                if (loadingDialog != null && loadingDialog.isShow())
                    loadingDialog.hideLoading();
                // On cancel, LoginModel and the agent are told the same way as on error, using a
                // fixed message in place of the SDK's text.
                Toast.makeText(LoginActivity.this, "\u767b\u5f55\u88ab\u53d6\u6d88", Toast.LENGTH_LONG).show();
                LogUtil.e(LoginActivity.class.getSimpleName(), "\u767b\u5f55\u88ab\u53d6\u6d88");
                LoginModel.Instance(LoginActivity.this).setLoginFailed();
                if(agent != null) {
                    agent.onLoginFail("\u767b\u5f55\u88ab\u53d6\u6d88");
                }
            }
        };

        // The API object is created and registered with the same app id as the one passed here.
        wxApi = WXAPIFactory.createWXAPI(this.getApplicationContext(),
                "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }


    @Override
    protected void initEvent() {

        buttonLogin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login runs only after validation passes. Validation also sets the username field
                // that doLogin sends.
                if (checkInput()) {
                    hideInputMethod();
                    doLogin();
                }
            }
        });

        // The row for switching the login method is hidden when the screen is set up.
        layoutSwitch.setVisibility(View.GONE);

        editTextPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard's Done action runs the same validation and login as the button.
                // Returning true consumes Done even when validation fails, so the keyboard does
                // not act on it further.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideInputMethod();
                    if (checkInput()) {
                        hideInputMethod();
                        doLogin();
                    }
                    return true;
                }
                return false;
            }
        });

        editTextPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear-password icon is visible only while the field has text. Clearing it
                // through imageDelPwd fires this again and hides the icon.
                if (editTextPwd.getText().length() > 0) {
                    imageDelPwd.setVisibility(View.VISIBLE);
                } else {
                    imageDelPwd.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        imageDelPwd.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editTextPwd.setText(null);
            }
        });

        // Register opens RegisterActivity, tells the agent the login was cancelled and closes this
        // screen.
        textViewRegister.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                if(agent != null) {
                    agent.onCancel();
                }

                finish();
            }
        });

        textViewFindPwd.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, FindPwdActivity.class);
                startActivity(intent);
                // Unlike register, find-password also calls LoginManager.cancel() after
                // agent.onCancel().
                if(agent != null) {
                    agent.onCancel();
                    LoginManager.cancel();
                }

                finish();
            }
        });

        //历史记录
        imageHistory.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                hideInputMethod();

                // Toggles the history dropdown and flips the arrow icon to match. The adapter is
                // refreshed only when there are entries.
                if (listViewHistory.getVisibility() == View.VISIBLE) {
                    listViewHistory.setVisibility(View.GONE);
                    imageHistory.setImageResource(R.drawable.arrow_big_dn);
                } else {
                    listViewHistory.setVisibility(View.VISIBLE);
                    if (listData != null && listData.size() > 0) {
                        adapter.notifyDataSetChanged();
                    }
                    imageHistory.setImageResource(R.drawable.arrow_big_up);
                }

            }
        });

        autoCompleteTextViewAcc.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the account field collapses the history list and sets the clear icon by
                // whether the field has text.
                listViewHistory.setVisibility(View.GONE);
                imageHistory.setImageResource(R.drawable.arrow_big_dn);

                if (autoCompleteTextViewAcc.getText().length() > 0) {
                    imageDelPhoneNo.setVisibility(View.VISIBLE);
                } else {
                    imageDelPhoneNo.setVisibility(View.GONE);
                }
            }
        });

        // Any edit nulls username, so a typed account replaces a history pick. A masked value that
        // is edited so that a '*' remains anywhere but the end is wiped: "138****5678" plus one
        // more digit still contains '*' but ends in a digit, so it is cleared. The setText(null)
        // here fires the watcher again with empty text, which has no '*', so it does not loop.
        accTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (autoCompleteTextViewAcc.getText().length() > 0) {
                    imageDelPhoneNo.setVisibility(View.VISIBLE);
                } else {
                    imageDelPhoneNo.setVisibility(View.GONE);
                }

                username = null;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().contains("*")) {
                    if (!s.toString().endsWith("*"))//有“*”并且“*”不是尾部则清除
                    {
                        autoCompleteTextViewAcc.setText(null);
                        imageDelPhoneNo.setVisibility(View.GONE);
                    }
                }
                username = null;
            }
        };
        // The field is a reference so initAutoComplete's item click can detach and re-attach this
        // watcher around programmatic text changes.
        autoCompleteTextViewAcc.addTextChangedListener(accTextWatcher);

        imageDelPhoneNo.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the account also drops the stored username and collapses the history
                // list, then moves focus to the account field.
                autoCompleteTextViewAcc.setText(null);
                username = null;

                listViewHistory.setVisibility(View.GONE);
                imageHistory.setImageResource(R.drawable.arrow_big_dn);

                makeUserFocus();
            }
        });

        imageHidePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between plain and masked password display and swaps the icon. The
                // cursor is then put back at the end of the text.
                if (isHidden) {
                    imageHidePwd.setImageResource(R.drawable.ico_pass_show);
                    editTextPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isHidden = false;
                } else {
                    imageHidePwd.setImageResource(R.drawable.ico_pass_hide);
                    editTextPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isHidden = true;
                }

                editTextPwd.setSelection(editTextPwd.getText().length());
            }
        });

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through onBackPressed so the agent and LoginManager hear about the cancel
                // the same way as the system back key.
                LoginActivity.this.onBackPressed();
            }
        });

        textViewWechat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The loading dialog shown here is hidden either by loginWeixin's callbacks or by
                // onNewIntent when the intent carries no code.
                if (loadingDialog != null && !loadingDialog.isShow())
                    loadingDialog.showLoading(null);

                // Sends a SendAuth request with the snsapi_userinfo scope. onNewIntent turns an
                // intent carrying a "code" extra into a loginWeixin call.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "example_app_state";
                wxApi.sendReq(req);

            }
        });

        textViewQQ.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // QQ login starts only when the SDK has no valid session; with a valid session the
                // tap does nothing.
                if (!mTencentQQ.isSessionValid()) {
                    if (loadingDialog != null && !loadingDialog.isShow())
                        loadingDialog.showLoading(null);
                    mTencentQQ.login(LoginActivity.this, "get_user_info", iqqListener);
                }
            }
        });
    }


    /**
     * EasyPermissions calls this method again after code 10003 is granted, so a grant leads
     * straight to fetching the face token.
     */
    @AfterPermissionGranted(10003)
    private void getPermission() {
        if (EasyPermissions.hasPermissions(this, permissionArray)) {
            getFaceDetectTokenByUserPwd();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_rationale_txt), 10003, permissionArray);
        }
    }

    @AfterPermissionGranted(10002)
    public void getPermissionLocation() {
        // Both outcomes end in getLocCityInfo: directly here, through the annotation after a
        // grant, or through onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, permissionArrayLocation)) {
            LoginModel.Instance(this).getLocCityInfo();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_rationale_txt), 10002, permissionArrayLocation);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers the @AfterPermissionGranted methods and
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        // Returns false for every permission.
        return false;
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Denying the camera ends the face-retry path: the agent gets an empty failure message and
        // no toast is shown.
        if (requestCode == 10003) {
            if(agent != null) {
                agent.onLoginFail("");
            }
        }
        //定位相关 无论是否授权还是要继续走的
        if (requestCode == 10002) {
            LoginModel.Instance(this).getLocCityInfo();
        }

    }

    private void getIntentData() {
        Intent intent = getIntent();
        // With no intent, displayUserName and defUsername keep their field defaults of true and
        // null.
        if (intent == null) return;
        displayUserName = intent.getBooleanExtra(DISPLAY_LASTEST_USERNAME, true);
        defUsername = intent.getStringExtra(LASTEST_USERNAME);
    }


    @Override
    public void onBackPressed() {
        // The keyboard is hidden first, then the activity is finished by the superclass, and only
        // after that are the agent and LoginManager told about the cancel.
        super.hideInputMethod();
        super.onBackPressed();
        if(agent != null) {
            agent.onCancel();

            LoginManager.cancel();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the agent so later network callbacks skip their agent notifications, and clears
        // the static reference.
        if (agent != null) {
            agent = null;
        }

        if (instance != null) {
            instance = null;
        }
    }


    //验证手机号和密码
    protected boolean checkInput() {


        // username comes from a history pick, or else from the typed text. It is uppercased so
        // that an 18-character ID ending in lowercase x is sent with X, and the typed text is also
        // trimmed.
        if (StrUtil.isEmpty(username)) {
            username = autoCompleteTextViewAcc.getText().toString().toUpperCase().trim();
        }else {
            username = username.toUpperCase();
        }
        String pwd = editTextPwd.getText().toString().trim();


        boolean usernameFlag = StrUtil.isNotEmpty(username);
        boolean pwdFlag = StrUtil.isNotEmpty(pwd);

        // The message depends on which of the two fields is empty, with both empty checked first.
        if (!usernameFlag && !pwdFlag) {
            Toast.makeText(LoginActivity.this, getString(R.string.error_account_no_acc_pwd), Toast.LENGTH_LONG).show();
            return false;
        } else if (!usernameFlag) {
            Toast.makeText(LoginActivity.this, getString(R.string.error_account_no_acc), Toast.LENGTH_LONG).show();
            return false;
        } else if (!pwdFlag) {
            Toast.makeText(LoginActivity.this, getString(R.string.error_account_no_pwd), Toast.LENGTH_LONG).show();
            return false;
        }

        // Only lengths 11 and 18 pass; a 12-character entry is rejected here. IdcardUtils further
        // checks 18-character IDs, while 11-character numbers get no further check.
        if (username.length() != 11 && username.length() != 18) { //手机号和身份证号
            Toast.makeText(LoginActivity.this, getString(R.string.error_account_acc_length), Toast.LENGTH_LONG).show();
            return false;
        }
        if (username.length() == 18) {
            if (!IdcardUtils.validateCard(username)) {
                Toast.makeText(LoginActivity.this, getString(R.string.error_account_no_idcard_validate), Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }


    private void doLogin() {
        doLogin(null);
    }

    /**
     * reqId is null on the first attempt and holds the certify id after face verification. That
     * difference decides below whether a -1002 error starts the face flow. If no adapter is
     * created, this returns before the dialog is shown.
     */
    private void doLogin(String reqId) {
        AccountUnify ac = new NRestAdapter<AccountUnify>(this, HttpHelper.loadBaseHttpUrl(this), AccountUnify.class).create();
        if (ac == null) {
            return;
        }
        if (loadingDialog != null && !loadingDialog.isShow())
            loadingDialog.showLoading(null);

        String passwd = editTextPwd.getText().toString().trim();

        LoginWithDeviceDto loginWithDeviceDto = new LoginWithDeviceDto();
        loginWithDeviceDto.setUsername(username);
        // The password is trimmed and then RSA-encrypted, and the device id comes from the IMEI or
        // a UUID.
        loginWithDeviceDto.setPassword(PasswordUtil.encryptByRSA(passwd));
        loginWithDeviceDto.setDeviceId(NetworkUtil.getIMEIOrUuid(this));
        loginWithDeviceDto.setReqId(reqId);

        ac.loginWithDevice(loginWithDeviceDto, new NCallback<LoginResponseData>(LoginActivity.this, LoginResponseData.class) {

            @Override
            public void onSuccess(int statusCode, List<Header> headers, LoginResponseData loginResponseData) {
                if (loadingDialog != null && loadingDialog.isShow())
                    loadingDialog.hideLoading();

                if (loginResponseData != null) {
                    // The validated username is passed as userId, which loginSuccess saves to
                    // history. Third-party logins pass "" instead.
                    loginSuccess(loginResponseData, username);
                } else {
                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.activity_login_login_error), Toast.LENGTH_LONG).show();

                    if (agent != null) {
                        agent.onLoginFail(getResources().getString(R.string.activity_login_login_error));
                    }
                }
            }

            @Override
            public void onFailure(int httpCode, List<Header> headers, int errorCode, String errorMsg, Throwable t) {
                if (loadingDialog != null && loadingDialog.isShow())
                    loadingDialog.hideLoading();

                // A -1002 error on a first attempt starts the camera-permission and face flow
                // instead of reporting failure. If the retry made with a reqId gets -1002 again,
                // it falls through to the normal failure branch, so the face flow runs once per
                // attempt.
                if(errorCode == -1002 && StrUtil.isEmpty(reqId)) {
                    getPermission();
                }else {
                    if (StrUtil.isEmpty(errorMsg)) {
                        errorMsg = getString(R.string.activity_login_login_retry);
                    }

                    Toast.makeText(LoginActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                    LogUtil.e(LoginActivity.class.getSimpleName(), errorMsg);
                    LoginModel.Instance(LoginActivity.this).setLoginFailed();
                    if (agent != null) {
                        agent.onLoginFail(errorMsg);
                    }
                }
            }
        });

    }

    /**
     * Exchanges the WeChat auth code for a login. The dialog is hidden here when no adapter is
     * created, because the WeChat click had already shown it.
     */
    private void loginWeixin(String code) {
        AccountUnify ac = new NRestAdapter<AccountUnify>(this, HttpHelper.loadBaseHttpUrl(this), AccountUnify.class).create();
        if (ac == null) {
            if (loadingDialog != null && loadingDialog.isShow())
                loadingDialog.hideLoading();

            return;
        }

        ac.loginWeixin(code, new NCallback<LoginResponseData>(LoginActivity.this, LoginResponseData.class) {

            @Override
            public void onSuccess(int statusCode, List<Header> headers, LoginResponseData loginResponseData) {
                if (loadingDialog != null && loadingDialog.isShow())
                    loadingDialog.hideLoading();

                if (loginResponseData != null) {
                    // An empty userId marks a third-party login for loginSuccess, which affects
                    // the guide check and the saved history.
                    loginSuccess(loginResponseData, "");
                } else {
                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.activity_login_login_error), Toast.LENGTH_LONG).show();

                    if (agent != null) {
                        agent.onLoginFail(getResources().getString(R.string.activity_login_login_error));
                    }
                }
            }

            @Override
            public void onFailure(int httpCode, List<Header> headers, int errorCode, String errorMsg, Throwable t) {
                if (loadingDialog != null && loadingDialog.isShow())
                    loadingDialog.hideLoading();
                // Unlike the password path, failure here only shows and logs the message;
                // LoginModel and the agent are not told.
                if (StrUtil.isEmpty(errorMsg)) errorMsg = "\u767b\u5f55\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5";
                Toast.makeText(LoginActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                LogUtil.e(LoginActivity.class.getSimpleName(), errorMsg);
            }
        });
    }

    /**
     * Same flow as loginWeixin, but it sends the QQ access token and openid instead of an auth
     * code.
     */
    private void loginQQ(QQLoginRequest req) {
        AccountUnify ac = new NRestAdapter<AccountUnify>(this, HttpHelper.loadBaseHttpUrl(this), AccountUnify.class).create();
        if (ac == null) {
            if (loadingDialog != null && loadingDialog.isShow())
                loadingDialog.hideLoading();

            return;
        }

        ac.loginQQ(req, new NCallback<LoginResponseData>(LoginActivity.this, LoginResponseData.class) {

            @Override
            public void onSuccess(int statusCode, List<Header> headers, LoginResponseData loginResponseData) {
                if (loadingDialog != null && loadingDialog.isShow())
                    loadingDialog.hideLoading();

                if (loginResponseData != null) {
                    loginSuccess(loginResponseData, "");
                } else {
                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.activity_login_login_error), Toast.LENGTH_LONG).show();

                    if (agent != null) {
                        agent.onLoginFail(getResources().getString(R.string.activity_login_login_error));
                    }
                }
            }

            @Override
            public void onFailure(int httpCode, List<Header> headers, int errorCode, String errorMsg, Throwable t) {
                if (loadingDialog != null && loadingDialog.isShow())
                    loadingDialog.hideLoading();
                if (StrUtil.isEmpty(errorMsg)) errorMsg = "\u767b\u5f55\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5";
                Toast.makeText(LoginActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                LogUtil.e(LoginActivity.class.getSimpleName(), errorMsg);
            }
        });
    }

    private void loginSuccess(LoginResponseData loginResponseData, String userId) {
        // Copies the tokens, expiry and uid into AuthDTO. The login type is recorded as Mobile for
        // password, QQ and WeChat logins alike.
        LoginData login = loginResponseData.getLoginData();
        AuthDTO authDTO = new AuthDTO();
        authDTO.setFine(true);
        authDTO.setExpires(login.getExpires_in());
        authDTO.setRefreshToken(login.getRefresh_token());
        authDTO.setToken(login.getAccess_token());
        authDTO.setPublicid(loginResponseData.getUid());
        AuthExtra extra = new AuthExtra(loginResponseData.getSiTypeCode(), loginResponseData.getSiTypeName());

        // A user level of "1" is stored as "l2"; any other value, including null, is stored as
        // "l1".
        LoginModel.Instance(LoginActivity.this).setLoginInfo(LoginModel.LoginType.Mobile.toString(),
                "1".equals(loginResponseData.getUserLevel()) ? "l2" : "l1", extra,
                userId, true, authDTO, login.getUser());

        LoginModel.Instance(LoginActivity.this).saveHistory(userId);   //保存登录记录
        LoginModel.Instance(LoginActivity.this).refreshBackendToken();  //获取BACKEND TOKEN
        LoginModel.Instance(LoginActivity.this).checkSiCity();
        LoginModel.Instance(LoginActivity.this).saveExtInfo(loginResponseData.getComMemberInfo());
        LoginModel.Instance(LoginActivity.this).initMsgPush();

        Intent mainActivityIntent = new Intent();
        mainActivityIntent.setAction("MAINACTIVITY_LOGIN_ACTION");
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Broadcasts with the MAINACTIVITY_LOGIN_ACTION action so any registered receiver can
        // react to the login.
        sendBroadcast(mainActivityIntent);

        //首次登录且为第三方登录（无用户名）时跳转到指导页
        if (AppGlobalHelper.getSharePrefInt(LoginActivity.this, "GUIDE_" + loginResponseData.getUid()) == 0 && StrUtil.isEmpty(userId)) {
            // The flag is keyed by uid and set before the guide check runs, so the guide is
            // attempted only on a uid's first third-party login. Example: the first WeChat login
            // for uid U reads 0, stores 1 and goes to the guide; the next one reads 1 and notifies
            // the agent. Password logins always take the agent branch.
            AppGlobalHelper.setSharePref(LoginActivity.this, "GUIDE_" + loginResponseData.getUid(), 1);
            gotoInsuranceGuide();
        } else {
            if (agent != null) {
                agent.onLoginSuccess();
                agent.executeByPermission(LoginActivity.this);
            }
        }

        // Started for a result (the JS-SDK's loginApp): the SDK keeps the logged-in user and the
        // caller gets OK.
        if (getCallingActivity() != null) {
            // JSONObject.quote escapes the token, so quotes or backslashes in it cannot break the
            // JSON passed to the SDK.
            ElderoJSSDKUtil.TransmittingUserInfo("{\"token\":" + JSONObject.quote(login.getAccess_token()) + ",\"userType\":\"1\"}", 1);
            setResult(RESULT_OK);
        }

        // Finishes whichever branch ran, so gotoInsuranceGuide's network callback arrives after
        // finish() has been called.
        finish();
    }

    /**
     * Fetches insurance data and then, if a self entry exists, asks LoginModel for the person type
     * using that entry's name, ID number and card number. Errors are ignored.
     */
    private void savePersonTypeAndNum() {
        new DefaultInsuranceAgent(this) {
            @Override
            protected void onGetDataSuccess(PersonInfoEntity data) {
                PersonInfoEntity self = InsuranceUtils.getSelf(LoginActivity.this);
                if (self != null) {
                    LoginModel.Instance(LoginActivity.this).getPersonTypeAndNum(self.getName(), self.getIdCardNo(), self.getSiCardNo());
                }
            }

            @Override
            protected void onGetDataError(int httpCode, List<Header> headers, int errorCode, String errorMsg, Throwable t) {
            }
        }.getData();
    }

    private void initAutoComplete() {
        // The list and adapter are set up before the early return, so the adapter exists even when
        // there is no history.
        listData = new ArrayList<String>();
        adapter = new AccHistoryAdapter(this, listData);
        listViewHistory.setAdapter(adapter);
        String history = AppGlobalHelper.getSharePrefStr(LoginActivity.this, "pref_history");
        // With no stored history, both icons are hidden and focus moves to the account field 200
        // ms later.
        if (history == null) {
            imageHistory.setVisibility(View.GONE);
            imageDelPhoneNo.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    makeUserFocus();
                }
            }, 200);
            return;
        }

        // The split keeps the order of the preference, and index 0 becomes the default account
        // below.
        realHistories = history.split(",");

        int size = realHistories.length;
        if (size > DISPLAY_HISTORY_ACC) size = DISPLAY_HISTORY_ACC;
        listData.clear();
        for (int i = 0; i < size; i++) {
            String acc = realHistories[i];

            // Entries longer than 11 characters are masked as ID numbers; the rest are masked as
            // mobile numbers.
            if (acc.length() > 11) {
                //身份证
                listData.add(StringUtil.getMaskedIdNo(acc));
            } else {
                //手机号
                listData.add(StrUtil.getMaskedMobileNo(acc));
            }
        }

        listViewHistory.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listViewHistory.setVisibility(View.GONE);
                imageHistory.setImageResource(R.drawable.arrow_big_dn);
                // The position maps to the unmasked account in realHistories, since listData was
                // built from the same leading entries in the same order.
                username = realHistories[position];

                // The watcher is detached while the masked text is set, because it would otherwise
                // null the username that was just chosen.
                autoCompleteTextViewAcc.removeTextChangedListener(accTextWatcher);

                if (username.length() > 11) {
                    autoCompleteTextViewAcc.setText(StringUtil.getMaskedIdNo(username));
                } else {
                    autoCompleteTextViewAcc.setText(StrUtil.getMaskedMobileNo(username));
                }

                autoCompleteTextViewAcc.setSelection(autoCompleteTextViewAcc.getText().toString().length());
                autoCompleteTextViewAcc.addTextChangedListener(accTextWatcher);
                imageDelPhoneNo.setVisibility(View.VISIBLE);
            }
        });

        //最近登录用户名:显示  defUsername不为空，使用defUsername; defUsername为空，取列表第一个作为默认选中的用户名
        if (displayUserName && realHistories.length > 0) {
            // With an account prefilled, focus goes to the password field 200 ms later.
            if (StrUtil.isNotEmpty(defUsername)) //defUsername不为空，使用defUsername
                username = defUsername;
            else
                username = realHistories[0]; //defUsername为空，取列表第一个作为默认选中的用户名

            if (username.length() > 11)
                autoCompleteTextViewAcc.setText(StringUtil.getMaskedIdNo(username));
            else
                autoCompleteTextViewAcc.setText(StrUtil.getMaskedMobileNo(username));

            imageHistory.setVisibility(realHistories.length > 0 ? View.VISIBLE : View.GONE);
            imageDelPhoneNo.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    makePwdFocus();
                }
            }, 200);
        } else {
            // With displayUserName false the account field stays empty, but the history arrow is
            // still shown when there are entries.
            imageHistory.setVisibility(realHistories.length > 0 ? View.VISIBLE : View.GONE);
            imageDelPhoneNo.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    makeUserFocus();
                }
            }, 200);
        }
    }

    private void makeUserFocus() {
        // Making the field focusable in touch mode lets requestFocus succeed on touch devices.
        autoCompleteTextViewAcc.setFocusableInTouchMode(true);
        autoCompleteTextViewAcc.requestFocus();
    }

    private void makePwdFocus() {
        editTextPwd.setFocusableInTouchMode(true);
        editTextPwd.requestFocus();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the Tencent SDK, which reports QQ login outcomes to iqqListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, iqqListener);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // An intent carrying a non-empty "code" extra triggers loginWeixin and keeps the dialog
        // up. Any other intent just hides the dialog, which ends the wait started by the WeChat
        // button.
        if (intent != null) {
            String code = intent.getStringExtra("code");
            if (StrUtil.isNotEmpty(code)) {
                loginWeixin(code);
                return;
            }
        }

        if (loadingDialog != null && loadingDialog.isShow())
            loadingDialog.hideLoading();

    }

    public void gotoInsuranceGuide() {
        // The persistent cookie store is attached so the request carries the session cookies.
        PersistentCookieStore cookie = new PersistentCookieStore(this);
        final InsuranceNetOperate ins = new NRestAdapter<InsuranceNetOperate>(this,
                HttpHelper.loadBaseHttpUrl(this), InsuranceNetOperate.class).setCookie(cookie).create();
        if (ins == null) {
            return;
        }

        TypeReference<List<PersonInfoEntity>> typeReference = new TypeReference<List<PersonInfoEntity>>() {
        };

        ins.getList(new NCallback<List<PersonInfoEntity>>(this, typeReference) {

            @Override
            public void onSuccess(int httpCode, List<Header> heads, List<PersonInfoEntity> list) {
                // Only a non-null, empty list opens the guide. A non-empty or null list, or a
                // failed request, goes to the agent's success path instead. If no adapter is
                // created, neither happens.
                if (list != null && list.size() == 0) {
                    Intent intent = new Intent();
                    intent.setClass(LoginActivity.this, InsuranceGuideActivity.class);
                    startActivity(intent);
                } else {
                    if (agent != null) {
                        agent.onLoginSuccess();
                        agent.executeByPermission(LoginActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(int failedCode, List<Header> heads, int errNo, String errMsg, Throwable t) {
                if (agent != null) {
                    agent.onLoginSuccess();
                    agent.executeByPermission(LoginActivity.this);
                }
            }
        });
    }

    /**
     * The dialog is built once and reused. Its visibility and click listeners are set again on
     * each call, so they follow the current username.
     */
    private void showSwitchDialog() {
        if (dialogSwitch == null) {
            dialogSwitch = new Dialog(this, R.style.bottomup_dialog);
            dialogSwitch.setCanceledOnTouchOutside(true);

            Window w = dialogSwitch.getWindow();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            w.setAttributes(lp);

            dialogSwitch.setContentView(R.layout.view_bottomup_dialog_login);
        }

        //根据用户类别显示登录方式 默认隐藏
        dialogSwitch.findViewById(R.id.layoutMethod1).setVisibility(View.GONE); //隐藏

        // The gesture option is shown only when LoginManager reports gesture login for this
        // username. Choosing it passes the username on, if there is one, and closes this screen.
        if (LoginManager.isUserGesture(username)) {
            dialogSwitch.findViewById(R.id.layoutMethod2).setVisibility(View.VISIBLE); //展示

            TextView textViewMethod2 = (TextView) dialogSwitch.findViewById(R.id.textViewMethod2);
            textViewMethod2.setText(getString(R.string.activity_login_switch_gesture));

            dialogSwitch.findViewById(R.id.layoutMethod2).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismissDialog();

                    Intent intent = new Intent();
                    intent.setClass(LoginActivity.this, GestureLoginActivity.class);
                    if (StrUtil.isNotEmpty(username)) {
                        intent.putExtra(LASTEST_USERNAME, username);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            dialogSwitch.findViewById(R.id.layoutMethod2).setVisibility(View.GONE);
        }

        dialogSwitch.findViewById(R.id.layoutCancel).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        dialogSwitch.show();
    }

    private void dismissDialog() {
        if (dialogSwitch != null && dialogSwitch.isShowing())
            dialogSwitch.dismiss();
    }

    /**
     * 通过用户密码来获取人脸识别token sdk
     */
    private void getFaceDetectTokenByUserPwd() {
        // Requests a face-verification token using the same username and RSA-encrypted password as
        // the failed login. A successful response with a body stores the token and starts the SDK;
        // a null body only hides the dialog.
        InsuranceNetOperate ins = new NRestAdapter<InsuranceNetOperate>(this,
                HttpHelper.loadBaseHttpUrl(this), InsuranceNetOperate.class)
                .create();
        if (ins == null) {
            return;
        }

        if (loadingDialog != null && !loadingDialog.isShow())
            loadingDialog.showLoading(null);


        bizCode = ServiceFactory.build().getBizCode(this);

        String pwd = editTextPwd.getText().toString().trim();

        PhotoCompareUsernameRequest requestUsername = new PhotoCompareUsernameRequest();
        requestUsername.setApiType("live");
        requestUsername.setUsername(username); //手机号或者身份证号
        requestUsername.setPassword(PasswordUtil.encryptByRSA(pwd));
        requestUsername.setBusinessType("GGFW_RLSB_002");
        requestUsername.setClientType("GGFW_JRXT_002");
        requestUsername.setBizId(bizCode);


        ins.getFaceTokenLogoutUserPwd(requestUsername, new NCallback<PhotoCompareResponse>(LoginActivity.this, PhotoCompareResponse.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, PhotoCompareResponse photoCompareResponse) {
                if (loadingDialog != null && loadingDialog.isShow())
                    loadingDialog.hideLoading();

                if (photoCompareResponse != null) {
                    token = photoCompareResponse.getToken();
                    srartFaceSDK(photoCompareResponse);
                }
            }

            @Override
            public void onFailure(int httpCode, List<Header> headers, int errorCode, String errorMsg, Throwable t) {
                // On failure the user sees a fixed resource message, the server's message is only
                // logged, and the agent is told the login failed.
                String msg = getString(R.string.insurance_auth_face_token_err);
                Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_LONG).show();
                LogUtil.e(FaceLoginActivity.class.getSimpleName(), errorMsg);
                if (loadingDialog != null && loadingDialog.isShow())
                    loadingDialog.hideLoading();
                if (agent != null) {
                    agent.onLoginFail(msg);
                }
            }
        });
    }

    //启动人脸识别
    private void srartFaceSDK(PhotoCompareResponse photoCompareResponse) {
        // Builds the SDK input from the token, the reqId as certify id, and the stored bizCode.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        //首要参数urlToken：String类型，为上一步服务端获取的token
        jsonObject.put("url", photoCompareResponse.getToken());
        //首要参数certifyId：String类型，为上一步服务端获取的唯一标记值
        jsonObject.put("certifyId", photoCompareResponse.getReqId());
        jsonObject.put("bizcode", bizCode);

        // One flag shared by the SDK callback and the scheme callback, so only the first of them
        // retries the login. It is a one-element array because the anonymous classes need a final
        // reference whose value can still change.
        final boolean[] loggedIn = new boolean[1];
        ServiceFactory.build().startService(this, jsonObject, new ICallback() {
            @Override
            public void onResponse(Map<String, String> map) {
                // Only a resultStatus of "9000" triggers the retry here. If it does, the later
                // scheme callback sees the flag and returns.
                if ("9000".equals(map.get("resultStatus")) && !loggedIn[0]) {
                    loggedIn[0] = true;
                    doLogin(photoCompareResponse.getReqId());
                }
            }
        });

        //给回调page注册结果监听
        AlpVerify.getInstance().doRegisterAlpVerifySchemeCallback(new AlpVerify.AlpResultCallback() {
            @Override
            public void onInvoke() {
                // The scheme callback also retries the login with the certify id as reqId, unless
                // the result status has already done so.
                if (loggedIn[0]) {
                    return;
                }
                loggedIn[0] = true;
                // This path retries without checking any result status, as long as the SDK
                // callback has not already done so.
                doLogin(photoCompareResponse.getReqId());
            }
        });
    }
}
