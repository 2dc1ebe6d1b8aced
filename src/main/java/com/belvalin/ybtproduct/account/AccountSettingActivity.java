/*
 * Account settings screen that shows the logged-in user's name, masked ID number and phone, the
 * real-name status of the user's own insured-person record, and a gesture-lock switch with its
 * settings and reset rows. onCreate runs initView, initData and initEvent in that order; initEvent
 * starts getInsurance, whose callback fills personInfo, and the auth, phone and name handlers do
 * nothing until it is set. Most actions are wrapped in a LoginAgent and handed to
 * LoginManager.run. Child-screen results arrive through onActivityResult or, when the bus is
 * registered below Lollipop, through onAgentEvent, and both feed processActivityResult. The screen
 * also drives e-card binding and unbinding through EsscSDK and account closing, which for l2 users
 * first needs the camera permission and a liveness check.
 */
package com.belvalin.ybtproduct.account;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.belvalin.ybtproduct.base.utils.JsonUtil;
import com.squareup.otto.Subscribe;
import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.base.ui.DrugLoadingDialog;
import com.belvalin.ybtproduct.base.utils.BusProvider;
import com.belvalin.ybtproduct.base.utils.LogUtil;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.base.utils.StringUtil;
import com.belvalin.ybtproduct.city.utils.CityUtils;
import com.belvalin.ybtproduct.core.net.cookie.PersistentCookieStore;
import com.belvalin.ybtproduct.core.ui.activity.SiActivity;
import com.belvalin.ybtproduct.ecard.LocalEcardInfoActivity;
import com.belvalin.ybtproduct.ecard.data.ECardSignDto;
import com.belvalin.ybtproduct.ecard.data.EsscResultData;
import com.belvalin.ybtproduct.ecard.data.ValidRequest;
import com.belvalin.ybtproduct.ecard.liveutils.LiveAgent;
import com.belvalin.ybtproduct.ecard.net.EcardNetOperate;
import com.belvalin.ybtproduct.ecard.util.ECardRouter;
import com.belvalin.ybtproduct.epay.util.EpayUtil;
import com.belvalin.ybtproduct.function.account.LoginAgent;
import com.belvalin.ybtproduct.function.account.LoginManager;
import com.belvalin.ybtproduct.function.account.LoginModel;
import com.belvalin.ybtproduct.function.account.data.AuthExtra;
import com.belvalin.ybtproduct.function.actionbar.SiActionBar;
import com.belvalin.ybtproduct.gesturelock.GestureSetupActivity;
import com.belvalin.ybtproduct.gesturelock.VerifyPwdActivity;
import com.belvalin.ybtproduct.gesturelock.utils.GestureUtil;
import com.belvalin.ybtproduct.insurance.data.AgentEvent;
import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;
import com.belvalin.ybtproduct.insurance.data.PersonRelation;
import com.belvalin.ybtproduct.insurance.net.InsuranceNetOperate;
import com.belvalin.ybtproduct.insurance.utils.InsuranceUtils;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit.client.Header;

/**
 * Implements EasyPermissions.PermissionCallbacks so that EasyPermissions can report the camera
 * request made in getPermission back to this activity.
 */
