/*
 * Lets a returning user sign in by drawing a gesture pattern instead of typing a password. On
 * creation it picks the account to show, either from an intent extra or from the first entry of a
 * saved history list, masks it, and puts the gesture view into verify mode with this activity as
 * its callback. A finished pattern is joined into a string, RSA-encrypted and posted with the
 * username and a device identifier. On success it builds auth data, stores the login through
 * LoginModel, broadcasts a main-page refresh, and then either opens the insurance guide or
 * notifies the LoginAgent. The agent taken from LoginManager at creation is told about cancel,
 * failure and success along the way, and a static instance reference lives until destruction.
 */
package com.belvalin.ybtproduct.gesturelock;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.core.type.TypeReference;
import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.account.LoginActivity;
import com.belvalin.ybtproduct.account.RegisterActivity;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.base.ui.DrugLoadingDialog;
import com.belvalin.ybtproduct.base.utils.LogUtil;
import com.belvalin.ybtproduct.base.utils.NetworkUtil;
import com.belvalin.ybtproduct.base.utils.PasswordUtil;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.base.utils.StringUtil;
import com.belvalin.ybtproduct.core.helper.AppGlobalHelper;
import com.belvalin.ybtproduct.core.net.cookie.PersistentCookieStore;
import com.belvalin.ybtproduct.core.ui.activity.SiActivity;
import com.belvalin.ybtproduct.function.account.LoginAgent;
import com.belvalin.ybtproduct.function.account.LoginManager;
import com.belvalin.ybtproduct.function.account.LoginModel;
import com.belvalin.ybtproduct.function.account.data.AuthDTO;
import com.belvalin.ybtproduct.function.account.data.AuthExtra;
import com.belvalin.ybtproduct.function.account.data.LoginData;
import com.belvalin.ybtproduct.function.account.data.LoginResponseData;
import com.belvalin.ybtproduct.gesturelock.net.GestureNetOperate;
import com.belvalin.ybtproduct.gesturelock.view.GopayGestureView;
import com.belvalin.ybtproduct.insurance.InsuranceGuideActivity;
import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;
import com.belvalin.ybtproduct.insurance.net.InsuranceNetOperate;
import com.belvalin.ybtproduct.insurance.utils.DefaultInsuranceAgent;
import com.belvalin.ybtproduct.insurance.utils.InsuranceUtils;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit.client.Header;

