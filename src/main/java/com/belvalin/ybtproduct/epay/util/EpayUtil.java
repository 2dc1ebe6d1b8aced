package com.belvalin.ybtproduct.epay.util;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.function.account.LoginAgent;
import com.belvalin.ybtproduct.function.account.LoginManager;
import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;
import com.belvalin.ybtproduct.insurance.utils.DefaultInsuranceAgent;

import java.util.List;

import retrofit.client.Header;

/**
 * Opens the medical e-voucher (医保电子凭证) behind login: for the given person, or else the
 * account's default insured person. A person not yet authorised goes to the application screen
 * (EpayApplyActivity, extra "PersonInfoEntity"); an authorised one to the e-voucher page
 * (EpayWebviewActivity). The two screens are the services part's; they are named by class name
 * here.
 */
public class EpayUtil {

    static final String EPAY_APPLY = "com.belvalin.ybtproduct.epay.EpayApplyActivity";
    static final String EPAY_WEBVIEW = "com.belvalin.ybtproduct.epay.EpayWebviewActivity";
    /** The e-voucher home, the page the e-voucher H5 lands on once activated. */
    static final String EPAY_HOME = "https://ybj.jszwfw.gov.cn/localcfc-web/#/homeMenu";

    private final Context context;
    private final PersonInfoEntity person;

    public EpayUtil(Context context) {
        this(context, null);
    }

    public EpayUtil(Context context, PersonInfoEntity person) {
        this.context = context;
        this.person = person;
    }

    /** The e-voucher: apply for it, or show it once applied. */
    public void startEpay() {
        withPerson(false);
    }

    /** The e-voucher page of the default person (applying first if needed). */
    public void startHome() {
        withPerson(true);
    }

    private void withPerson(final boolean home) {
        LoginManager.run(context, new LoginAgent(2) {
            @Override
            public void execute() {
                if (person != null) {
                    open(person, home);
                    return;
                }
                new DefaultInsuranceAgent(context) {
                    @Override
                    protected void onGetDataSuccess(PersonInfoEntity data) {
                        open(data, home);
                    }

                    @Override
                    protected void onGetDataError(int statusCode, List<Header> headers, int errorCode, String reason, Throwable e) {
                        if (StrUtil.isNotEmpty(reason)) {
                            Toast.makeText(context, reason, Toast.LENGTH_LONG).show();
                        }
                    }
                }.getData();
            }
        });
    }

    private void open(PersonInfoEntity data, boolean home) {
        if (data == null) {
            return;
        }
        Intent intent = new Intent();
        if (!data.isAuth()) {
            intent.setClassName(context, EPAY_APPLY);
            intent.putExtra("PersonInfoEntity", data);
        } else {
            intent.setClassName(context, EPAY_WEBVIEW);
            intent.putExtra("HOME_PAGE_HTML", EPAY_HOME);
            intent.putExtra("HOME_PAGE_TITLE", home ? 1 : 0);
            intent.putExtra("HOME_PAGE_PERSON", data);
        }
        context.startActivity(intent);
    }
}
