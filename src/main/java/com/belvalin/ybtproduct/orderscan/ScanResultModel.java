/*
 * Routes a scanned code string to one of two server flows. onResult sends codes starting with "F"
 * to the clinic fee lookup and codes starting with SCAN_DWWT_PREFIX to a login-ticket check;
 * before either, NeedAuthAgent runs a check and starts the e-pay auth flow when the person still
 * needs it. A single shared instance keeps the context and a loading dialog used by both flows;
 * each request shows the dialog and both its success and failure callbacks hide it. Successful
 * results open ClinicPaymentDetailActivity or AppSiWebViewActivity.
 */
package com.belvalin.ybtproduct.orderscan;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.base.ui.DrugLoadingDialog;
import com.belvalin.ybtproduct.base.utils.LogUtil;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.core.net.cookie.PersistentCookieStore;
import com.belvalin.ybtproduct.epay.util.EpayUtil;
import com.belvalin.ybtproduct.function.account.LoginAgent;
import com.belvalin.ybtproduct.function.account.LoginManager;
import com.belvalin.ybtproduct.home.HomeActivity;
import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;
import com.belvalin.ybtproduct.insurance.utils.NeedAuthAgent;
import com.belvalin.ybtproduct.jtcweb.subs.activity.AppSiWebViewActivity;
import com.belvalin.ybtproduct.orderscan.data.CheckTicketRequest;
import com.belvalin.ybtproduct.orderscan.net.OrderScanNetOperate;
import com.belvalin.ybtproduct.paycost.clinic.ClinicPaymentDetailActivity;
import com.belvalin.ybtproduct.paycost.clinic.ClinicPaymentListActivity;
import com.belvalin.ybtproduct.paycost.clinic.data.BalanceRichInfo;

import java.util.List;

import retrofit.client.Header;

public class ScanResultModel {

    private static Context context;
    /**
     * Built once from the context given to the first getInstance call and shared by every request.
     */
    private DrugLoadingDialog loadingDialog;
    private static ScanResultModel instance;


    /**
     * 单位网厅扫码登录地址前缀（测试 / 正式）
     */
    public static final String SCAN_DWWT_PREFIX_TEST = "http://203.0.113.10:8090/hsa-mobile/#/layout/business/cw/login";
    public static final String SCAN_DWWT_PREFIX = "https://portal.example/hsa-mobile/#/layout/business/cw/login";


    private ScanResultModel(Context context) {
        this.context = context;
        loadingDialog = DrugLoadingDialog.createProgrssDialog(context);
    }


    /**
     * Only the first call constructs the instance, so the context from that call is kept and later
     * arguments are ignored.
     */
    public static ScanResultModel getInstance(Context applicationContext) {
        if (instance == null) {
            instance = new ScanResultModel(applicationContext);
        }
        return instance;
    }


    /**
     * 处理扫码结果
     */
    public void onResult(final String code) {
        // Codes that match neither prefix are also ignored.
        if (code == null) {
            return;
        }
        // Both branches run the same auth check and differ only in what runs on pass; with the
        // channel literal set to "stable", only codes starting with SCAN_DWWT_PREFIX reach the
        // second branch.
        if (code.startsWith("F")) { //门诊缴费靠F打头
            // do 门诊缴费
            new NeedAuthAgent(context) {

                @Override
                protected void onPassCheck(PersonInfoEntity personInfo) {
                    feeScan(code);
                }

                @Override
                protected void onNeedAuth(PersonInfoEntity personInfo) {
                    new EpayUtil(context, personInfo).startEpay();
                }
            }.check();

        } else if (("stable".equals("beta") && code.startsWith(SCAN_DWWT_PREFIX_TEST))
                || ("stable".equals("stable") && code.startsWith(SCAN_DWWT_PREFIX))) {
            // 测试前缀只用于 beta 渠道，正式前缀用于 stable 渠道

            // doScanLogin
            new NeedAuthAgent(context) {
                @Override
                protected void onNeedAuth(PersonInfoEntity personInfo) {
                    new EpayUtil(context, personInfo).startEpay();
                }

                @Override
                protected void onPassCheck(PersonInfoEntity personInfo) {
                    checkValidate(code);

                }
            }.check();

        }

    }

