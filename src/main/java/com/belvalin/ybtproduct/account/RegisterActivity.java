/*
 * Runs the insured-person registration screen: it collects name, ID number, phone, SMS code,
 * password and an optional recommend code, then submits them. Requesting an SMS code goes through
 * a slider captcha, then a confirm dialog, then the network call; on success a Timer thread counts
 * down from allTime and posts each second to a main-thread Handler, which updates the code button
 * and re-enables it at zero. Registering runs checkParams, then a prompt showing name, ID and
 * phone, then doRegister, which sends the RSA-encrypted password with a device identifier, starts
 * a background login and closes the screen. The fields recommendCode, siTypeEntity, timer and
 * timerTask carry state between dialogs, callbacks and onDestroy.
 */
package com.belvalin.ybtproduct.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.aboutus.AgreementsActivity;
import com.belvalin.ybtproduct.aboutus.PoliciesActivity;
import com.belvalin.ybtproduct.account.data.CzauthSendByMobile;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.base.ui.DrugLoadingDialog;
import com.belvalin.ybtproduct.base.ui.PromptDialog;
import com.belvalin.ybtproduct.base.ui.captcha.widget.BlockPuzzleDialog;
import com.belvalin.ybtproduct.base.utils.IdcardUtils;
import com.belvalin.ybtproduct.base.utils.LogUtil;
import com.belvalin.ybtproduct.base.utils.NetworkUtil;
import com.belvalin.ybtproduct.base.utils.PasswordUtil;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.city.utils.CityUtils;
import com.belvalin.ybtproduct.core.ui.activity.SiActivity;
import com.belvalin.ybtproduct.function.account.AccountUnify;
import com.belvalin.ybtproduct.function.account.LoginModel;
import com.belvalin.ybtproduct.function.account.data.BaseUser;
import com.belvalin.ybtproduct.function.account.data.SITypeEntity;
import com.belvalin.ybtproduct.function.actionbar.SiToolBar;
import com.belvalin.ybtproduct.insurance.InsuranceSiTypeListActivity;

import java.text.MessageFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit.client.Header;

/**
 * RegisterActivity
 * 参保人中心注册
 */

public class RegisterActivity extends SiActivity {

    /** Controls */
    private EditText editTextName;
    /**
     * Its text is uppercased before every validation and submission, so a check letter typed in
     * lowercase is compared and sent the same way everywhere.
     */
    private EditText editTextIDCard;
    /**
     * Tapping it opens the insurance-type picker with request code 2; onActivityResult shows the
     * chosen name here.
     */
    private TextView textViewSitype;
    private EditText editTextPhoneNo;
    private EditText editTextPhoneSMS;
    /**
     * Disabled while an SMS request is in flight and during the countdown; the countdown Handler
     * and both failure paths of getVerify re-enable it.
     */
    private Button   buttonGetCode;
    private EditText editTextPwd;
    private EditText editTextPwdConfirm;
    private Button buttonRegister;
    private CheckBox checkBoxRead;
    private TextView textViewPolicies;
    private TextView textViewAgreements;
    private TextView textViewRecommend;

    /** Data */
    private Dialog dialogRecommend;
    /**
     * Reassigned on every showRecommendDialog call, because the dialog's content view is
     * re-inflated each time and the old EditText is discarded.
     */
    private EditText editTextRecommend;
    private DrugLoadingDialog loadingDialog;
    private BlockPuzzleDialog blockPuzzleDialog;
    /**
     * Created in initEvent on the main thread, so messages sent from the countdown Timer thread
     * are handled on the UI thread where the button may be touched.
     */
    private Handler handler;

    /** Plus */
    private Timer timer;
    /**
     * Together with timer this belongs to the SMS countdown only; onDestroy cancels both so no
     * message reaches the Handler after the activity is gone.
     */
    private TimerTask timerTask;

    /** Variate */
    private int allTime = 60;
    /**
     * Current insurance type, set either from the first entry loaded by loadSitype or from the
     * picker result; stays null until one of them runs.
     */
    private SITypeEntity siTypeEntity = null;

    /** Recommend */
    private String recommendCode = ""; // 推荐码

