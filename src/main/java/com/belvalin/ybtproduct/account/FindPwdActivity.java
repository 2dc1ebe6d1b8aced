/*
 * Resets a forgotten login password from the user's name, ID number and a new password, by one of
 * two routes. In the SMS route, a submit tap validates the form and opens a code dialog. Inside
 * it, the send button runs a block-puzzle captcha, the captcha result requests an SMS, and a
 * successful request starts a 60-second countdown. That countdown feeds a Handler which relabels
 * the send button. Typing six digits posts the code with the password to the server. In the face
 * route, getPermission obtains the camera permission and fetches a face-verification token, then
 * starts the verification SDK, and a successful result submits the reset with the SDK's request
 * id. The SMS route shares the timer, timerTask and buttonSend fields between the dialog, the
 * countdown and onDestroy, and both routes end in showSuccessDialog.
 */
package com.belvalin.ybtproduct.account;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.account.data.CzauthSendByIdNumber;
import com.belvalin.ybtproduct.account.data.PasswordData;
import com.belvalin.ybtproduct.alipayverify.AlpVerify;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.base.ui.DrugLoadingDialog;
import com.belvalin.ybtproduct.base.ui.captcha.widget.BlockPuzzleDialog;
import com.belvalin.ybtproduct.base.ui.gridpwdview.GridPasswordView;
import com.belvalin.ybtproduct.base.ui.gridpwdview.PasswordType;
import com.belvalin.ybtproduct.base.utils.IdcardUtils;
import com.belvalin.ybtproduct.base.utils.LogUtil;
import com.belvalin.ybtproduct.base.utils.PasswordUtil;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.core.ui.activity.SiActivity;
import com.belvalin.ybtproduct.function.account.AccountUnify;
import com.belvalin.ybtproduct.function.account.LoginManager;
import com.belvalin.ybtproduct.function.actionbar.SiToolBar;
import com.belvalin.ybtproduct.insurance.data.CzauthPasswordRestByFaceRequest;
import com.belvalin.ybtproduct.insurance.data.PhotoCompareRequest;
import com.belvalin.ybtproduct.insurance.data.PhotoCompareResponse;
import com.belvalin.ybtproduct.insurance.net.InsuranceNetOperate;

import java.text.MessageFormat;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit.client.Header;

/**
 * 通过短信验证码或人脸识别找回登录密码
 */
public class FindPwdActivity extends SiActivity implements EasyPermissions.PermissionCallbacks {

    private EditText editTextName, editTextIDCard, editTextPwd, editTextPwdConfirm;
    /**
     * Starting value of the resend countdown, in seconds; each countdown task copies it, so every
     * send restarts at 60.
     */
    private int allTime = 60;

    private Button buttonSubmit;
    private TextView textViewPhoneVerify;
    /**
     * Built once on first use and then reused; showGridSms re-inflates its content on every call.
     */
    private Dialog dialogPhoneSms;
    /**
     * Points at the send button of the most recent dialog layout, and stays null until showGridSms
     * first runs, which is why the handler and sendSMS check it.
     */
    private Button buttonSend;
    private DrugLoadingDialog loadingDialog;
    private BlockPuzzleDialog blockPuzzleDialog;
    /**
     * Only the camera is requested, and only for the face route.
     */
    private String[] permissionArray = new String[]{Manifest.permission.CAMERA};
    /**
     * Holds the countdown timer of the latest successful SMS send, so the dialog's dismiss
     * listener and onDestroy can stop it.
     */
    private Timer timer;
    private TimerTask timerTask;
    private Handler handler;

    /**
     * bizCode is set in getFaceDetectToken and read back in srartFaceSDK; the face_ fields are
     * what getPermission passes to getFaceDetectToken.
     */
    private String bizCode, face_idNumber, face_name, face_passwd;
    private String token;