public class AccountSettingActivity extends SiActivity
        implements EasyPermissions.PermissionCallbacks {

    /**
     * Request codes for startActivityForResult, matched in processActivityResult. They must stay
     * distinct from each other and from the literal codes 55 and 333 handled there.
     */
    public static final int REQUEST_CODE_MOD_PHONE = 20;

    public static final int REQUEST_CODE_MOD_NAME = 21;

    /**
     * VERIFY_SETUP leads on to GESTURE_SETUP once the password check passes. VERIFY_RESET leads to
     * a setup screen started without a result.
     */
    public static final int REQUEST_CODE_VERIFY_SETUP = 10;

    public static final int REQUEST_CODE_VERIFY_RESET = 11;

    public static final int REQUEST_CODE_GESTURE_SETUP = 12;

    /**
     * Only the camera permission is requested, and only before the liveness check that closing an
     * l2 account requires.
     */
    @SuppressWarnings( { "FieldCanBeLocal" }) private String[] permissionArray = { Manifest.permission.CAMERA };

    @SuppressWarnings( {
            "FieldCanBeLocal"
    }) private TextView textViewName, textViewIdNo, textViewAuth, textViewCurPhone;

    @SuppressWarnings( {
            "FieldCanBeLocal"
    }) private RelativeLayout layoutAuth,
            layoutModPhone, layoutModPwd, layoutModName, layoutCloseAcc, layoutGestureOnOff,
            layoutGestureSettings, layoutGestureReset;

    @SuppressWarnings( {
            "FieldCanBeLocal"
    }) private LinearLayout layoutGesture;

    @SuppressWarnings( {
            "FieldCanBeLocal"
    }) private SwitchCompat switchGesture;

    /**
     * Kept in a field so that code which sets the switch itself can detach it and attach it again,
     * which stops those changes from starting the verify or disable flow.
     */
    private CompoundButton.OnCheckedChangeListener switchListener; // compound button listener

    /**
     * One dialog is shared by every network call. Each call checks isShow before showing or hiding
     * it, so a call that starts while another is running does not show it twice.
     */
    private DrugLoadingDialog loadingDialog;

    /**
     * The user's own insured-person record. It stays null until getInsurance finds an entry with
     * relation 0. Later it is replaced by request code 55, by a successful bind, and by the e-card
     * callbacks that change it in place.
     */
    private PersonInfoEntity personInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acc_setting);
        // Registers on the bus only below Lollipop. On those versions child results are expected
        // as AgentEvent posts. onDestroy checks the same condition, so registration and
        // unregistration stay paired.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            BusProvider.getInstance().register(this);
        }
        // initView must run first because initData and initEvent use the view fields it assigns.
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            BusProvider.getInstance().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        textViewName = (TextView) findViewById(R.id.textViewName);
        textViewIdNo = (TextView) findViewById(R.id.textViewIdNo);
        layoutAuth = (RelativeLayout) findViewById(R.id.layoutAuth);
        textViewAuth = (TextView) findViewById(R.id.textViewAuth);
        layoutModPhone = (RelativeLayout) findViewById(R.id.layoutModPhone);
        textViewCurPhone = (TextView) findViewById(R.id.textViewCurPhone);
        layoutModPwd = (RelativeLayout) findViewById(R.id.layoutModPwd);
        layoutModName = (RelativeLayout) findViewById(R.id.layoutModName);
        layoutCloseAcc = (RelativeLayout) findViewById(R.id.layoutCloseAcc);
        layoutGesture = (LinearLayout) findViewById(R.id.layoutGesture);
        layoutGestureOnOff = (RelativeLayout) findViewById(R.id.layoutGestureOnOff);
        layoutGestureSettings = (RelativeLayout) findViewById(R.id.layoutGestureSettings);
        layoutGestureReset = (RelativeLayout) findViewById(R.id.layoutGestureReset);
        switchGesture = (SwitchCompat) findViewById(R.id.switchGesture);

        // Created once here and reused by getInsurance and the e-card calls.
        loadingDialog = DrugLoadingDialog.createProgrssDialog(this);
    }

    @Override
    protected void initData() {
        // The back button in the action bar only finishes the screen.
        SiActionBar.getTitleAndBackActionBar(getSupportActionBar(), new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        }, getResources().getString(R.string.accinfo_acc_setting));

        textViewName.setText(LoginModel.getLoginName());
        // The login account is shown as a masked ID number.
        textViewIdNo.setText(StringUtil.getMaskedIdNo(LoginModel.getLoginAccount()));

        // Without a stored phone the row keeps the text from the layout.
        if (StrUtil.isNotEmpty(LoginModel.getLoginPhone())) {
            textViewCurPhone.setText(StrUtil.getMaskedMobileNo(LoginModel.getLoginPhone()));
        }

        // The gesture-lock state comes from whether the account is in the gesture history. The
        // switch is set here, before initEvent attaches its listener, so this setChecked does not
        // start the verification flow.
        if (GestureUtil.containsInHistory(LoginModel.getLoginAccount())) {
            layoutGestureSettings.setVisibility(View.VISIBLE);
            layoutGestureReset.setVisibility(View.VISIBLE);
            switchGesture.setChecked(true);
        } else {
            layoutGestureSettings.setVisibility(View.GONE);
            layoutGestureReset.setVisibility(View.GONE);
            switchGesture.setChecked(false);
        }
    }

    @Override
    protected void initEvent() {
        // Starts the fetch that fills personInfo. Until its callback runs, the auth, phone and
        // name rows ignore clicks.
        getInsurance();

        layoutAuth.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Epay starts only once the own record has loaded.
                if (personInfo != null) {
                    EpayUtil epayUtil = new EpayUtil(AccountSettingActivity.this, personInfo);
                    epayUtil.startEpay();
                }
            }
        });

        layoutModPhone.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                // Each protected action is wrapped in a LoginAgent whose execute runs at
                // LoginManager's discretion. Most handlers pass 2 to the constructor; the name
                // change uses the no-argument form.
                LoginManager.run(AccountSettingActivity.this, new LoginAgent(2) {
                    @Override public void execute() {
                        // Checked inside execute, so the phone change opens only after personInfo
                        // has loaded, even if the login step succeeds.
                        if (personInfo != null) {
                            Intent i = new Intent();
                            i.setClass(AccountSettingActivity.this, ModPhoneActivity.class);
                            startActivityForResult(i, REQUEST_CODE_MOD_PHONE);
                        }
                    }
                });
            }
        });

        layoutModPwd.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // A password change needs a bound phone. Without one the user gets a toast and
                // LoginManager is never called.
                if (StrUtil.isEmpty(LoginModel.getLoginPhone())) {
                    Toast.makeText(AccountSettingActivity.this, getString(R.string.accinfo_change_phone_first),
                            Toast.LENGTH_LONG).show();
                    return;
                }

                LoginManager.run(AccountSettingActivity.this, new LoginAgent(2) {
                    @Override public void execute() {
                        Intent i = new Intent();
                        i.setClass(AccountSettingActivity.this, ModPwdActivity.class);
                        startActivity(i);
                    }
                });
            }
        });

        // 实名认证后不能修改姓名
        layoutModName.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Name changes need the loaded record, because the lock depends on its auth flag.
                if (personInfo == null) {
                    return;
                }

                // An authenticated record blocks name changes. Only unauthenticated users reach
                // ModNameActivity.
                if (personInfo.isAuth()) {
                    Toast.makeText(AccountSettingActivity.this, "已认证，不能修改姓名", Toast.LENGTH_LONG).show();
                } else {
                    LoginManager.run(AccountSettingActivity.this, new LoginAgent() {
                        @Override public void execute() {
                            Intent i = new Intent();
                            i.setClass(AccountSettingActivity.this, ModNameActivity.class);
                            startActivityForResult(i, REQUEST_CODE_MOD_NAME);
                        }
                    });
                }
            }
        });

        layoutCloseAcc.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                LoginManager.run(AccountSettingActivity.this, new LoginAgent(2) {
                    @Override public void execute() {
                        // Closing goes through a confirmation dialog. The actual close path is
                        // chosen in showCloseAccDialog.
                        showCloseAccDialog();
                    }
                });
            }
        });

        switchListener = new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LoginManager.run(AccountSettingActivity.this, new LoginAgent(2) {
                    @Override public void execute() {
                        // Turning the switch on shows the rows first and then asks for the
                        // password. If verification or setup is cancelled, processActivityResult
                        // turns the switch off again and hides the rows. Turning it off asks for
                        // confirmation first.
                        if (isChecked) {
                            layoutGestureSettings.setVisibility(View.VISIBLE);
                            layoutGestureReset.setVisibility(View.VISIBLE);
                            Intent i = new Intent();
                            i.setClass(AccountSettingActivity.this, VerifyPwdActivity.class);
                            startActivityForResult(i, REQUEST_CODE_VERIFY_SETUP);
                        } else {
                            showGestureDialog();
                        }
                    }
                });
            }
        };
        // Attached only after initData has set the starting state, for the reason given there.
        switchGesture.setOnCheckedChangeListener(switchListener);

        layoutGestureSettings.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                LoginManager.run(AccountSettingActivity.this, new LoginAgent(2) {
                    @Override public void execute() {
                        Intent i = new Intent();
                        i.setClass(AccountSettingActivity.this, GestureSetupActivity.class);
                        // Passes gestureFlg 1 and starts the screen directly, with no password
                        // check. The flows that do check the password first pass 0.
                        i.putExtra("gestureFlg", 1);
                        startActivity(i);
                    }
                });
            }
        });

        layoutGestureReset.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                LoginManager.run(AccountSettingActivity.this, new LoginAgent(2) {
                    @Override public void execute() {
                        Intent i = new Intent();
                        i.setClass(AccountSettingActivity.this, VerifyPwdActivity.class);
                        // A reset asks for the password first. Its result is handled under
                        // REQUEST_CODE_VERIFY_RESET.
                        startActivityForResult(i, REQUEST_CODE_VERIFY_RESET);
                    }
                });
            }
        });
    }

    /**
     * The annotation makes EasyPermissions call this method again once request code 10003 is
     * granted, so the code in requestPermissions below must match it. When the permission is held,
     * verifyForClose runs at once.
     */
    @AfterPermissionGranted(10003)
    private void getPermission() {
        if (EasyPermissions.hasPermissions(this, permissionArray)) {
            verifyForClose();
        } else {
            // Asks with the rationale text. Whether the system dialog appears is up to
            // EasyPermissions and the platform.
            EasyPermissions.requestPermissions(this, getString(R.string.permission_rationale_txt),
                    10003, permissionArray);
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to EasyPermissions lets it call onPermissionsGranted or onPermissionsDenied
        // and the @AfterPermissionGranted method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Left empty because the grant path goes through the annotated getPermission.
     */
    @Override public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Left empty, so a denial leaves the account open and shows no message.
     */
    @Override public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Returns false for every permission, overriding the Activity's own answer.
     */
    @Override public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        return false;
    }

    private void getInsurance() {
        // A persistent cookie store carries the session cookies with the request. If create
        // returns null, the method returns before any loading dialog is shown.
        PersistentCookieStore cookieStore = new PersistentCookieStore(this);
        InsuranceNetOperate insuranceNetClient = new NRestAdapter<>(
                this, HttpHelper.loadBaseHttpUrl(this), InsuranceNetOperate.class).setCookie(cookieStore).create();
        if (insuranceNetClient == null) {
            return;
        }

        // Shown only if not already visible. Both callbacks below hide it.
        if (loadingDialog != null && !loadingDialog.isShow()) {
            loadingDialog.showLoading(null);
        }
        insuranceNetClient.getList(
                new NCallback<List<PersonInfoEntity>>(this, new TypeReference<List<PersonInfoEntity>>() { }) {
                    @Override public void onSuccess(int statusCode, List<Header> headers,
                                                    List<PersonInfoEntity> personInfoList) {

                        // The labelled block gives the null-list case and the found case a single
                        // exit to the dialog hide below. If no entry has relation 0, personInfo
                        // and the auth text stay unchanged.
                        outer:
                        {
                            if (personInfoList == null) {
                                break outer;
                            }

                            for (PersonInfoEntity item : personInfoList) {
                                // 本人
                                if (Integer.valueOf(item.getRelation()) == 0) {
                                    personInfo = item;
                                    setAuthStatus();
                                    break outer;
                                }
                            }
                        }

                        if (loadingDialog != null && loadingDialog.isShow()) {
                            loadingDialog.hideLoading();
                        }
                    }

                    @Override public void onFailure(int statusCode, List<Header> headers, int errorCode,
                                                    String errorMessage, Throwable throwable) {
                        // Shows a toast only for error codes from -9 to 9 with a non-empty
                        // message. For example, code 3 with a message gives a toast, while code
                        // 404 is only logged. The same filter is used in every failure callback
                        // here.
                        if (errorCode > -10 && errorCode < 10 && StrUtil.isNotEmpty(errorMessage)) {
                            Toast.makeText(AccountSettingActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                        }
                        LogUtil.e(AccountSettingActivity.class, errorMessage);

                        if (loadingDialog != null && loadingDialog.isShow()) {
                            loadingDialog.hideLoading();
                        }
                    }
                });
    }

    /**
     * Has three outcomes. Authenticated with the sitype flag gives blue certified_si text.
     * Authenticated without it gives gray certified_own text. Anything else, including a null
     * personInfo, gives gray hint unauthorized text.
     */
    private void setAuthStatus() {
        if (personInfo != null && personInfo.isAuth()) {
            if (personInfo.isSitype()) {
                textViewAuth.setTextColor(getResources().getColor(R.color.blue_orginal));
                textViewAuth.setText(R.string.insurance_addmod_auth_certified_si);
            } else {
                textViewAuth.setTextColor(getResources().getColor(R.color.gray_orginal));
                textViewAuth.setText(R.string.insurance_addmod_auth_certified_own);
            }
        } else {
            textViewAuth.setTextColor(getResources().getColor(R.color.gray_hint));
            textViewAuth.setText(R.string.insurance_addmod_auth_unauthorized);
        }
    }

    /**
     * Reached when the user turns the switch off. Confirming removes the gesture history and hides
     * the rows, leaving the switch off. Cancelling puts the switch back on. The dialog cannot be
     * dismissed any other way, so the switch and the history cannot get out of step.
     */
    private void showGestureDialog() {
        new MaterialDialog.Builder(this).title(R.string.settings_gesture_onoff).content(
                R.string.settings_gesture_content).positiveText(R.string.action_confirm).onPositive(
                new MaterialDialog.SingleButtonCallback() {
                    @Override public void onClick(@NonNull MaterialDialog materialDialog,
                                                  @NonNull DialogAction dialogAction) {
                        GestureUtil.removeFromHistory(LoginModel.getLoginAccount());
                        // Both the account entry and the phone entry are removed, so a history
                        // lookup by either no longer matches.
                        GestureUtil.removeFromHistory(LoginModel.getLoginPhone());
                        layoutGestureSettings.setVisibility(View.GONE);
                        layoutGestureReset.setVisibility(View.GONE);
                        materialDialog.dismiss();
                    }
                }).negativeText(R.string.action_cancel).onNegative(
                new MaterialDialog.SingleButtonCallback() {
                    @Override public void onClick(@NonNull MaterialDialog materialDialog,
                                                  @NonNull DialogAction dialogAction) {
                        // The listener is detached while the switch is re-checked. Otherwise
                        // setChecked(true) would call it and start password verification again.
                        switchGesture.setOnCheckedChangeListener(null);
                        switchGesture.setChecked(true);
                        switchGesture.setOnCheckedChangeListener(switchListener);
                        materialDialog.dismiss();
                    }
                }).cancelable(false).show();
    }

    /**
     * Otto delivers AgentEvent here while the bus is registered. It carries a request code, a
     * result code and data, and goes through the same handler as onActivityResult.
     */
    @Subscribe public void onAgentEvent(AgentEvent e) {
        processActivityResult(e.getRequestCode(), e.getResultCode(), e.getData());
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        processActivityResult(requestCode, resultCode, data);
    }

    /**
     * Cases 55 and 333 return at once and the rest break, with the same effect because nothing
     * follows the switch. Any result other than RESULT_OK, or RESULT_CANCELED where that is
     * handled, leaves the screen as it is.
     */
    public void processActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 55:
                if (resultCode == RESULT_OK) {
                    // Code 55 replaces personInfo with the serialized record from the extra
                    // "personInfoEntity".
                    PersonInfoEntity personInfoEntity = (PersonInfoEntity) data
                            .getSerializableExtra("personInfoEntity");
                    personInfo = personInfoEntity;
                    setAuthStatus();
                }
                return;
            case 333:
                if (resultCode == RESULT_OK) {
                    PersonInfoEntity personInfoEntity = (PersonInfoEntity) data
                            .getSerializableExtra("personInfoEntity");
                    // Code 333 marks the existing record as authenticated. It copies the sitype
                    // flag only when the extra is present; otherwise the record keeps its previous
                    // flag.
                    personInfo.setAuth(true);
                    if (personInfoEntity != null) {
                        personInfo.setSitype(personInfoEntity.isSitype());
                    }
                    setAuthStatus();
                }
                return;

            case REQUEST_CODE_MOD_PHONE:
                if (resultCode == RESULT_OK) {
                    // The new phone is read back from LoginModel rather than from the result
                    // Intent.
                    if (StrUtil.isNotEmpty(LoginModel.getLoginPhone())) {
                        textViewCurPhone.setText(StrUtil.getMaskedMobileNo(LoginModel.getLoginPhone()));
                    }
                }
                break;
            case REQUEST_CODE_MOD_NAME:
                if (resultCode == RESULT_OK) {
                    // The new name is also read back from LoginModel.
                    textViewName.setText(LoginModel.getLoginName());
                }
                break;

            case REQUEST_CODE_VERIFY_SETUP:
                // After the password check, gesture setup is started for a result with flag 0, so
                // cancelling it can still turn the switch off.
                if (resultCode == RESULT_OK) {
                    Intent i = new Intent();
                    i.setClass(AccountSettingActivity.this, GestureSetupActivity.class);
                    i.putExtra("gestureFlg", 0);
                    startActivityForResult(i, REQUEST_CODE_GESTURE_SETUP);
                } else if (resultCode == RESULT_CANCELED) {
                    // A cancelled verification undoes the optimistic switch-on without calling the
                    // listener again, and hides the rows it showed.
                    switchGesture.setOnCheckedChangeListener(null);
                    switchGesture.setChecked(false);
                    switchGesture.setOnCheckedChangeListener(switchListener);
                    layoutGestureSettings.setVisibility(View.GONE);
                    layoutGestureReset.setVisibility(View.GONE);
                }
                break;

            case REQUEST_CODE_GESTURE_SETUP:
                // Only a cancel is acted on. A successful setup leaves the switch on and the rows
                // visible.
                if (resultCode == RESULT_CANCELED) {
                    switchGesture.setOnCheckedChangeListener(null);
                    switchGesture.setChecked(false);
                    switchGesture.setOnCheckedChangeListener(switchListener);
                    layoutGestureSettings.setVisibility(View.GONE);
                    layoutGestureReset.setVisibility(View.GONE);
                }
                break;

            case REQUEST_CODE_VERIFY_RESET:
                // The switch is already on during a reset, so setup is started without a result
                // and a cancel changes nothing here.
                if (resultCode == RESULT_OK) {
                    Intent i = new Intent();
                    i.setClass(AccountSettingActivity.this, GestureSetupActivity.class);
                    i.putExtra("gestureFlg", 0);
                    startActivity(i);
                }
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unused")
    private void getChannel() {
        // ECardRouter picks between two flows for personInfo. The local flow opens
        // LocalEcardInfoActivity. The other flow fetches sign parameters and hands them to
        // EsscSDK.
        ECardRouter router = new ECardRouter(this, personInfo) {
            @Override protected void onLocalFlow() {
                LocalEcardInfoActivity.startLocalEcard(AccountSettingActivity.this, personInfo);
            }

            @Override protected void onBuFlow() {
                getSignForECard();
            }
        };
        router.startRouter();
    }

    /**
     * Builds a sign request from personInfo and the current city, and passes the returned
     * parameters to EsscSDK. Its callback then binds or unbinds according to the action type.
     */
    private void getSignForECard() {
        PersistentCookieStore cookieStore = new PersistentCookieStore(this);
        final EcardNetOperate eCardNetClient = new NRestAdapter<>(this,
                HttpHelper.loadBaseHttpUrl(this), EcardNetOperate.class).setCookie(cookieStore).create();
        if (eCardNetClient == null) {
            return;
        }

        String cityId = CityUtils.getCityId(this);
        // Stores the city on the record as an int. A city id that is not numeric makes parseInt
        // throw NumberFormatException.
        personInfo.setCityId(Integer.parseInt(cityId));
        // create request dto
        ECardSignDto dto = new ECardSignDto();
        dto.setCityId(cityId);
        dto.setIdNo(personInfo.getIdCardNo());
        dto.setName(personInfo.getName());
        // State is "1" for an unauthenticated record and "2" for an authenticated one. Only the
        // "2" case sends the existing mgwId as the sign number.
        String state = "1";
        if (personInfo.isAuth()) {
            state = "2";
            dto.setSignNo(personInfo.getMgwId());
        }

        if (loadingDialog != null && !loadingDialog.isShow()) {
            loadingDialog.showLoading(null);
        }
        //noinspection unchecked
        eCardNetClient.getSign(state, "0", dto, new NCallback<String>(this, String.class) {
            @Override public void onSuccess(int statusCode, List<Header> headers, String signParams) {
                if (loadingDialog != null && loadingDialog.isShow()) {
                    loadingDialog.hideLoading();
                }
                // An empty or null response only hides the dialog. Otherwise the SDK URL is the
                // main URL, a "?" and the parameters; for example "base" and "a=1" give
                // "base?a=1".
                if (StrUtil.isNotEmpty(signParams)) {
                    // 启动 essc sdk 功能
                    EsscSDK.getInstance().startSdk(AccountSettingActivity.this,
                            Biap.getInstance().getMainUrl() + "?" + signParams, new ESSCCallBack() {
                                @Override public void onESSCResult(String result) {
                                    try {
                                        // The SDK result is decoded as JSON, and its signNo is
                                        // stored as mgwId whatever the action type. Action types
                                        // "001", "005" and "006" lead to binding, "003" leads to
                                        // unbinding, and any other type stops there. Exceptions
                                        // from decoding or from these calls are caught and only
                                        // logged.
                                        EsscResultData data = JsonUtil.decode(result, EsscResultData.class);
                                        personInfo.setMgwId(data.getSignNo());

                                        switch (data.getActionType()) {
                                            case "001":
                                            case "005":
                                            case "006":
                                                checkBindCardBu(data.getSignNo());
                                                break;
                                            case "003":
                                                unbindCardBu();
                                                break;
                                            default:
                                                break;
                                        }
                                    } catch (Exception e) {
                                        LogUtil.e(AccountSettingActivity.class, e.getMessage());
                                    }
                                }
                            });
                }
            }

            @Override public void onFailure(int statusCode, List<Header> headers, int errorCode, String errorMessage,
                                            Throwable throwable) {
                if (errorCode > -10 && errorCode < 10 && StrUtil.isNotEmpty(errorMessage)) {
                    Toast.makeText(AccountSettingActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                }
                LogUtil.e(AccountSettingActivity.class, errorMessage);

                if (loadingDialog != null && loadingDialog.isShow()) {
                    loadingDialog.hideLoading();
                }
            }
        });
    }

    /**
     * Attaches a ValidRequest carrying the sign number to personInfo and sends the whole record to
     * bindCardBu. On success the record from the server replaces personInfo, and the copies kept
     * elsewhere are updated.
     */
    private void checkBindCardBu(String signNo) {
        PersistentCookieStore cookieStore = new PersistentCookieStore(this);
        EcardNetOperate eCardNetClient = new NRestAdapter<>(this,
                HttpHelper.loadBaseHttpUrl(this), EcardNetOperate.class).setCookie(cookieStore).create();
        if (eCardNetClient == null) {
            return;
        }

        ValidRequest validRequest = new ValidRequest();
        validRequest.setSignNo(signNo);
        personInfo.setValidRequest(validRequest);
        if (loadingDialog != null && !loadingDialog.isShow()) {
            loadingDialog.showLoading(null);
        }
        // A null entity on success hides the dialog and changes nothing else.
        eCardNetClient.bindCardBu(personInfo, new NCallback<PersonInfoEntity>(this, PersonInfoEntity.class) {
            @Override public void onSuccess(int statusCode, List<Header> headers, PersonInfoEntity personInfoEntity) {
                if (loadingDialog != null && loadingDialog.isShow()) {
                    loadingDialog.hideLoading();
                }

                if (personInfoEntity != null) {
                    personInfo = personInfoEntity;
                    // 如果是已选中的参保人，则更新实名认证信息
                    if (InsuranceUtils.hasSelectedInsurance(AccountSettingActivity.this)) {
                        PersonInfoEntity item = InsuranceUtils.getInsurance(AccountSettingActivity.this);
                        if (personInfo.getId().equals(item.getId())) {
                            InsuranceUtils.saveInsurance(AccountSettingActivity.this, personInfo);
                        }
                    }

                    // 如果是本人，更新用户认证信息
                    if (String.valueOf(PersonRelation.self.ordinal()).equals(personInfo.getRelation())) {
                        LoginModel.Instance(AccountSettingActivity.this).saveUserLevel("l2");
                        LoginModel.Instance(AccountSettingActivity.this).saveAuthExtra(
                                new AuthExtra("320100001", "江苏医保"));
                        InsuranceUtils.saveSelf(AccountSettingActivity.this, personInfo);
                    }

                    // 刷新UI
                    textViewAuth.setTextColor(getResources().getColor(R.color.blue_orginal));
                    textViewAuth.setText(R.string.insurance_addmod_auth_certified_si);
                }
            }

            @Override public void onFailure(int statusCode, List<Header> headers, int errorCode, String errorMessage,
                                            Throwable throwable) {
                if (errorCode > -10 && errorCode < 10 && StrUtil.isNotEmpty(errorMessage)) {
                    Toast.makeText(AccountSettingActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                }
                LogUtil.e(AccountSettingActivity.class, errorMessage);

                if (loadingDialog != null && loadingDialog.isShow()) {
                    loadingDialog.hideLoading();
                }
            }
        });
    }

    /**
     * Asks the server to unbind the record by its id. Only the exact response "OK" counts as
     * success; any other body just hides the dialog.
     */
    private void unbindCardBu() {
        PersistentCookieStore cookieStore = new PersistentCookieStore(this);
        EcardNetOperate eCardNetClient = new NRestAdapter<>(
                this, HttpHelper.loadBaseHttpUrl(this), EcardNetOperate.class).
                setCookie(cookieStore).create();
        if (eCardNetClient == null) {
            return;
        }

        if (loadingDialog != null && !loadingDialog.isShow()) {
            loadingDialog.showLoading(null);
        }
        //noinspection unchecked
        eCardNetClient.unbindCardBu(personInfo.getId(), new NCallback<String>(this, String.class) {
            @Override public void onSuccess(int statusCode, List<Header> headers, String response) {

                if (loadingDialog != null && loadingDialog.isShow()) {
                    loadingDialog.hideLoading();
                }

                if ("OK".equals(response)) {
                    // On success the SDK is closed and the record's sign data is cleared. The
                    // clearing is then copied to the selected insurance and, for the user's own
                    // record, the level drops to l1.
                    EsscSDK.getInstance().closeSDK();
                    // 清除签约记录
                    personInfo.setAuth(false);
                    personInfo.setMgwId(null);
                    // 如果是已选中的参保人，则更新实名认证信息
                    if (InsuranceUtils.hasSelectedInsurance(AccountSettingActivity.this)) {
                        PersonInfoEntity item = InsuranceUtils.getInsurance(AccountSettingActivity.this);
                        if (personInfo.getId().equals(item.getId())) {
                            InsuranceUtils.saveInsurance(AccountSettingActivity.this, personInfo);
                        }
                    }

                    // 如果是本人，更新用户认证信息
                    if (String.valueOf(PersonRelation.self.ordinal()).equals(personInfo.getRelation())) {
                        LoginModel.Instance(AccountSettingActivity.this).saveUserLevel("l1");
                        LoginModel.Instance(AccountSettingActivity.this).saveAuthExtra(
                                new AuthExtra("320100001", "江苏医保"));
                        InsuranceUtils.saveSelf(AccountSettingActivity.this, personInfo);
                    }

                    // 刷新UI
                    textViewAuth.setTextColor(getResources().getColor(R.color.gray_hint));
                    // The label shows unauthorized directly, matching what setAuthStatus would
                    // show for a record that is not authenticated.
                    textViewAuth.setText(R.string.insurance_addmod_auth_unauthorized);
                }
            }

            @Override public void onFailure(int statusCode, List<Header> headers, int errorCode, String errorMessage,
                                            Throwable throwable) {
                if (errorCode > -10 && errorCode < 10 && StrUtil.isNotEmpty(errorMessage)) {
                    Toast.makeText(AccountSettingActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                }
                LogUtil.e(AccountSettingActivity.class, errorMessage);

                if (loadingDialog != null && loadingDialog.isShow()) {
                    loadingDialog.hideLoading();
                }
            }
        });
    }

    /**
     * Confirmation before closing. Confirming picks the path by stored user level: l2 needs the
     * camera permission and a liveness check, and the resulting token is passed to closeAccount.
     * Any other level closes with a null verification number.
     */
    private void showCloseAccDialog() {
        new MaterialDialog.Builder(this).title(R.string.accinfo_close_title).content(
                getResources().getString(R.string.accinfo_close_content)).positiveText(
                R.string.action_confirm).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                materialDialog.dismiss();

                if (LoginModel.UserLevel.l2.equals(LoginModel.readUserLevel())) {
                    getPermission();
                } else {
                    closeAccount(null);
                }
            }
        }).negativeText(R.string.action_cancel).onNegative(
                new MaterialDialog.SingleButtonCallback() {
                    @Override public void onClick(@NonNull MaterialDialog materialDialog,
                                                  @NonNull DialogAction dialogAction) {
                        materialDialog.dismiss();
                    }
                }).cancelable(false).show();
    }

    private void verifyForClose() {
        // The liveness check uses the login name and account. On success its token becomes
        // verifyNo. A cancel does nothing, so the account stays open, and errors use the same
        // toast filter as the network callbacks.
        LiveAgent liveAgent = new LiveAgent(this, LoginModel.getLoginName(), LoginModel.getLoginAccount()) {
            @Override protected void onProcessSuccess(String token, String reqId) {
                closeAccount(token);
            }

            @Override protected void onProcessCancel() {
            }

            @Override protected void onProcessError(int errorCode, String errorMessage) {
                if (errorCode > -10 && errorCode < 10 && StrUtil.isNotEmpty(errorMessage)) {
                    Toast.makeText(AccountSettingActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                }
            }
        };
        liveAgent.process();
    }

    private void closeAccount(String verifyNo) {
        // Closing is delegated to LoginModel.closeAcc. This method does not wait for or check its
        // outcome.
        LoginModel.Instance(this).closeAcc(verifyNo);

        // The Handler uses the looper of the calling thread and finishes the screen 100 ms after
        // closeAcc has been called.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 100);
    }
}