    /**
     * initView must run before initData and initEvent, since both dereference the views it looks
     * up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_new);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        SiToolBar.getTitleAndBackToolBar((Toolbar) findViewById(R.id.toolbar), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        },getResources().getString(R.string.activity_register_title));

        editTextName = (EditText) findViewById(R.id.editTextName);
        editTextIDCard = (EditText) findViewById(R.id.editTextIDCard);
        textViewSitype = (TextView) findViewById(R.id.textViewSitype);
        editTextPhoneNo = (EditText) findViewById(R.id.editTextPhoneNo);
        editTextPhoneSMS = (EditText) findViewById(R.id.editTextPhoneSMS);
        buttonGetCode = (Button) findViewById(R.id.buttonGetCode);
        editTextPwd = (EditText) findViewById(R.id.editTextPwd);
        editTextPwdConfirm = (EditText) findViewById(R.id.editTextPwdConfirm);
        buttonRegister = (Button) findViewById(R.id.buttonRegister);
        checkBoxRead = (CheckBox) findViewById(R.id.checkBoxRead);
        textViewPolicies = (TextView) findViewById(R.id.textViewPolicies);
        textViewAgreements = (TextView) findViewById(R.id.textViewAgreements);
        textViewRecommend = (TextView) findViewById(R.id.textViewRecommend);

        // Both dialogs are created once here and reused: showLoading and hideLoading toggle the
        // same loading dialog, and showCaptchaDialog only swaps the listener on the same captcha
        // dialog.
        loadingDialog = DrugLoadingDialog.createProgrssDialog(this);
        blockPuzzleDialog = new BlockPuzzleDialog(this);
    }

    @Override
    protected void initData() {
        checkBoxRead.setChecked(false);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initEvent() {

        // The Handler renders msg.what as the remaining seconds; at 0 it cancels the timer field
        // and restores the button's text, clickability and colour. Example: a message with what =
        // 42 shows 重新发送(42).
        handler = new Handler(){

            String countMsg = "重新发送({0})";

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Runs for every message including 0, but the 0 case overwrites this text
                // immediately below.
                buttonGetCode.setText(MessageFormat.format(countMsg, msg.what));
                if (msg.what == 0) {
                    timer.cancel();
                    buttonGetCode.setText("获取验证码");
                    buttonGetCode.setClickable(true);
                    buttonGetCode.setTextColor(getResources().getColor(R.color.gray_orginal));
                }
            }
        };

        textViewSitype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(RegisterActivity.this, InsuranceSiTypeListActivity.class);
                intent.putExtra("selectType", 1);
                RegisterActivity.this.startActivityForResult(intent, 2);
            }
        });

        buttonGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone is checked before the ID number, so with both wrong the user sees only the
                // phone error first.
                String idNumber = editTextIDCard.getText().toString().toUpperCase().trim();
                String phoneNo = editTextPhoneNo.getText().toString().trim();
                // 校验
                if (!checkPhone(phoneNo)) {
                    return;
                }
                if (!checkIdNumber(idNumber)) {
                    return;
                }
                // 先滑动验证，再发送短信
                showCaptchaDialog(phoneNo, idNumber);
            }
        });

        buttonRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkParams shows its own toast on the first failing field, so nothing else is
                // needed on false.
                if (checkParams()) {
                    showInfoConfirmDialog();
                }
            }
        });

        textViewPolicies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(RegisterActivity.this, PoliciesActivity.class);
                RegisterActivity.this.startActivity(intent);
            }
        });

        textViewAgreements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(RegisterActivity.this, AgreementsActivity.class);
                RegisterActivity.this.startActivity(intent);
            }
        });

        textViewRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRecommendDialog();
            }
        });

        editTextName.setFocusable(true);
        editTextName.setFocusableInTouchMode(true);
        editTextName.requestFocus();
        // A local Timer, separate from the countdown field, used once to raise the keyboard 300 ms
        // after the name field takes focus; the task cancels its own timer after that single run
        // so its thread ends.
        final Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) RegisterActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's visibility; with the keyboard hidden on
                // entry this makes it appear for the focused name field.
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        };
        timer.schedule(timerTask, 300);

    }

    /**
     * 注册说明
     */
    private void showAlertDialog(){

        // Blocking notice: it cannot be cancelled, and after the positive button it refocuses the
        // name field and toggles the keyboard after 300 ms, like the start-up code in initEvent.
        new MaterialDialog.Builder(this)
                .title(R.string.prompt_alert)
                .content(R.string.activity_register_alert)
                .positiveText(R.string.alert_iknow)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        editTextName.setFocusable(true);
                        editTextName.setFocusableInTouchMode(true);
                        editTextName.requestFocus();
                        Timer timer = new Timer();
                        TimerTask timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                InputMethodManager inputManager = (InputMethodManager) RegisterActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        };
                        timer.schedule(timerTask, 300);
                    }
                })
                .cancelable(false)
                .show();

    }

    /**
     * 加载险种类型
     */
    private void loadSitype(){
        // 这里如果cityid为空，直接提示错误
        String cityid = CityUtils.getCityId(this);
        // Without a city id the list request has no key, so the screen toasts an error and closes
        // instead of continuing.
        if(StrUtil.isEmpty(cityid)){
            Toast.makeText(this, getResources().getString(R.string.insurance_sitype_load_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // 获取类.
        NRestAdapter nRestAdapter = new NRestAdapter<>(
                this,
                HttpHelper.loadBaseHttpUrl(this),
                InsuranceSiTypeListActivity.SitypeOperation.class);
        InsuranceSiTypeListActivity.SitypeOperation sitypeOperation = (InsuranceSiTypeListActivity.SitypeOperation) nRestAdapter.create();
        // 判断类是否为空
        if (sitypeOperation == null) {
            return;
        }

        final Context cxt = RegisterActivity.this;
        // Requests the type list for the city with a second argument of 0; Jackson's TypeReference
        // lets NCallback deserialize a generic List<SITypeEntity>.
        sitypeOperation.getList(cityid, "0", new NCallback<List<SITypeEntity>>(cxt, new TypeReference<List<SITypeEntity>>() {}) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, List<SITypeEntity> sitypes) {
                // Only the first entry is used as the default; an empty or null list leaves
                // siTypeEntity and the label unchanged, and failures are only logged.
                if (sitypes != null && sitypes.size() > 0) {
                    // 默认显示第一个险种
                    siTypeEntity = sitypes.get(0);
                    textViewSitype.setText(siTypeEntity.getName());
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int code, String message, Throwable error) {
                LogUtil.e(RegisterActivity.class.getSimpleName(), message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Matches the request code passed by the textViewSitype click handler.
            case 2: // 切换险种请求
                // 切换成功
                if (resultCode == Activity.RESULT_OK) {
                    SITypeEntity selectedSiType = (SITypeEntity) data.getSerializableExtra("SITypeEntity");
                    if (selectedSiType != null) {
                        // The selection replaces the current type only when none is set yet or its
                        // code differs, so picking the same type again changes nothing.
                        if (siTypeEntity == null || !selectedSiType.getCode().equals(siTypeEntity.getCode())) {
                            siTypeEntity = selectedSiType;
                            textViewSitype.setText(siTypeEntity.getName());
                        }
                    }
                }

                break;
        }
    }

    /**
     * 注册成功
     */
    private void showSuccessDialog() {

        // Sends a broadcast with the action string MAINACTIVITY_LOGIN_ACTION so a receiver
        // elsewhere can act on the login, then finishes this screen; the dialog cannot be
        // dismissed any other way.
        new MaterialDialog.Builder(this)
                .title(R.string.activity_register_success_title)
                .content(R.string.activity_register_success)
                .positiveText(R.string.action_confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent();
                        intent.setAction("MAINACTIVITY_LOGIN_ACTION");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        RegisterActivity.this.sendBroadcast(intent);
                        // 注册成功直接登录,退出注册界面
                        RegisterActivity.this.finish();
                        dialog.dismiss();
                    }
                })
                .cancelable(false)
                .show();

    }

    /**
     * 检查手机号码
     */
    protected boolean checkPhone(String mobileno) {
        // Both flags are computed before branching; the empty check wins, so an empty number shows
        // the missing-phone message rather than the length error. Reaching the final return means
        // both passed, so it yields true.
        boolean notEmpty = StrUtil.isNotEmpty(mobileno);
        boolean availLng = StrUtil.isMobileNoLength(mobileno);
        if (!notEmpty) {
            Toast.makeText(this, getString(R.string.error_account_no_phone), Toast.LENGTH_LONG).show();
            return false;
        }
        if (!availLng) {
            Toast.makeText(this, getString(R.string.error_account_error_phone), Toast.LENGTH_LONG).show();
            return false;
        }
        return notEmpty && availLng;
    }

    /**
     * 身份证号码
     */
    protected boolean checkIdNumber(String idcard) {
        // Same pattern as checkPhone: the empty message takes priority over the invalid-number
        // message, and the final return is reached only when both checks passed.
        boolean notEmpty = StrUtil.isNotEmpty(idcard);
        boolean validate = IdcardUtils.validateCard(idcard);
        if (!notEmpty) {
            Toast.makeText(this, getString(R.string.insurance_addmod_idcard_hint0), Toast.LENGTH_LONG).show();
            return false;
        }
        if (!validate) {
            Toast.makeText(this, getString(R.string.insurance_data_err_idcard), Toast.LENGTH_LONG).show();
            return false;
        }
        return notEmpty && validate;
    }

    /**
     * 发送短信前先进行确认
     */
    private void sendSMSCode(final String phoneno, final String idNumber, final String captcha) {

        // The confirm dialog shows the target number and cannot be dismissed by tapping outside;
        // cancelling sends nothing and leaves the code button clickable.
        new MaterialDialog.Builder(this)
                .title(R.string.activity_register_getcode)
                .content(getResources().getString(R.string.activity_register_sendto) + phoneno)
                .positiveText(R.string.action_confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        getVerify(phoneno, idNumber, captcha);
                        dialog.dismiss();
                    }
                })
                .negativeText(R.string.action_cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .cancelable(false)
                .show();

    }

    /**
     * 调用发送短信接口
     */
    private void getVerify(String phoneno, String idNumber, String captcha){
        // Disabled before the request so repeated taps cannot fire several SMS requests while the
        // first is pending.
        buttonGetCode.setClickable(false);
        buttonGetCode.setTextColor(getResources().getColor(R.color.main_text_color_disabled));

        NRestAdapter registerAdapter = new NRestAdapter<>(
                this,
                HttpHelper.loadBaseHttpUrl(this),
                AccountUnify.class);
        AccountUnify accountUnify = (AccountUnify) registerAdapter.create();
        if (accountUnify == null) {
            return;
        }

        // Request body: ID number, phone, the captcha verification string from the slider dialog,
        // and a fixed channel value.
        CzauthSendByMobile czauthSendEntity = new CzauthSendByMobile();
        czauthSendEntity.setIdNumber(idNumber);
        czauthSendEntity.setMobilenumber(phoneno);
        czauthSendEntity.setCaptchaVerification(captcha);
        czauthSendEntity.setChannel("A0006");

        showLoading("正在发送短信");
        accountUnify.smsByPhone(czauthSendEntity, new NCallback<String>(this, String.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, String result) {
                hideLoading();
                // The server reply is compared case-insensitively, so OK, ok and Ok all start the
                // countdown; any other reply re-enables the button and shows a toast.
                if ("OK".equalsIgnoreCase(result)) {
                    // 获取验证串成功，开始倒计时
                    timer = new Timer();
                    timerTask = new TimerTask() {

                        int time = allTime;
                        @Override
                        public void run() {
                            Message msg = new Message();
                            // Sends the current value, then decrements it; after sending 0 the
                            // value is -1, so the task cancels itself and no further messages
                            // follow.
                            msg.what = time--;
                            handler.sendMessage(msg);
                            if (time < 0) {
                                cancel();
                            }
                        }
                    };
                    // Zero initial delay, so the button shows 重新发送(60) at once and then drops by
                    // one every 1000 ms.
                    timer.schedule(timerTask, 0, 1000);
                } else {
                    // 获取验证码失败
                    buttonGetCode.setClickable(true);
                    buttonGetCode.setTextColor(getResources().getColor(R.color.gray_orginal));
                    Toast.makeText(RegisterActivity.this, R.string.activity_login_push_not_available, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String message, Throwable throwable) {
                buttonGetCode.setClickable(true);
                buttonGetCode.setTextColor(getResources().getColor(R.color.gray_orginal));
                hideLoading();
                // 提示错误信息
                if (errorCode > -10 && errorCode < 10 && StrUtil.isNotEmpty(message)) {
                    Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_LONG).show();
                }
                LogUtil.e(RegisterActivity.class, message);
            }
        });

    }

    /**
     * 推荐码
     */
    private void showRecommendDialog() {
        // The Dialog and its window size, gravity and alpha are set up only on the first call;
        // later calls reuse the same Dialog.
        if (dialogRecommend == null) {
            dialogRecommend = new Dialog(this, R.style.no_title_dialog_bg);
            dialogRecommend.setCanceledOnTouchOutside(false);

            Window window = dialogRecommend.getWindow();
            final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.alpha = 1.0f;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }

        // Inflating the layout on every call gives fresh views, so the lookups and listeners below
        // are redone each time the dialog opens.
        dialogRecommend.setContentView(R.layout.view_dialog_recommend_code);

        editTextRecommend = (EditText) dialogRecommend.findViewById(R.id.editTextRecommend);
        // 显示上次输入
        if (StrUtil.isNotEmpty(recommendCode)) {
            editTextRecommend.setText(recommendCode);
            editTextRecommend.setSelection(recommendCode.length());
        }
        editTextRecommend.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, such as the keyboard's done key, confirms the entry exactly
                // like the OK button does.
                recommendCode = editTextRecommend.getText().toString().trim();
                dialogRecommend.dismiss();
                RegisterActivity.this.hideInputMethod();
                refreshRecommend();
                return true;
            }
        });

        Button buttonPwdCancel = (Button) dialogRecommend.findViewById(R.id.buttonPwdCancel);
        buttonPwdCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves recommendCode as it was; only OK and an editor action store the
                // typed text.
                dialogRecommend.dismiss();
                RegisterActivity.this.hideInputMethod();
            }
        });

        Button buttonPwdOkay = (Button) dialogRecommend.findViewById(R.id.buttonPwdOkay);
        buttonPwdOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recommendCode = editTextRecommend.getText().toString().trim();
                dialogRecommend.dismiss();
                RegisterActivity.this.hideInputMethod();
                refreshRecommend();
            }
        });

        dialogRecommend.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Focus is requested 200 ms after the dialog appears so the EditText is attached
                // before it gains focus.
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        editTextRecommend.requestFocus();
                        editTextRecommend.setFocusableInTouchMode(true);
                    }
                };
                handler.postDelayed(runnable, 200);
            }
        });

        dialogRecommend.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // After any dismissal the keyboard is hidden and the label refreshed again after
                // 200 ms, so OK refreshes the label twice; both calls produce the same text.
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        RegisterActivity.this.hideInputMethod();
                        refreshRecommend();
                    }
                };
                handler.postDelayed(runnable, 200);
            }
        });


        // Asks the window to show the keyboard as soon as the dialog appears.
        dialogRecommend.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialogRecommend.show();

    }

    /**
     * 刷新推荐码
     */
    private void refreshRecommend() {
        // A non-empty code is shown after a prefix, e.g. a code ABC123 appears as that prefix
        // followed by ABC123; an empty code restores the default invitation text.
        if (textViewRecommend != null) {
            if (StrUtil.isNotEmpty(recommendCode)) {
                textViewRecommend.setText(getString(R.string.activity_register_recommend_code) + recommendCode);
            } else {
                textViewRecommend.setText(getString(R.string.activity_register_recommend));
            }
        }
    }

    /**
     * 发送验证码之前进行滑动验证
     */
    private void showCaptchaDialog(final String mobileNo, final String idNumber) {
        // The listener is replaced on every call, so the captured phone and ID are always those of
        // the latest tap.
        blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
            @Override
            public void onResultsClick(final String inCaptcha) {
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        sendSMSCode(mobileNo, idNumber, inCaptcha);
                    }
                };
                // The confirm dialog opens 1.2 seconds after the captcha result, giving the
                // captcha dialog time to finish before the next dialog shows.
                handler.postDelayed(runnable, 1200);
            }
        });
        blockPuzzleDialog.show();
    }

    /**
     * 提交注册信息之前检查用户输入的内容是否正确
     */
    private boolean checkParams(){

        // Fields are checked top to bottom and the first failure shows one toast and returns
        // false, so only one error is reported per tap.
        String name = editTextName.getText().toString().trim(); // 姓名
        if (StrUtil.isEmpty(name)) {
            Toast.makeText(this, getString(R.string.activity_register_name_hint), Toast.LENGTH_LONG).show();
            return false;
        }
        String idCard = editTextIDCard.getText().toString().toUpperCase().trim(); // 身份证号
        if (StrUtil.isEmpty(idCard)) {
            Toast.makeText(this, getString(R.string.insurance_addmod_idcard_hint0), Toast.LENGTH_LONG).show();
            return false;
        }
        if (!IdcardUtils.validateCard(idCard)) {
            Toast.makeText(this, getString(R.string.insurance_data_err_idcard), Toast.LENGTH_LONG).show();
            return false;
        }
        String mobile = editTextPhoneNo.getText().toString().trim(); // 手机号
        if (!checkPhone(mobile)) {
            return false;
        }
        // The existing emptiness check here gives a separate missing-code message before the
        // format check below.
        String smsCode = editTextPhoneSMS.getText().toString().trim(); // 验证码
        if (!StrUtil.isNotEmpty(smsCode)) {
            Toast.makeText(this, getString(R.string.error_account_no_verify), Toast.LENGTH_LONG).show();
            return false;
        }
        // The SMS code must be non-empty and must pass isExactLengthNum with length 6 before
        // registration can be submitted.
        if (!StrUtil.isExactLengthNum(smsCode, 6)) {
            Toast.makeText(this, getString(R.string.error_account_error_verify), Toast.LENGTH_LONG).show();
            return false;
        }
        // Both passwords are trimmed before comparison, so leading or trailing spaces are dropped;
        // abc plus a space and abc count as equal.
        String password = editTextPwd.getText().toString().trim(); // 密码
        String passwordConfirm = editTextPwdConfirm.getText().toString().trim(); // 确认密码
        if (!StrUtil.isNotEmpty(password)) {
            Toast.makeText(this, getString(R.string.error_account_no_pwd), Toast.LENGTH_LONG).show();
            return false;
        }
        if (!StrUtil.isNotEmpty(passwordConfirm)) {
            Toast.makeText(this, getString(R.string.error_account_no_repwd), Toast.LENGTH_LONG).show();
            return false;
        }
        if (!password.equals(passwordConfirm)) {
            Toast.makeText(this, getString(R.string.error_account_diff_pwd), Toast.LENGTH_LONG).show();
            return false;
        }
        // Strength rules are applied only after the two entries match, so a mismatch is reported
        // before a weak password.
        if (!PasswordUtil.isPasswordSafe(password)) {
            Toast.makeText(this, getString(R.string.error_account_rule_pwd), Toast.LENGTH_LONG).show();
            return false;
        }
        // A null checkbox skips the agreement requirement rather than failing it.
        if (checkBoxRead != null && !checkBoxRead.isChecked()) {
            Toast.makeText(this, getString(R.string.error_account_agreement), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * 注册信息确认
     */
    private void showInfoConfirmDialog() {
        // Fields are re-read here instead of being passed from checkParams, so the prompt shows
        // what is currently in the views.
        super.hideInputMethod();
        final String name = editTextName.getText().toString().trim(); // 姓名
        final String idCard = editTextIDCard.getText().toString().toUpperCase().trim(); // 身份证号
        final String mobile = editTextPhoneNo.getText().toString().trim(); // 手机号

        PromptDialog promptDialog = new PromptDialog(RegisterActivity.this) {
            @Override
            protected void dialogCallback() {
                // Registration starts only from the prompt's confirm callback.
                doRegister();
            }
        };
        promptDialog.showPromptDialog(name, idCard, mobile);

    }

    /**
     * 开始注册
     */
    private void doRegister(){
        // Values are read again at submission time with the same trimming and uppercasing as
        // checkParams, so the validated and submitted values match.
        final String name = editTextName.getText().toString().trim(); // 姓名
        final String idCard = editTextIDCard.getText().toString().toUpperCase().trim(); // 身份证号
        final String mobile = editTextPhoneNo.getText().toString().trim(); // 手机号
        final String smsCode = editTextPhoneSMS.getText().toString().trim(); // 验证码
        final String password = editTextPwd.getText().toString().trim(); // 密码

        final BaseUser baseUser = new BaseUser();
        baseUser.setUsername(name);
        baseUser.setIdNumber(idCard);
        baseUser.setPhone(mobile);
        // The request always carries a fixed insurance-type flag and code, independent of
        // siTypeEntity.
        baseUser.setSitype(false);
        baseUser.setSiTypeCode("999999999");
        // Only the encrypted password is placed in BaseUser; the plain text stays local to this
        // method.
        baseUser.setPassword(PasswordUtil.encryptByRSA(password));
        // An empty recommend code is left out rather than sent as an empty string.
        if (StrUtil.isNotEmpty(recommendCode)) {
            baseUser.setRecommendCode(recommendCode);
        }

        // 获取设备标识
        String deviceId = NetworkUtil.getIMEIOrUuid(this);

        //获取类
        NRestAdapter registerAdapter = new NRestAdapter<>(
                this,
                HttpHelper.loadBaseHttpUrl(this),
                AccountUnify.class);
        AccountUnify accountUnify = (AccountUnify) registerAdapter.create();
        if (accountUnify == null) {
            return;
        }
        showLoading("正在注册");
        accountUnify.registWithDevice(smsCode, deviceId, baseUser, new NCallback<String>(RegisterActivity.this, String.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, String statusMessage) {
                hideLoading();
                // On OK the login is started through LoginModel with the ID number and the value
                // stored by setPassword above, then the screen closes without waiting for the
                // login result.
                if ("OK".equalsIgnoreCase(statusMessage)) {
                    // 注册成功，直接登录
                    LoginModel.Instance(getApplicationContext()).doLoginBackend(baseUser.getIdNumber(), baseUser.getPassword());
                    Toast.makeText(RegisterActivity.this, R.string.activity_register_success, Toast.LENGTH_LONG).show();
                    RegisterActivity.this.finish();
                } else {
                    // 提示注册失败
                    Toast.makeText(RegisterActivity.this, getResources().getString(R.string.activity_register_fail), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String message, Throwable throwable) {
                hideLoading();
                // 注册失败处理..
                if (errorCode == 1516) {
                    // 弹窗展示错误信息
                    showErrorDialog(message);
                } else {
                    Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_LONG).show();
                }
                LogUtil.e(RegisterActivity.class, message);
            }
        });

    }

    /**
     * Shows a server message in a dialog that closes only through its confirm button.
     */
    private void showErrorDialog(String message) {

        new MaterialDialog.Builder(this)
                .title(R.string.action_warmly)
                .content(message)
                .positiveText(R.string.action_confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .cancelable(false)
                .show();

    }

    /**
     * Guarded by isShow so a second call while loading does not show the dialog again.
     */
    public void showLoading(String msg){
        if (loadingDialog != null && !loadingDialog.isShow()) {
            loadingDialog.showLoading(msg);
        }
    }

    /**
     * Safe to call from both success and failure callbacks, since it does nothing when the dialog
     * is not showing.
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShow()) {
            loadingDialog.hideLoading();
        }
    }

    /**
     * Every exit path, including the toolbar back button and successful registration, hides the
     * keyboard before the activity closes.
     */
    @Override
    public void finish() {
        super.hideInputMethod();
        super.finish();
    }

    /**
     * Cancelling both the Timer and its task stops the countdown thread, so it no longer sends
     * messages to the Handler after the views are gone.
     */
    @Override
    protected void onDestroy() {
        // 销毁timer
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if(timerTask!=null) {
            timerTask.cancel();
            timerTask = null;
        }
        super.onDestroy();
    }

}
