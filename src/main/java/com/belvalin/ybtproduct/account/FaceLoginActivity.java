/*
 * Signs a user in by face verification, starting from an account that is either an 11-character
 * mobile number or an 18-character ID number. After checkInput passes and camera permission is
 * granted, a chain of calls runs in order: startFaceLogin looks up the holder's name,
 * getFaceDetectToken exchanges name and ID for a token and request id, srartFaceSDK launches the
 * verification SDK, and doLogin sends that request id to finish the login. loginSuccess then
 * stores the session in LoginModel and reports to the shared LoginAgent. The username field is the
 * state these steps share: a history pick or Intent default sets it to the real account while the
 * box shows a masked copy, and any edit clears it so the typed text is used instead.
 */
package com.belvalin.ybtproduct.account;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.fasterxml.jackson.core.type.TypeReference;
import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.account.adapter.AccHistoryAdapter;
import com.belvalin.ybtproduct.account.data.LoginDto;
import com.belvalin.ybtproduct.alipayverify.AlpVerify;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.base.ui.DrugLoadingDialog;
import com.belvalin.ybtproduct.base.utils.IdcardUtils;
import com.belvalin.ybtproduct.base.utils.LogUtil;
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
import com.belvalin.ybtproduct.insurance.data.PhotoCompareRequest;
import com.belvalin.ybtproduct.insurance.data.PhotoCompareResponse;
import com.belvalin.ybtproduct.insurance.net.InsuranceNetOperate;
import com.belvalin.ybtproduct.insurance.utils.DefaultInsuranceAgent;
import com.belvalin.ybtproduct.insurance.utils.InsuranceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit.client.Header;

public class FaceLoginActivity extends SiActivity implements EasyPermissions.PermissionCallbacks {
  /**
   * Upper bound on how many saved accounts the history drop-down lists; with five stored entries
   * only the first three appear.
   */
  private static final int DISPLAY_HISTORY_ACC = 3;

  private EditText autoCompleteTextViewAcc;
  private ImageView imageHistory;
  private ImageView imageDelPhoneNo;
  private ListView listViewHistory;
  private Button buttonLogin;
  private TextView textViewSwitch;
  private ImageView imageViewBack;
  private TextView textViewRegister;

  /**
   * Unmasked accounts split from the comma-separated history preference; a tapped list position
   * indexes straight into this array, so listData must keep the same order.
   */
  private String[] realHistories;

  /**
   * Holds the real account when it comes from history or the Intent while the box shows a masked
   * copy; null means checkInput reads the box instead.
   */
  private String username = null;    // 用户名
  private String defUsername = null;    // Intent中传入的默认用户名
  private boolean displayUserName = true;  // Intent中指示的是否显示用户名
  private DrugLoadingDialog loadingDialog;

  private AccHistoryAdapter adapter;
  private List<String> listData;
  private Dialog dialogSwitch;
  private LoginAgent agent;

  /**
   * Set in onCreate and cleared in onDestroy, so instance() returns null outside that window and
   * callers must check it.
   */
  private static FaceLoginActivity instance;
  private String token;
  /**
   * Filled from the SDK in getFaceDetectToken and read again in srartFaceSDK, so the token request
   * and the SDK launch carry the same business code.
   */
  private String bizCode;

  public static FaceLoginActivity instance() {
    return instance;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    instance = this;
    // The agent receives the success, failure and cancel signals sent from the login results and
    // exits below.
    agent = LoginManager.getAgent();
    setContentView(R.layout.activity_login_face);

    // Order matters: initData writes the default masked account before initEvent attaches the text
    // watcher.
    initView();
    initData();
    initEvent();
  }

  @Override
  protected void initView() {
    autoCompleteTextViewAcc = findViewById(R.id.autoCompleteTextViewAcc);
    imageHistory = findViewById(R.id.imageHistory);
    imageDelPhoneNo = findViewById(R.id.imageDelPhoneNo);
    buttonLogin = findViewById(R.id.buttonLogin);
    textViewSwitch = findViewById(R.id.textViewSwitch);
    imageViewBack = findViewById(R.id.imageViewBack);
    textViewRegister = findViewById(R.id.textViewRegister);
    listViewHistory = findViewById(R.id.listViewHistory);

    loadingDialog = DrugLoadingDialog.createProgrssDialog(this);
  }