    /**
     * The text after "F" is split on '+' into mi, barCode and orgCode. For example, "FA+B+C" gives
     * mi "A", barCode "B" and orgCode "C". Codes with fewer than three fields are ignored.
     */
    private void feeScan(final String code) {
        final String[] fields = code.substring(1).split("\\+");
        if (fields.length < 3) {
            return;
        }
        // The request runs inside LoginManager.run; the fields are passed reordered, so "FA+B+C"
        // calls getScanClinic("B", "A", "C").
        LoginManager.run(context, new LoginAgent() {
            @Override
            public void execute() {
                getScanClinic(fields[1], fields[0], fields[2]);
            }
        });
    }


    //  门诊缴费
    private void getScanClinic(String barCode, String mi, String orgCode) {

        // Persisted cookies are attached to this request, while checkValidate builds its adapter
        // without them.
        final PersistentCookieStore cookieStore = new PersistentCookieStore(context);
        ClinicPaymentListActivity.PaymentClinicOperation operate = new NRestAdapter<>(context, HttpHelper.loadBaseHttpUrl(context), ClinicPaymentListActivity.PaymentClinicOperation.class)
                .setCookie(cookieStore).create();
        // If the adapter gives no operation, nothing is shown and no request is made.
        if (operate == null) {
            return;
        }
        // The dialog is shown only if not already up, so overlapping requests share one dialog.
        if (loadingDialog != null && !loadingDialog.isShow()) {
            loadingDialog.showLoading(null);
        }

        operate.getScanClinic(barCode, mi, orgCode, new NCallback<BalanceRichInfo>(context, BalanceRichInfo.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, BalanceRichInfo balanceRichInfo) {
                if (loadingDialog != null && loadingDialog.isShow()) {
                    loadingDialog.hideLoading();
                }
                // 本次缴费信息
                if (balanceRichInfo != null) {
                    Intent intent = new Intent();
                    intent.setClass(context, ClinicPaymentDetailActivity.class);
                    intent.putExtra("PersonInfo", balanceRichInfo.getPersonInfoDto());
                    intent.putExtra("HospitalInfo", balanceRichInfo.getHisHospitalEntity());
                    intent.putExtra("PaymentInfo", balanceRichInfo.getHisBalanceInfoEntity());
                    context.startActivity(intent);
                }
            }


            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String errorMessage, Throwable throwable) {
                // Only error codes from -9 to 9 with a message are shown as a toast; every failure
                // is logged and hides the dialog.
                if (errorCode > -10 && errorCode < 10) {
                    if (StrUtil.isNotEmpty(errorMessage)) {
                        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                    }
                }
                LogUtil.e(HomeActivity.class.getSimpleName(), errorMessage);
                if (loadingDialog != null && loadingDialog.isShow()) {
                    loadingDialog.hideLoading();
                }
            }
        });
    }


    private void checkValidate(final String code) {
        OrderScanNetOperate operate = new NRestAdapter<>(context, HttpHelper.loadBaseHttpUrl(context), OrderScanNetOperate.class).create();
        if (operate == null) {
            return;
        }
        if (loadingDialog != null && !loadingDialog.isShow()) {
            loadingDialog.showLoading(null);
        }
        CheckTicketRequest request = new CheckTicketRequest();
        // The whole scanned code is sent as the QR code for the server to check.
        request.setQrcode(code);
        operate.checkTicket(request, new NCallback<String>(context, String.class) {

            @Override
            public void onSuccess(int statusCode, List<Header> headers, String s) {
                if (loadingDialog != null && loadingDialog.isShow()) {
                    loadingDialog.hideLoading();
                }
                // Only a reply equal to "OK", ignoring case, goes on; any other reply ends
                // silently after the dialog is hidden.
                if (!"OK".equalsIgnoreCase(s)) {
                    return;
                }
                // The scanned code itself is opened as the page URL under a fixed title.
                AppSiWebViewActivity.startJ2CActivity(context, code, "单位网厅扫码登录", false);
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String errorMessage, Throwable throwable) {
                // As in getScanClinic, only error codes from -9 to 9 with a message reach the
                // user; every failure is logged.
                if (errorCode > -10 && errorCode < 10) {
                    if (StrUtil.isNotEmpty(errorMessage)) {
                        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                    }
                }
                LogUtil.e(HomeActivity.class.getSimpleName(), errorMessage);
                if (loadingDialog != null && loadingDialog.isShow()) {
                    loadingDialog.hideLoading();
                }
            }
        });
    }
}