    /**
     * Views are bound first, then the toolbar, then listeners, because initEvent attaches handlers
     * to the views initView found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        editTextName = (EditText) findViewById(R.id.editTextName);
        editTextIDCard = (EditText) findViewById(R.id.editTextIDCard);
        editTextPwd = (EditText) findViewById(R.id.editTextPwd);
        editTextPwdConfirm = (EditText) findViewById(R.id.editTextPwdConfirm);
        buttonSubmit = (Button) findViewById(R.id.buttonSubmit);
        textViewPhoneVerify = (TextView) findViewById(R.id.textViewPhoneVerify);
        loadingDialog = DrugLoadingDialog.createProgrssDialog(this);
        blockPuzzleDialog = new BlockPuzzleDialog(this);
    }

    /**
     * The toolbar's back action goes through the overridden finish, so the keyboard is hidden
     * before the screen closes.
     */
    @Override
    protected void initData() {
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        SiToolBar.getTitleAndBackToolBar(toolbar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindPwdActivity.this.finish();
            }
        }, this.getResources().getString(R.string.activity_findpwd_title));
    }

    /**
     * Builds the countdown Handler before any listener can start a send, so sendSMS's timer always
     * has a handler to post to.
     */
    @SuppressLint("HandlerLeak")
    @Override
    protected void initEvent() {
        //短信发送倒计时
        handler = new Handler() {
            // MessageFormat fills {0} with msg.what, for example 42 gives "重新发送(42)".
            String countMsg = "重新发送({0})";

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Ticks that arrive before any dialog exists do nothing, because buttonSend is
                // still null.
                if (FindPwdActivity.this.buttonSend != null) {
                    FindPwdActivity.this.buttonSend.setText(MessageFormat.format(this.countMsg, msg.what));
                    // The last tick carries 0, so it cancels the timer and restores the button's
                    // send label, grey colour and clickability.
                    if (msg.what == 0) {
                        FindPwdActivity.this.timer.cancel();
                        FindPwdActivity.this.buttonSend.setText(FindPwdActivity.this.getResources().getString(R.string.insurance_addmod_sms_btn_send));
                        FindPwdActivity.this.buttonSend.setClickable(true);
                        FindPwdActivity.this.buttonSend.setTextColor(FindPwdActivity.this.getResources().getColor(R.color.gray_orginal));
                    }
                }
            }
        };


        // Both entry points run the same validation and open the same SMS dialog, passing the
        // uppercased ID number.
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkNull()) {
                    String name = editTextName.getText().toString().trim();
                    String idCard = editTextIDCard.getText().toString().toUpperCase().trim();
                    showGridSms(name, idCard);
                }
            }
        });

        textViewPhoneVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkNull()) {
                    String name = editTextName.getText().toString().trim();
                    String idCard = editTextIDCard.getText().toString().toUpperCase().trim();
                    showGridSms(name, idCard);
                }
            }
        });

        //弹出键盘
        Timer timer = new Timer();
        // The local Timer shadows the timer field, so the countdown timer is unaffected; it fires
        // once after 300 ms and toggles the soft keyboard so it appears over the form.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //切换软键盘显示状态
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // Cancelling inside run stops this one-shot timer's thread after its single use.
                timer.cancel();
            }
        }, 300);

    }

    /**
     * EasyPermissions calls this method again by request code 10003 once the camera is granted, so
     * the token fetch runs on either path.
     */
    @AfterPermissionGranted(10003)
    private void getPermission() {
        if (EasyPermissions.hasPermissions(this, permissionArray)) {
            getFaceDetectToken(face_name, face_idNumber, face_passwd);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_rationale_txt), 10003, permissionArray);
        }
    }

    /**
     * Forwards the result to EasyPermissions, which dispatches to the callbacks below and to the
     * 10003 annotated method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Left empty because getPermission re-runs by its annotation after a grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * On denial nothing happens and the form stays as it is.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * Returning false tells callers no rationale should be shown for any permission.
     */
    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String perm) {
        return false;
    }

    /**
     * Listener is replaced on each call, so only the latest name and ID number are sent after the
     * puzzle.
     */
    private void showCaptchaDialog(String name, String idNumber) {
        blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
            @Override
            public void onResultsClick(String captchaVerification) {
                // Waits 1200 ms after the puzzle reports success before requesting the SMS,
                // passing on the captcha verification string.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendSMS(name, idNumber, captchaVerification);
                    }
                }, 1200);
            }
        });
        blockPuzzleDialog.show();
    }

    /**
     * 发送短信
     */
    private void sendSMS(String name, String idCard, String captchaVerification) {
        // Locks the send button while the request is in flight, so repeated taps cannot start a
        // second send.
        if (buttonSend != null) {
            buttonSend.setText("短信发送中");
            buttonSend.setClickable(false);
            buttonSend.setTextColor(getResources().getColor(R.color.gray));
        }
        AccountUnify accountUnify = new NRestAdapter<AccountUnify>(this, HttpHelper.loadBaseHttpUrl(this), AccountUnify.class).create();
        // If the adapter cannot be created the method returns with the button still locked and no
        // loading shown.
        if (null == accountUnify) {
            return;
        }
        CzauthSendByIdNumber idNumber = new CzauthSendByIdNumber();
        idNumber.setName(name);
        idNumber.setIdNumber(idCard);
        idNumber.setCaptchaVerification(captchaVerification);
        idNumber.setChannel("A0016");
        showLoading("正在发送短信");
        // The server answers with a plain string; only a case-insensitive "OK" counts as sent.
        accountUnify.smsByIdcard(idNumber, new NCallback<String>(this, String.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, String responseBody) {
                hideLoading();
                if ("OK".equalsIgnoreCase(responseBody)) {
                    timer = new Timer();
                    timerTask = new TimerTask() {
                        // Each task has its own counter, starting from allTime.
                        int second = allTime;

                        @Override
                        public void run() {
                            Message message = new Message();
                            // 传递消息
                            message.what = second--;
                            // Posts the current value and then decrements: with allTime 60 the
                            // ticks carry 60, 59, … 0, which makes 61 messages over 60 seconds.
                            FindPwdActivity.this.handler.sendMessage(message);
                            // 当倒计时结束时取消计时器
                            if (second < 0) {
                                // After the tick that carried 0 the counter is -1, so the task
                                // cancels itself; the handler cancels the timer on the same tick.
                                this.cancel();
                            }

                        }
                    };
                    // Zero delay makes the first tick show the full count at once, then one tick
                    // each second.
                    timer.schedule(timerTask, 0, 1000);
                } else {
                    // Any other response unlocks the button so the user can try again.
                    if (buttonSend != null) {
                        buttonSend.setText(getResources().getString(R.string.insurance_addmod_sms_btn_send));
                        buttonSend.setClickable(true);
                        buttonSend.setTextColor(getResources().getColor(R.color.gray_orginal));
                    }
                    Toast.makeText(FindPwdActivity.this, R.string.activity_login_push_not_available, Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(int httpStatusCode, List<Header> headers, int errorCode, String errorMessage, Throwable throwable) {
                if (buttonSend != null) {
                    buttonSend.setText(getResources().getString(R.string.insurance_addmod_sms_btn_send));
                    buttonSend.setClickable(true);
                    buttonSend.setTextColor(getResources().getColor(R.color.gray_orginal));
                }
                hideLoading();
                // Server messages are shown only for error codes -9 to 9 with non-empty text;
                // every failure is logged.
                if (errorCode > -10 && errorCode < 10 && StrUtil.isNotEmpty(errorMessage)) {
                    Toast.makeText(FindPwdActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                }
                LogUtil.e(FindPwdActivity.class, errorMessage);
            }
        });
    }

    //短信弹框
    private void showGridSms(String name, String idcard) {
        // Window size and position are set once at creation and kept for later shows.
        if (dialogPhoneSms == null) {
            dialogPhoneSms = new Dialog(this, R.style.no_title_dialog_bg);
            dialogPhoneSms.setCanceledOnTouchOutside(false);
            DisplayMetrics dm = this.getResources().getDisplayMetrics();
            Window window = dialogPhoneSms.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Dialog width is 80% of the screen width, for example 1080 px gives 864 px.
            lp.width = (int) (dm.widthPixels * 0.8);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.alpha = 1f;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);

        }
        // Re-inflating gives fresh views each time, so the send button starts from its layout text
        // even if a countdown was cut short.
        dialogPhoneSms.setContentView(R.layout.view_dialog_insu_gridsms);
        TextView textViewPhone = dialogPhoneSms.findViewById(R.id.textViewPhone);
        textViewPhone.setText(this.getString(R.string.activity_findpwd_phone_hint));
        // Rebinds the shared field to the new button, which the countdown handler and sendSMS then
        // update.
        buttonSend = (Button) dialogPhoneSms.findViewById(R.id.buttonSend);
        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCaptchaDialog(name, idcard);
            }
        });

        GridPasswordView id_gridSmsView = dialogPhoneSms.findViewById(R.id.gridSmsView);
        id_gridSmsView.setPasswordVisibility(true);
        id_gridSmsView.setPasswordType(PasswordType.NUMBER);
        id_gridSmsView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // The code is submitted automatically when the sixth digit is typed, with no
                // confirm button.
                if (psw.length() == 6) {
                    hideInputMethod();
                    dialogPhoneSms.dismiss();
                    // The password is read from the field at submit time, not taken from the
                    // earlier validation.
                    String pwd = editTextPwd.getText().toString().trim();
                    submitFindPwd(name, idcard, psw, pwd);

                }
            }

            @Override
            public void onInputFinish(String psw) {

            }
        });

        ImageView id_imageViewClose = dialogPhoneSms.findViewById(R.id.imageViewClose);
        id_imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInputMethod();
                dialogPhoneSms.dismiss();

            }
        });

        dialogPhoneSms.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any dismissal, from the close icon or after submit, clears the code grid and
                // stops a running countdown.
                id_gridSmsView.clearPassword();
                if (timer != null) {
                    timer.cancel();
                }
                // Re-enables sending for the next time the dialog opens.
                buttonSend.setClickable(true);
                // Hides the keyboard again after 200 ms, after the dialog has closed.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        hideInputMethod();

                    }
                }, 200);
            }
        });

        dialogPhoneSms.show();

    }

    //获取人脸token
    private void getFaceDetectToken(String name, String idNumber, String newPwd) {
        // Returns early without a loading dialog if the adapter cannot be created.
        InsuranceNetOperate insuranceNetOperate = new NRestAdapter<InsuranceNetOperate>(this, HttpHelper.loadBaseHttpUrl(this), InsuranceNetOperate.class).create();
        if (null == insuranceNetOperate) {
            return;
        }
        // Shows the loading dialog with no message, only if it is not already visible.
        if (loadingDialog != null && !loadingDialog.isShow()) {
            loadingDialog.showLoading(null);
        }
        // The biz code comes from the verification SDK and is kept in a field, because
        // srartFaceSDK must send the same value.
        bizCode = ServiceFactory.build().getBizCode(this);
        PhotoCompareRequest dataBean = new PhotoCompareRequest();
        dataBean.setApiType("live");
        dataBean.setIdType("1");
        dataBean.setIdNumber(idNumber);
        dataBean.setName(name);
        dataBean.setBusinessType("GGFW_RLSB_002");
        dataBean.setClientType("GGFW_JRXT_002");
        dataBean.setBizId(bizCode);
        // The response token is stored and the whole response goes to srartFaceSDK; a null body
        // hides the loading dialog and stops there.
        insuranceNetOperate.getFaceTokenLogout(dataBean, new NCallback<PhotoCompareResponse>(this, PhotoCompareResponse.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, PhotoCompareResponse data) {
                if (loadingDialog != null && loadingDialog.isShow()) {
                    loadingDialog.hideLoading();
                }

                if (data != null) {
                    token = data.getToken();
                    srartFaceSDK(data, name, idNumber, newPwd);
                }

            }

            @Override
            public void onFailure(int httpStatusCode, List<Header> headers, int errorCode, String errorMessage, Throwable throwable) {
                // Any failure shows one fixed token-error message, whatever the server returned.
                Toast.makeText(FindPwdActivity.this, getString(R.string.insurance_auth_face_token_err), Toast.LENGTH_LONG).show();
                LogUtil.e(FindPwdActivity.class.getSimpleName(), errorMessage);
                if (loadingDialog != null && loadingDialog.isShow()) {
                    loadingDialog.hideLoading();
                }
            }
        });

    }

    //启动人脸认证
    private void srartFaceSDK(PhotoCompareResponse dataBean, String name, String idNumber, String newPwd) {
        // SDK inputs come from the token response: its token as url, its request id as certifyId,
        // plus the stored biz code.
        JSONObject params = new JSONObject(); //入参对象
        params.put("url", dataBean.getToken());
        params.put("certifyId", dataBean.getReqId());
        params.put("bizcode", bizCode);
        // A one-element array lets both anonymous callbacks read and set the same flag, which a
        // captured local boolean could not allow.
        final boolean[] submitted = new boolean[1];
        ServiceFactory.build().startService(this, params, new ICallback() {
            @Override
            public void onResponse(Map<String, String> map) {
                final String status = map.get("resultStatus");
                // Only a resultStatus of "9000" submits; any other status does nothing on this
                // route.
                if ("9000".equals(status) && !submitted[0]) {
                    submitted[0] = true;
                    FindPwdActivity.this.submitPwdByFace(dataBean.getReqId(), name, idNumber, newPwd);
                }

            }
        });
        // The AlpVerify scheme callback is a second route to the same submission; only the first
        // of the two routes submits.
        AlpVerify.getInstance().doRegisterAlpVerifySchemeCallback(new AlpVerify.AlpResultCallback() {
            @Override
            public void onInvoke() {
                // Set by whichever route fires first, so a second callback returns without sending
                // the reset twice.
                if (submitted[0]) {
                    return;
                }
                submitted[0] = true;
                FindPwdActivity.this.submitPwdByFace(dataBean.getReqId(), name, idNumber, newPwd);


            }
        });
    }

    /**
     * Uses the request id from face verification in place of an SMS code.
     */
    private void submitPwdByFace(String reqId, String name, String idNumber, String newPwd) {
        AccountUnify accountUnify = new NRestAdapter<AccountUnify>(this, HttpHelper.loadBaseHttpUrl(this), AccountUnify.class).create();
        if (null == accountUnify) {
            return;
        }
        CzauthPasswordRestByFaceRequest dataBean = new CzauthPasswordRestByFaceRequest();
        dataBean.setName(name);
        dataBean.setIdNumber(idNumber);
        // The new password goes through PasswordUtil.encryptByRSA before it is sent.
        dataBean.setNewPassword(PasswordUtil.encryptByRSA(newPwd));
        dataBean.setRequestId(reqId);
        this.showLoading("正在操作");
        accountUnify.findPwdByFace(dataBean, new NCallback<String>(this, String.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, String data) {
                FindPwdActivity.this.hideLoading();
                // As with the SMS route, only a case-insensitive "OK" counts as success; other
                // bodies show the generic failure message.
                if ("OK".equalsIgnoreCase(data)) {
                    showSuccessDialog();
                } else {
                    Toast.makeText(FindPwdActivity.this, FindPwdActivity.this.getResources().getString(R.string.activity_findpwd_fail), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int httpStatusCode, List<Header> headers, int errorCode, String errorMessage, Throwable throwable) {
                // Same error filter as sendSMS, codes -9 to 9 with non-empty text, though failures
                // here are not logged.
                if (errorCode > -10 && errorCode < 10 && StrUtil.isNotEmpty(errorMessage)) {
                    Toast.makeText(FindPwdActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                }
                FindPwdActivity.this.hideLoading();
            }
        });
    }

    /**
     * The ID number and SMS code are passed as separate call arguments, while the body holds the
     * name and encrypted password.
     */
    private void submitFindPwd(String name, String idcard, String code, String pwd) {
        AccountUnify accountUnify = new NRestAdapter<AccountUnify>(this, HttpHelper.loadBaseHttpUrl(this), AccountUnify.class).create();
        if (null == accountUnify) {
            return;
        }
        PasswordData data = new PasswordData();
        data.setNewPassword(PasswordUtil.encryptByRSA(pwd));
        data.setName(name);
        this.showLoading("正在操作");
        // The loading dialog is hidden before any message, on both success and failure.
        accountUnify.findPwd(idcard, code, data, new NCallback<String>(FindPwdActivity.this, String.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, String data) {
                FindPwdActivity.this.hideLoading();
                if ("OK".equalsIgnoreCase(data)) {
                    showSuccessDialog();
                } else {
                    Toast.makeText(FindPwdActivity.this, FindPwdActivity.this.getResources().getString(R.string.activity_findpwd_fail), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int httpStatusCode, List<Header> headers, int errorCode, String errorMessage, Throwable throwable) {
                FindPwdActivity.this.hideLoading();
                if (errorCode > -10 && errorCode < 10 && StrUtil.isNotEmpty(errorMessage)) {
                    Toast.makeText(FindPwdActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so its button is the only exit: it opens the login flow and
     * closes this screen.
     */
    private void showSuccessDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.activity_findpwd_success_title)
                .content(R.string.activity_findpwd_success)
                .positiveText(R.string.activity_findpwd_jump)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        LoginManager.startUnionLogin(FindPwdActivity.this);
                        FindPwdActivity.this.finish();
                    }
                })
                .cancelable(false).show();

    }

    /**
     * Checks run in form order and stop at the first problem, showing one message for it and
     * returning false.
     */
    private boolean checkNull() {
        String name = editTextName.getText().toString().trim();
        if (StrUtil.isEmpty(name)) {
            Toast.makeText(this, this.getString(R.string.activity_register_name_hint), Toast.LENGTH_LONG).show();
            return false;
        }

        // Uppercased before validation, so a lowercase letter is checked in the same form the
        // click handlers later send.
        String idCard = editTextIDCard.getText().toString().toUpperCase().trim();
        if (StrUtil.isEmpty(idCard)) {
            Toast.makeText(this, this.getString(R.string.insurance_addmod_idcard_hint0), Toast.LENGTH_LONG).show();
            return false;
        }
        if (!IdcardUtils.validateCard(idCard)) {
            Toast.makeText(this, this.getString(R.string.insurance_data_err_idcard), Toast.LENGTH_LONG).show();
            return false;
        }
        String pwd = editTextPwd.getText().toString().trim();
        String pwdconfirm = editTextPwdConfirm.getText().toString().trim();

        // Empty password fields are rejected before comparing them, so two blank fields never
        // count as matching.
        if (!StrUtil.isNotEmpty(pwd)) {
            Toast.makeText(this, this.getString(R.string.error_account_no_pwd), Toast.LENGTH_LONG).show();
            return false;
        }
        if (!StrUtil.isNotEmpty(pwdconfirm)) {
            Toast.makeText(this, this.getString(R.string.error_account_no_repwd), Toast.LENGTH_LONG).show();
            return false;
        }
        // Compares the trimmed values, so spaces at the ends do not cause a mismatch.
        if (!pwd.equals(pwdconfirm)) {
            Toast.makeText(this, this.getString(R.string.error_account_diff_pwd), Toast.LENGTH_LONG).show();
            return false;
        }
        // The strength check runs last and only on a confirmed password.
        if (!PasswordUtil.isPasswordSafe(pwd)) {
            Toast.makeText(this, this.getString(R.string.error_account_rule_pwd), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Showing while already visible is skipped, so the first message stays on screen.
     */
    public void showLoading(String message) {
        if (loadingDialog != null && !loadingDialog.isShow()) {
            loadingDialog.showLoading(message);
        }
    }

    /**
     * Safe to call more than once; it only acts while the dialog is visible.
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShow()) {
            loadingDialog.hideLoading();
        }
    }

    /**
     * Every exit path, including the toolbar and the success dialog, hides the keyboard before the
     * screen closes.
     */
    @Override
    public void finish() {
        super.hideInputMethod();
        super.finish();
    }

    /**
     * Stops the countdown timer and its task so no more ticks reach the handler after the screen
     * is gone.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        super.onDestroy();
    }
}