  @Override
  protected void initData() {
    getIntentData();
    initAutoComplete();
  }

  @Override
  protected void initEvent() {
    // 登录事件监听器
    buttonLogin.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (checkInput()) {
          hideInputMethod();
          // Camera access is needed for the face check; if it is already granted this goes
          // straight to startFaceLogin.
          getPermission();
        }
      }
    });

    // 切换登录方式
    textViewSwitch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showSwitchDialog();
      }
    });

    // 注册按钮监听器
    textViewRegister.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(FaceLoginActivity.this, RegisterActivity.class);
        startActivity(intent);
        // Leaving for registration is reported to the waiting agent as a cancelled login.
        if (null != agent) {
          agent.onCancel();
        }
        finish();
      }
    });

    // 历史记录下拉按钮
    imageHistory.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        hideInputMethod();
        // Toggles the drop-down; the arrow icon points down while the list is hidden and up while
        // it is shown.
        if (listViewHistory.getVisibility() == View.VISIBLE) {
          listViewHistory.setVisibility(View.GONE);
          imageHistory.setImageResource(R.drawable.arrow_big_dn);
        } else {
          listViewHistory.setVisibility(View.VISIBLE);
          // The adapter is refreshed only when there are entries to show.
          if (listData != null && listData.size() > 0) {
            adapter.notifyDataSetChanged();
          }
          imageHistory.setImageResource(R.drawable.arrow_big_up);
        }
      }
    });

    // 用户名框点击时收起历史记录
    autoCompleteTextViewAcc.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        listViewHistory.setVisibility(View.GONE);
        imageHistory.setImageResource(R.drawable.arrow_big_dn);
        if (autoCompleteTextViewAcc.getText().length() > 0) {
          imageDelPhoneNo.setVisibility(View.VISIBLE);
        } else {
          imageDelPhoneNo.setVisibility(View.GONE);
        }
      }
    });

    // Attached only after initAutoComplete has set the default text; attached earlier, that
    // setText would fire the watcher and reset username to null, losing the real account behind
    // the masked text.
    autoCompleteTextViewAcc.addTextChangedListener(accTextWatcher);

    // 清除用户名事件监听器
    imageDelPhoneNo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Clearing the box and username together means a login tap now reads an empty field and
        // shows the empty-account toast.
        autoCompleteTextViewAcc.setText(null);
        username = null;
        listViewHistory.setVisibility(View.GONE);
        imageHistory.setImageResource(R.drawable.arrow_big_dn);
        makeUserFocus();
      }
    });

    imageViewBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });
  }

  /**
   * Keeps the clear button in step with the box and drops the remembered real account on every
   * edit, so typed text is never overridden by an earlier history choice.
   */
  private TextWatcher accTextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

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
    public void afterTextChanged(Editable s) {
      // Text that contains '*' but no longer ends with it is emptied; appending '5' to 'ab*' gives
      // 'ab*5', which clears the box. The nested setText(null) fires this watcher again, but empty
      // text has no '*', so it stops there.
      if (s.toString().contains("*") && !s.toString().endsWith("*")) {
        autoCompleteTextViewAcc.setText(null);
        imageDelPhoneNo.setVisibility(View.GONE);
      }
      username = null;
    }
  };

  /**
   * The only permission face login asks for, tied to request code 10003 in getPermission.
   */
  private String[] permissionArray = new String[]{
          Manifest.permission.CAMERA
  };

  /**
   * EasyPermissions calls this method again once code 10003 is fully granted; the hasPermissions
   * check then passes and the login starts.
   */
  @AfterPermissionGranted(10003)
  private void getPermission() {

    if (EasyPermissions.hasPermissions(this, permissionArray)) {
      startFaceLogin();
    } else {
      EasyPermissions.requestPermissions(this, getString(R.string.permission_rationale_txt), 10003, permissionArray);
    }
  }

  private String[] permissionArrayLocation = new String[]{
          Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.ACCESS_COARSE_LOCATION
  };

  /**
   * Requested under code 10002; the city lookup runs when location is granted and also, via
   * onPermissionsDenied, when it is refused.
   */
  @AfterPermissionGranted(10002)
  public void getPermissionLocation() {
    if (EasyPermissions.hasPermissions(this, permissionArrayLocation)) {
      LoginModel.Instance(this).getLocCityInfo();
    } else {
      EasyPermissions.requestPermissions(this, getString(R.string.permission_rationale_txt), 10002, permissionArrayLocation);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Forwards the result so EasyPermissions can call the granted or denied callbacks and re-run
    // the matching @AfterPermissionGranted method.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  /**
   * Left empty because granted requests are handled by the annotated methods running again.
   */
  @Override
  public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
  }

  @Override
  public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    // A refused camera request (10003) does nothing here, so face login simply does not start; a
    // refused location request still performs the lookup.
    if (requestCode == 10002) {
      LoginModel.Instance(this).getLocCityInfo();
    }
  }

  @Override
  public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
    // Reports for every permission that no rationale is needed, to any caller that asks this
    // activity.
    return false;
  }

  // 从Intent中获取数据
  private void getIntentData() {
    Intent intent = getIntent();
    if (null == intent) {
      return;
    }
    // Both extras are optional: a missing displayUserName counts as true, and a null
    // latestUserName lets the newest history entry be used as the default.
    displayUserName = intent.getBooleanExtra("displayUserName", true);
    defUsername = intent.getStringExtra("latestUserName");
  }

  @Override
  public void onBackPressed() {
    super.hideInputMethod();
    super.onBackPressed();
    // The agent hears onCancel and LoginManager is cancelled after the activity has started
    // finishing.
    if (null != agent) {
      agent.onCancel();
      LoginManager.cancel();
    }
  }

  @Override
  public void onDestroy() {
    // Dropping the agent means network callbacks arriving after destruction skip their agent
    // calls, since each checks it for null first.
    super.onDestroy();
    if (null != agent) {
      agent = null;
    }
    if (null != instance) {
      instance = null;
    }
  }

  /**
   * Returns true only for an 11-character account, checked by length alone, or an 18-character one
   * that IdcardUtils accepts; e.g. ' 13800000000 ' is upper-cased and trimmed to 11 characters and
   * passes, while a 15-character entry shows the validate toast.
   */
  protected boolean checkInput() {
    if (StrUtil.isEmpty(username)) {
      // The box is read only when no real account is remembered, because otherwise it may hold a
      // masked copy.
      username = autoCompleteTextViewAcc.getText().toString().toUpperCase().trim();
    } else {
      username = username.toUpperCase();
    }
    if (!StrUtil.isNotEmpty(username)) {
      Toast.makeText(this, getString(R.string.error_account_no_idcard), Toast.LENGTH_LONG).show();
      return false;
    } else if (!(username.length() == 11 || username.length() == 18)) {
      Toast.makeText(this, getString(R.string.error_account_no_idcard_validate), Toast.LENGTH_LONG).show();
      return false;
    }
    if (username.length() == 18 && !IdcardUtils.validateCard(username)) {
      Toast.makeText(this, getString(R.string.error_account_no_idcard_validate), Toast.LENGTH_LONG).show();
      return false;
    }
    return true;
  }

  /**
   * First network step: resolves the account to the holder's name, which the token request needs
   * together with the ID number.
   */
  private void startFaceLogin() {
    AccountUnify loginUnify = new NRestAdapter<>(
            this,
            HttpHelper.loadBaseHttpUrl(this),
            AccountUnify.class).create();
    // If the adapter cannot be built nothing happens: no spinner, no toast and no agent callback.
    if (null == loginUnify) return;

    if (null != loadingDialog && !loadingDialog.isShow()) {
      loadingDialog.showLoading(null);
    }
    loginUnify.findName(username, new NCallback<String>(this, String.class) {
      @Override
      public void onSuccess(int code, List<Header> headers, String name) {
        if (loadingDialog != null && loadingDialog.isShow()) {
          loadingDialog.hideLoading();
        }

        // A null name ends the chain with the spinner already hidden and no agent callback.
        if (name != null) {
          getFaceDetectToken(name, username);
        }
      }

      @Override
      public void onFailure(int rspCode, List<Header> headers, int errCode, String errMsg, Throwable error) {
        // Only error codes from -9 to 9 that come with a message are shown to the user; e.g.
        // errCode 12 is only logged and passed to the agent.
        if (errCode > -10 && errCode < 10 && StrUtil.isNotEmpty(errMsg)) {
          Toast.makeText(FaceLoginActivity.this, errMsg, Toast.LENGTH_LONG).show();
        }
        LogUtil.e(FaceLoginActivity.class.getSimpleName(), errMsg);

        if (loadingDialog != null && loadingDialog.isShow()) {
          loadingDialog.hideLoading();
        }

        if (null != agent) {
          agent.onLoginFail(errMsg);
        }
      }
    });
  }

  /**
   * Builds the comparison request from the looked-up name, the ID number and a fresh business
   * code; the response supplies the token and the request id that the SDK step and doLogin use.
   */
  private void getFaceDetectToken(String name, String idNum) {
    InsuranceNetOperate operate = new NRestAdapter<>(
            this,
            HttpHelper.loadBaseHttpUrl(this),
            InsuranceNetOperate.class).create();
    if (null == operate) return;

    if (null != loadingDialog && !loadingDialog.isShow()) {
      loadingDialog.showLoading(null);
    }
    bizCode = ServiceFactory.build().getBizCode(this);
    PhotoCompareRequest request = new PhotoCompareRequest();
    request.setApiType("live");
    request.setIdType("1");
    request.setIdNumber(idNum);
    request.setName(name);
    request.setBusinessType("GGFW_RLSB_002");
    request.setClientType("GGFW_JRXT_002");
    request.setBizId(bizCode);
    operate.getFaceTokenLogout(request, new NCallback<PhotoCompareResponse>(this, PhotoCompareResponse.class) {
      @Override
      public void onSuccess(int rspCode, List<Header> headers, PhotoCompareResponse data) {
        if (loadingDialog != null && loadingDialog.isShow()) {
          loadingDialog.hideLoading();
        }
        // A null body ends the flow without a message or agent callback.
        if (data != null) {
          token = data.getToken();
          srartFaceSDK(data, name, idNum);
        }
      }

      @Override
      public void onFailure(int rspCode, List<Header> headers, int errCode, String errMsg, Throwable error) {
        // Whatever the server returns, the user and the agent both get the same fixed token-error
        // text; errMsg goes only to the log.
        Toast.makeText(FaceLoginActivity.this, getString(R.string.insurance_auth_face_token_err), Toast.LENGTH_LONG).show();
        LogUtil.e(FaceLoginActivity.class.getSimpleName(), errMsg);

        if (loadingDialog != null && loadingDialog.isShow()) {
          loadingDialog.hideLoading();
        }

        if (null != agent) {
          agent.onLoginFail(getString(R.string.insurance_auth_face_token_err));
        }
      }
    });
  }

  /**
   * Launches the SDK with the token as url, the request id as certifyId and the stored business
   * code; the outcome can arrive through the SDK callback or through the scheme callback
   * registered with AlpVerify.
   */
  private void srartFaceSDK(PhotoCompareResponse photoCompareResponse, String name, String idNum) {
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("url", photoCompareResponse.getToken());
    jsonObject.put("certifyId", photoCompareResponse.getReqId());
    jsonObject.put("bizcode", bizCode);
    // A one-element array because the anonymous callbacks below cannot assign a captured local;
    // both read and set the same flag.
    final boolean[] loggedIn = new boolean[1];
    ServiceFactory.build().startService(this, jsonObject, new ICallback() {
      @Override
      public void onResponse(Map<String, String> map) {
        // Login goes ahead here only when resultStatus is "9000". The scheme callback registered
        // below also calls doLogin with the same reqId; only the first of the two runs it.
        if ("9000".equals(map.get("resultStatus")) && !loggedIn[0]) {
          loggedIn[0] = true;
          doLogin(photoCompareResponse.getReqId(), name, idNum);
        }
      }
    });
    AlpVerify.getInstance().doRegisterAlpVerifySchemeCallback(new AlpVerify.AlpResultCallback() {
      @Override
      public void onInvoke() {
        // This path logs in without checking any result status, relying only on the shared flag.
        if (loggedIn[0]) {
          return;
        }
        loggedIn[0] = true;
        doLogin(photoCompareResponse.getReqId(), name, idNum);
      }
    });
  }

  /**
   * Final step: sends the name, ID number and the verification request id, so the login is tied to
   * that face check; success hands over to loginSuccess.
   */
  private void doLogin(String reqId, String name, String idNum) {
    AccountUnify loginUnify = new NRestAdapter<>(
            this,
            HttpHelper.loadBaseHttpUrl(this),
            AccountUnify.class).create();
    if (null == loginUnify) return;

    if (null != loadingDialog && !loadingDialog.isShow()) {
      loadingDialog.showLoading(null);
    }
    LoginDto dto = new LoginDto();
    dto.setName(name);
    dto.setUsername(idNum);
    dto.setReqId(reqId);
    loginUnify.loginFace(dto
            , new NCallback<LoginResponseData>(FaceLoginActivity.this, LoginResponseData.class) {
              @Override
              public void onSuccess(int code, List<Header> headers, LoginResponseData loginResponseData) {
                if (null != loadingDialog && loadingDialog.isShow()) {
                  loadingDialog.hideLoading();
                }
                if (null != loginResponseData) {
                  // Passes the username field, the upper-cased account set by checkInput, for the
                  // login info and history entry.
                  loginSuccess(loginResponseData, username);
                } else {
                  Toast.makeText(FaceLoginActivity.this, getResources().getString(R.string.activity_login_login_error), Toast.LENGTH_LONG).show();
                  if (null != agent) {
                    agent.onLoginFail(getResources().getString(R.string.activity_login_login_error));
                  }
                }
              }

              @Override
              public void onFailure(int rspCode, List<Header> headers, int errCode, String errMsg, Throwable error) {
                if (null != loadingDialog && loadingDialog.isShow()) {
                  loadingDialog.hideLoading();
                }
                if (StrUtil.isEmpty(errMsg)) {
                  // An empty server message is replaced by the retry text so the toast and the
                  // agent never get a blank message.
                  errMsg = getString(R.string.activity_login_login_retry);
                }
                Toast.makeText(FaceLoginActivity.this, errMsg, Toast.LENGTH_LONG).show();
                LogUtil.e(FaceLoginActivity.class.getSimpleName(), errMsg);
                // Marks the failed attempt in LoginModel before the agent is told.
                LoginModel.Instance(FaceLoginActivity.this).setLoginFailed();
                if (null != agent) {
                  agent.onLoginFail(errMsg);
                }
              }
            }
    );
  }

  /**
   * Copies the token data into an AuthDTO, records login info, history and extras in LoginModel,
   * broadcasts the login, then either goes to the insurance guide or reports success to the agent,
   * and finishes in both cases.
   */
  private void loginSuccess(LoginResponseData loginResponseData, String username) {
    LoginData loginData = loginResponseData.getLoginData();
    AuthDTO authDTO = new AuthDTO();
    authDTO.setFine(true);
    authDTO.setExpires(loginData.getExpires_in());
    authDTO.setRefreshToken(loginData.getRefresh_token());
    authDTO.setToken(loginData.getAccess_token());
    authDTO.setPublicid(loginResponseData.getUid());

    AuthExtra authExtra = new AuthExtra(loginResponseData.getSiTypeCode(), loginResponseData.getSiTypeName());

    // User level "1" maps to "l2"; any other value, including null, maps to "l1".
    LoginModel.Instance(this).setLoginInfo(LoginModel.LoginType.Mobile.toString(),
            "1".equals(loginResponseData.getUserLevel()) ? "l2" : "l1"
            , authExtra, username, true, authDTO, loginData.getUser());
    LoginModel.Instance(this).saveHistory(username);
    LoginModel.Instance(this).refreshBackendToken();
    LoginModel.Instance(this).checkSiCity();
    LoginModel.Instance(this).saveExtInfo(loginResponseData.getComMemberInfo());
    LoginModel.Instance(this).initMsgPush();

    Intent it = new Intent();
    // Receivers registered for this action string are notified that a login happened.
    it.setAction("MAINACTIVITY_LOGIN_ACTION");
    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    sendBroadcast(it);

    // The guide branch needs both a GUIDE_<uid> preference still at 0 and an empty username
    // argument; the preference is set to 1 first, so the guide is offered at most once per uid.
    if ((AppGlobalHelper.getSharePrefInt(this, "GUIDE_" + loginResponseData.getUid()) == 0) && StrUtil.isEmpty(username)) {
      AppGlobalHelper.setSharePref(this, "GUIDE_" + loginResponseData.getUid(), 1);
      gotoInsuranceGuide();
    } else {
      if (null != agent) {
        agent.onLoginSuccess();
        agent.executeByPermission(this);
      }
    }
    // Runs on both branches, so the list request in gotoInsuranceGuide completes after finish()
    // has been called.
    finish();
  }

  /**
   * 保存人员类别 和 医保编号
   */
  private void savePersonTypeAndNum() {
    // Fetches insurance data, then takes the self entry from InsuranceUtils and passes its name,
    // getIdCardNo and getSiCardNo values to LoginModel; a null self entry or a failed fetch does
    // nothing.
    new DefaultInsuranceAgent(this) {
      @Override
      protected void onGetDataSuccess(PersonInfoEntity data) {
        PersonInfoEntity self = InsuranceUtils.getSelf(FaceLoginActivity.this);
        if (self != null) {
          LoginModel.Instance(FaceLoginActivity.this).getPersonTypeAndNum(self.getName(), self.getIdCardNo(), self.getSiCardNo());
        }
      }

      @Override
      protected void onGetDataError(int rspCode, List<Header> headers, int errCode, String errMsg, Throwable error) {
      }
    }.getData();
  }

  /**
   * 初始化账号列表
   */
  private void initAutoComplete() {
    // listData backs the adapter, so it is filled in place rather than replaced.
    listData = new ArrayList<String>();
    adapter = new AccHistoryAdapter(this, listData);
    listViewHistory.setAdapter(adapter);

    // 获取最近登录的用户名，以逗号分隔
    String histories = AppGlobalHelper.getSharePrefStr(this, "pref_history");
    // With no stored history both icons are hidden and the box is focused 200 ms later through a
    // Handler on the current thread's looper.
    if (null == histories) {  // 首次登录，无历史记录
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

    // An empty stored string still splits into one empty element, so the array has at least one
    // entry here.
    realHistories = histories.split(",");
    // 记录个数3个以内，显示实际个数，否则只显示3个取值
    int count = realHistories.length <= DISPLAY_HISTORY_ACC ? realHistories.length : DISPLAY_HISTORY_ACC;

    listData.clear();
    for (int i = 0; i < count; i++) {
      String element = realHistories[i];
      // Entries longer than 11 characters are masked as ID numbers and the rest as mobile numbers;
      // the same length rule is used for a picked entry and for the default shown below.
      if (element.length() > 11) {
        listData.add(StringUtil.getMaskedIdNo(element));
      } else {
        listData.add(StrUtil.getMaskedMobileNo(element));
      }
    }

    // 选择历史记录中某账号事件监听器
    listViewHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view,
                              int position, long id) {
        listViewHistory.setVisibility(View.GONE);
        imageHistory.setImageResource(R.drawable.arrow_big_dn);

        // The position matches an index in realHistories because listData was built from its first
        // entries in the same order.
        username = realHistories[position];
        // 设置用户名框的内容并弹出光标
        autoCompleteTextViewAcc.removeTextChangedListener(accTextWatcher);
        if (username.length() > 11) {
          autoCompleteTextViewAcc.setText(StringUtil.getMaskedIdNo(username));
        } else {
          autoCompleteTextViewAcc.setText(StrUtil.getMaskedMobileNo(username));
        }
        // Places the cursor at the end of the masked text.
        autoCompleteTextViewAcc.setSelection(autoCompleteTextViewAcc.getText().toString().length());
        autoCompleteTextViewAcc.addTextChangedListener(accTextWatcher);
        imageDelPhoneNo.setVisibility(View.VISIBLE);
      }
    });

    if (displayUserName && realHistories.length > 0) {
      // 如果显示带上次登录的用户名
      username = StrUtil.isNotEmpty(defUsername) ? defUsername : realHistories[0];
      if (username.length() > 11) {
        autoCompleteTextViewAcc.setText(StringUtil.getMaskedIdNo(username));
      } else {
        autoCompleteTextViewAcc.setText(StrUtil.getMaskedMobileNo(username));
      }

      imageHistory.setVisibility(realHistories.length > 0 ? View.VISIBLE : View.GONE);
      imageDelPhoneNo.setVisibility(View.VISIBLE);
    } else { // 不显示上次登录的用户名
      // The account is left blank for the user to type, so the clear icon stays hidden and the box
      // is focused after 200 ms.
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
    // 让用户名框获取焦点
    autoCompleteTextViewAcc.setFocusableInTouchMode(true);
    autoCompleteTextViewAcc.requestFocus();
  }

  /**
   * Only hides a visible spinner; the new Intent is not stored, so getIntent keeps returning the
   * original.
   */
  @Override
  protected void onNewIntent(Intent intent) {
    if (null != loadingDialog && loadingDialog.isShow()) {
      loadingDialog.hideLoading();
    }
  }

  /**
   * Lists insured persons using the persisted cookies; an empty list opens the insurance guide,
   * while a null or non-empty list or a failed request reports success to the agent and runs its
   * follow-up action.
   */
  public void gotoInsuranceGuide() {
    PersistentCookieStore cookieStore = new PersistentCookieStore(this);
    InsuranceNetOperate operate = new NRestAdapter<>(
            this,
            HttpHelper.loadBaseHttpUrl(this),
            InsuranceNetOperate.class).setCookie(cookieStore).create();
    if (null == operate) return;
    operate.getList(new NCallback<List<PersonInfoEntity>>(this, new TypeReference<List<PersonInfoEntity>>() {
    }) {
      @Override
      public void onSuccess(int rspCode, List<Header> headers, List<PersonInfoEntity> datas) {
        if (null != datas && datas.size() == 0) {
          Intent it = new Intent();
          it.setClass(FaceLoginActivity.this, InsuranceGuideActivity.class);
          startActivity(it);
        } else {
          if (null != agent) {
            agent.onLoginSuccess();
            agent.executeByPermission(FaceLoginActivity.this);
          }
        }
      }

      @Override
      public void onFailure(int rspCode, List<Header> headers, int errCode, String errMsg, Throwable error) {
        if (null != agent) {
          agent.onLoginSuccess();
          agent.executeByPermission(FaceLoginActivity.this);
        }
      }
    });
  }

  /**
   * The bottom dialog is built once and reused, but the click listeners and the gesture entry's
   * visibility are set on each call because username may have changed in between.
   */
  private void showSwitchDialog() {
    if (null == dialogSwitch) {
      dialogSwitch = new Dialog(this, R.style.bottomup_dialog);
      dialogSwitch.setCanceledOnTouchOutside(true);
      Window win = dialogSwitch.getWindow();
      WindowManager.LayoutParams params = new WindowManager.LayoutParams();
      params.width = ViewGroup.LayoutParams.MATCH_PARENT;
      params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      params.gravity = Gravity.BOTTOM;
      win.setAttributes(params);
      dialogSwitch.setContentView(R.layout.view_bottomup_dialog_login);
    }
    TextView textViewMethod1 = dialogSwitch.findViewById(R.id.textViewMethod1);
    textViewMethod1.setText(getString(R.string.activity_login_switch_pwd));
    dialogSwitch.findViewById(R.id.layoutMethod1).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismissDialog();
        Intent it = new Intent();
        it.setClass(FaceLoginActivity.this, LoginActivity.class);
        // Hands the current account over as latestUserName, the same extra this screen reads in
        // getIntentData.
        if (StrUtil.isNotEmpty(username)) {
          it.putExtra("latestUserName", username);
        }
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(it);
        finish();
      }
    });
    // The gesture option is shown only when LoginManager.isUserGesture accepts the current
    // username, which may be null at this point.
    if (LoginManager.isUserGesture(username)) {
      dialogSwitch.findViewById(R.id.layoutMethod2).setVisibility(View.VISIBLE);
      TextView textViewMethod2 = dialogSwitch.findViewById(R.id.textViewMethod2);
      textViewMethod2.setText(getString(R.string.activity_login_switch_gesture));
      dialogSwitch.findViewById(R.id.layoutMethod2).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dismissDialog();
          Intent it = new Intent();
          it.setClass(FaceLoginActivity.this, GestureLoginActivity.class);
          if (StrUtil.isNotEmpty(username)) {
            it.putExtra("latestUserName", username);
          }
          it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(it);
          finish();
        }
      });
    } else {
      dialogSwitch.findViewById(R.id.layoutMethod2).setVisibility(View.GONE);
    }
    dialogSwitch.findViewById(R.id.layoutCancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismissDialog();
      }
    });
    dialogSwitch.show();
  }

  /**
   * Does nothing when the dialog was never built or is already hidden.
   */
  private void dismissDialog() {
    if (null != dialogSwitch && dialogSwitch.isShowing()) {
      dialogSwitch.dismiss();
    }
  }
}