/** 手势登录 */
public class GestureLoginActivity extends SiActivity
        implements GopayGestureView.GestureCallBack, EasyPermissions.PermissionCallbacks {
    private ImageView imageViewBack;
    private GopayGestureView gestureView;
    private TextView textViewAcc;
    private TextView textViewTip;
    private TextView textViewRegister;
    private TextView textViewSwitch;
    /**
     * Created once in initView. doLogin shows it only when it is not already showing, and each
     * callback hides it only when it is showing, so repeated gestures never stack dialogs.
     */
    private DrugLoadingDialog loadingDialog;

    /**
     * Login-flow callback taken from LoginManager in onCreate. It may be null, so every use is
     * guarded, and onDestroy clears it.
     */
    private LoginAgent agent;
    /**
     * Built lazily on the first showSwitchDialog call and reused after that.
     */
    private Dialog dialogSwitch;
    /**
     * Set in onCreate and cleared in onDestroy. instance() therefore returns the most recently
     * created activity, or null once any instance has been destroyed.
     */
    private static GestureLoginActivity instance;

    public static GestureLoginActivity instance() {
        return instance;
    }

    /**
     * Account shown on screen and sent with the gesture. It comes from getLastUser and is null
     * when there is neither an extra nor a stored history.
     */
    private String username;
    /**
     * Filled from the "latestUserName" extra. When non-empty it takes priority over the stored
     * history.
     */
    private String defUsername = null;

    /**
     * Both location permissions are checked and requested together under request code 10002.
     */
    private String[] permissionArrayLocation = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // The agent is fetched before initEvent, because the listeners wired there call it.
        agent = LoginManager.getAgent();
        setContentView(R.layout.activity_login_gesture);

        // Order matters here. initView finds the views, initData then configures gestureView and
        // textViewAcc, and initEvent attaches the listeners.
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
        gestureView = (GopayGestureView) findViewById(R.id.gestureView);
        textViewAcc = (TextView) findViewById(R.id.textViewAcc);
        textViewTip = (TextView) findViewById(R.id.textViewTip);
        textViewRegister = (TextView) findViewById(R.id.textViewRegister);
        textViewSwitch = (TextView) findViewById(R.id.textViewSwitch);
        loadingDialog = DrugLoadingDialog.createProgrssDialog(this);
    }

    @Override
    protected void initData() {
        // Must run before getLastUser so the intent extra can override the stored history.
        getIntentData();
        gestureView.setGestureCallBack(this);
        // In verify mode the view reports finished patterns through gestureVerify.
        gestureView.setState(GopayGestureView.STATE_VERIFY);
        textViewTip.setText(getString(R.string.view_gesture_login));
        username = getLastUser();
        if (StrUtil.isNotEmpty(username)) {
            // Anything longer than 11 characters is masked as an ID number, and anything shorter
            // is masked as a mobile number. For example, an 11-digit number goes to
            // getMaskedMobileNo and an 18-character string goes to getMaskedIdNo.
            if (username.length() > 11) {
                textViewAcc.setText(StringUtil.getMaskedIdNo(username));
            } else {
                textViewAcc.setText(StrUtil.getMaskedMobileNo(username));
            }
        }
    }

    @Override
    protected void initEvent() {
        //返回按钮
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //注册按钮
        textViewRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(GestureLoginActivity.this, RegisterActivity.class);
                startActivity(it);
                // Registering abandons this login, so the agent is cancelled before the activity
                // finishes.
                if (agent != null) {
                    agent.onCancel();
                }
                finish();
            }
        });

        //切换到密码登录
        textViewSwitch.setText(getString(R.string.activity_gesture_login_switch));
        textViewSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current username as "latestUserName" to the password screen. Unlike
                // the register and back paths, the agent is not cancelled here.
                Intent it = new Intent();
                it.setClass(GestureLoginActivity.this, LoginActivity.class);
                if (StrUtil.isNotEmpty(username)) {
                    it.putExtra("latestUserName", username);
                }
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
                finish();
            }
        });
    }

    /**
     * If both location permissions are held, city info is fetched at once; otherwise they are
     * requested with a rationale. The annotation makes EasyPermissions call this method again once
     * request 10002 is granted, and that call takes the first branch.
     */
    @AfterPermissionGranted(10002)
    public void getPermissionLocation() {
        if (EasyPermissions.hasPermissions(this, permissionArrayLocation)) {
            LoginModel.Instance(this).getLocCityInfo();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_rationale_txt),
                    10002, permissionArrayLocation);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将请求结果传递EasyPermission库处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // 获取地址相关信息权限
        if (requestCode == 10002) {
            // City info is still requested after a denial, so the lookup runs whether or not
            // location is granted.
            LoginModel.Instance(this).getLocCityInfo();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        // Always returns false, for every permission.
        return false;
    }
    private void getIntentData() {
        Intent intent = getIntent();
        // With no intent, defUsername stays null and getLastUser falls back to the history.
        if (intent == null) {
            return;
        }
        defUsername = intent.getStringExtra("latestUserName");
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the activity starts finishing.
        super.hideInputMethod();
        super.onBackPressed();
        if (agent != null) {
            // Back cancels both the agent and the pending login held by LoginManager.
            agent.onCancel();
            LoginManager.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the references so the finished activity is no longer reachable through the agent
        // field or instance().
        if (agent != null) {
            agent = null;
        }
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Left empty because the view is only ever put into verify mode here.
     */
    @Override
    public void gestureResultListener(int resultCode, List<GopayGestureView.GestureBean> list, boolean success) {
    }

    @Override
    public void gestureVerify(List<GopayGestureView.GestureBean> list) {
        // Each point's toString is appended in drawing order with no separator. The sent value
        // therefore depends on GestureBean.toString and on point order: points a, b, c give a+b+c.
        String gesture = "";
        for (GopayGestureView.GestureBean bean : list) {
            gesture += bean.toString();
        }
        doLogin(gesture);
    }

    @Override
    public void gestureToast(String tip, boolean isError) {
        // The tip text is updated in both cases; only errors turn it red and shake it.
        textViewTip.setText(tip);
        if (isError) {
            textViewTip.setTextColor(getResources().getColor(R.color.main_text_color_red));
            // The shake moves translationX through 0, -24, 24, -12, 12 and back to 0 over 300 ms,
            // so the text ends where it started.
            ObjectAnimator animator = ObjectAnimator.ofFloat(textViewTip, "translationX",
                    new float[]{0.0F, -24.0F, 24.0F, -12.0F, 12.0F, 0.0F});
            animator.setDuration(300L);
            animator.start();
        } else {
            textViewTip.setTextColor(getResources().getColor(R.color.gray_orginal));
        }
    }

    private String getLastUser() {
        if (StrUtil.isNotEmpty(defUsername)) {
            // 取上次登录用户
            return defUsername;
        }

        // The preference holds a comma-separated history, and its first entry counts as the last
        // user: "a,b" gives "a". An empty stored string splits to a single empty entry, which the
        // isNotEmpty check in initData then skips.
        String keys = AppGlobalHelper.getSharePrefStr(this, "pref_history");
        if (keys == null) {
            return null;
        }
        return keys.split(",")[0];
    }

    private void doLogin(String gesture) {
        GestureNetOperate op = new NRestAdapter<>(this, HttpHelper.loadBaseHttpUrl(this),
                GestureNetOperate.class).create();
        // If the service cannot be created, the method returns before the loading dialog appears,
        // and the gesture view is not reset.
        if (op == null) {
            return;
        }

        if (loadingDialog != null && !loadingDialog.isShow()) {
            loadingDialog.showLoading(null);
        }

        // The pattern string is RSA-encrypted by PasswordUtil before sending. The device id comes
        // from the IMEI or a UUID.
        op.gestureLogin(username, PasswordUtil.encryptByRSA(gesture),
                NetworkUtil.getIMEIOrUuid(this), new NCallback<LoginResponseData>(this, LoginResponseData.class) {
                    @Override
                    public void onSuccess(int statusCode, List<Header> headers, LoginResponseData resEntity) {
                        if (loadingDialog != null && loadingDialog.isShow()) {
                            loadingDialog.hideLoading();
                        }
                        // A non-null body counts as success. A null body is treated as a wrong
                        // gesture: the view is marked failed and the agent receives the generic
                        // gesture error text.
                        if (resEntity != null) {
                            loginSuccess(resEntity, username);
                        } else {
                            gestureView.verifyFailed();
                            if (agent != null) {
                                agent.onLoginFail(getResources().getString(R.string.activity_gesture_login_err));
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, List<Header> headers, int errorCode, String msg, Throwable throwable) {
                        if (loadingDialog != null && loadingDialog.isShow()) {
                            loadingDialog.hideLoading();
                        }
                        // An empty server message is replaced with a generic retry string, so the
                        // log and the agent always receive text.
                        if (StrUtil.isEmpty(msg)) {
                            msg = getString(R.string.activity_login_login_retry);
                        }
                        LogUtil.e(GestureLoginActivity.class.getSimpleName(), msg);
                        gestureView.verifyFailed();
                        if (agent != null) {
                            agent.onLoginFail(msg);
                        }
                    }
                });
    }

    /**
     * description: 登录成功后回调
     */
    private void loginSuccess(LoginResponseData data, String username) {
        // The token, refresh token and expiry come from the nested login data, and the uid from
        // the outer response; the DTO is flagged fine.
        LoginData loginData = data.getLoginData();
        AuthDTO authDTO = new AuthDTO();
        authDTO.setFine(true);
        authDTO.setExpires(loginData.getExpires_in());
        authDTO.setRefreshToken(loginData.getRefresh_token());
        authDTO.setToken(loginData.getAccess_token());
        authDTO.setPublicid(data.getUid());

        // Carries the social-security type code and name. In the steps below, userLevel "1" maps
        // to user type "l2" and any other value, null included, maps to "l1". The LoginModel calls
        // then run in this order: login info, history, backend token, SI city check, member info,
        // message push.
        AuthExtra extra = new AuthExtra(data.getSiTypeCode(), data.getSiTypeName());
//  判断用户类型
        String userType = "1".equals(data.getUserLevel()) ? "l2" : "l1";
//  设置登陆用户信息
        LoginModel.Instance(this).setLoginInfo(LoginModel.LoginType.Mobile.toString(), userType, extra, username,
                true, authDTO, loginData.getUser());
//  保存登录用户名历史记录
        LoginModel.Instance(this).saveHistory(username);
//  刷新后台token
        LoginModel.Instance(this).refreshBackendToken();
//  检查社保城市信息
        LoginModel.Instance(this).checkSiCity();
//  保存默认就诊人信息
        LoginModel.Instance(this).saveExtInfo(data.getComMemberInfo());
//  消息推送相关
        LoginModel.Instance(this).initMsgPush();
//  刷新主页
        Intent intent = new Intent();
        // Sends an implicit broadcast with this action string so that any receiver registered for
        // it can refresh the main page.
        intent.setAction("MAINACTIVITY_LOGIN_ACTION");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendBroadcast(intent);

        // 保存新手引导
        if (0 == AppGlobalHelper.getSharePrefInt(this, "GUIDE_" + data.getUid())
                && StrUtil.isEmpty(username)) { // 用户名判空
            // The guide branch runs only when no "GUIDE_<uid>" flag is stored (value 0) and the
            // username is empty. The flag is set to 1 first, so this branch is taken at most once
            // per uid. Every other case notifies the agent of success and calls
            // executeByPermission.
            AppGlobalHelper.setSharePref(this, "GUIDE_" + data.getUid(), 1);
            gotoInsuranceGuide();
        } else {
            if (agent != null) {
                agent.onLoginSuccess();
                agent.executeByPermission(GestureLoginActivity.this);
            }
        }
        // finish runs right after either branch starts. In the guide branch the person-list
        // request is asynchronous, so its callbacks run after this call.
        finish();
    }
    private void savePersonTypeAndNum(){
        // Fetches person data. On success it reads the stored self record and, when one exists,
        // requests the person type and number from its name, ID card number and SI card number.
        // Errors are ignored.
        new DefaultInsuranceAgent(this) {
            @Override
            protected void onGetDataError(int code, List<Header> headers, int subCode, String msg, Throwable throwable) {

            }

            @Override
            protected void onGetDataSuccess(PersonInfoEntity result) {
                PersonInfoEntity self = InsuranceUtils.getSelf(GestureLoginActivity.this);
                if (self != null) {
                    LoginModel.Instance(GestureLoginActivity.this).getPersonTypeAndNum(
                            self.getName(), self.getIdCardNo(), self.getSiCardNo());
                }
            }

        }.getData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A redelivered intent only hides the loading dialog. The new intent is not read, so
        // defUsername stays unchanged.
        if (loadingDialog != null && loadingDialog.isShow()) {
            loadingDialog.hideLoading();
        }
    }

    public void gotoInsuranceGuide() {
        // Unlike doLogin, this adapter carries a PersistentCookieStore.
        PersistentCookieStore cookieStore = new PersistentCookieStore(this);
        InsuranceNetOperate op = new NRestAdapter<>(this, HttpHelper.loadBaseHttpUrl(this),
                InsuranceNetOperate.class)
                .setCookie(cookieStore)
                .create();
        if (op == null) {
            return;
        }
        op.getList(new NCallback<List<PersonInfoEntity>>(GestureLoginActivity.this,
                                                        new TypeReference<List<PersonInfoEntity>>() {
                                                        }) {
                       @Override
                       public void onSuccess(int code, List<Header> headers, List<PersonInfoEntity> persons) {
                           // Only an empty, non-null list opens InsuranceGuideActivity, and in
                           // that case the agent is not notified. A null list, a list with
                           // entries, or any failure gives the agent success and calls
                           // executeByPermission.
                           if (persons != null && persons.size() == 0) { //列表为空时跳转到强制绑卡界面
                               Intent intent = new Intent();
                               intent.setClass(GestureLoginActivity.this, InsuranceGuideActivity.class);
                               startActivity(intent);
                           } else {
                               if (agent != null) {
                                   agent.onLoginSuccess();
                                   agent.executeByPermission(GestureLoginActivity.this);
                               }
                           }
                       }

                       @Override
                       public void onFailure(int statusCode, List<Header> headers, int errorCode, String msg, Throwable throwable) {
                           if (agent != null) {
                               agent.onLoginSuccess();
                               agent.executeByPermission(GestureLoginActivity.this);
                           }
                       }
                   }
        );
    }

    private void showSwitchDialog() {
        // Built once as a full-width, bottom-aligned dialog that closes on an outside touch. Later
        // calls reuse it and only reset its rows and listeners.
        if (dialogSwitch == null) {
            dialogSwitch = new Dialog(this, R.style.bottomup_dialog);
            dialogSwitch.setCanceledOnTouchOutside(true);
            Window win = dialogSwitch.getWindow();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            win.setAttributes(lp);
            dialogSwitch.setContentView(R.layout.view_bottomup_dialog_login);
        }

        // Hides the first method row and turns the second row into a password-login switch.
        // Tapping it dismisses the dialog and opens LoginActivity with the same extra and flag as
        // textViewSwitch.
        dialogSwitch.findViewById(R.id.layoutMethod1).setVisibility(View.GONE);
        dialogSwitch.findViewById(R.id.layoutMethod2).setVisibility(View.VISIBLE);
        ((TextView)dialogSwitch.findViewById(R.id.textViewMethod2)).setText(getString(R.string.activity_login_switch_pwd));
        dialogSwitch.findViewById(R.id.layoutMethod2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                Intent it = new Intent();
                it.setClass(GestureLoginActivity.this, LoginActivity.class);
                if (StrUtil.isNotEmpty(username)) {
                    it.putExtra("latestUserName", username);
                }
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
                finish();
            }
        });

        dialogSwitch.findViewById(R.id.layoutCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        dialogSwitch.show();
    }

    private void dismissDialog () {
        // Acts only when the dialog exists and is showing, so calling this before the first show,
        // or twice, does nothing.
        if (dialogSwitch != null && dialogSwitch.isShowing()) {
            dialogSwitch.dismiss();
        }
    }
}
