package com.belvalin.ybtproduct.epay.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.base.utils.LogUtil;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.core.net.cookie.PersistentCookieStore;
import com.belvalin.ybtproduct.epay.EpayApplyActivity;
import com.belvalin.ybtproduct.epay.EpayWebviewActivity;
import com.belvalin.ybtproduct.epay.net.EpayNetOperate;
import com.belvalin.ybtproduct.function.account.LoginAgent;
import com.belvalin.ybtproduct.function.account.LoginManager;
import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;
import com.belvalin.ybtproduct.insurance.utils.DefaultInsuranceAgent;
import com.belvalin.ybtproduct.insurance.utils.InsuranceUtils;

import java.util.List;

import retrofit.client.Header;

/**
 * 医保电子凭证入口：登录后，未激活的人员进入申领页（EpayApplyActivity），
 * 已激活的人员打开凭证二维码页（startEpay）或凭证首页（startHome）。
 * 未指定人员时取本人。
 */
public class EpayUtil {

    private final Context context;
    private final PersonInfoEntity personInfo;

    public EpayUtil(Context context) {
        this(context, null);
    }

    public EpayUtil(Context context, PersonInfoEntity personInfo) {
        this.context = context;
        this.personInfo = personInfo;
    }

    /** 申领或出示电子凭证 */
    public void startEpay() {
        start(false);
    }

    /** 电子凭证首页 */
    public void startHome() {
        start(true);
    }

    private void start(final boolean home) {
        LoginManager.run(context, new LoginAgent(2) {
            @Override
            public void execute() {
                if (personInfo != null) {
                    route(personInfo, home);
                    return;
                }
                new DefaultInsuranceAgent(context) {
                    @Override
                    protected void onGetDataSuccess(PersonInfoEntity personInfoEntity) {
                        PersonInfoEntity self = InsuranceUtils.getSelf(context);
                        if (self != null) {
                            route(self, home);
                        }
                    }

                    @Override
                    protected void onGetDataError(int statusCode, List<Header> headers, int errorCode, String msg, Throwable t) {
                        LogUtil.e(EpayUtil.class.getSimpleName(), msg);
                    }
                }.getData();
            }
        });
    }

    private void startActivity(Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void route(final PersonInfoEntity person, boolean home) {
        if (!person.isAuth()) {
            Intent intent = new Intent(context, EpayApplyActivity.class);
            intent.putExtra("PersonInfoEntity", person);
            startActivity(intent);
            return;
        }
        EpayNetOperate operate = new NRestAdapter<>(context, HttpHelper.loadBaseHttpUrl(context), EpayNetOperate.class)
                .setCookie(new PersistentCookieStore(context)).create();
        if (operate == null) {
            return;
        }
        NCallback<String> callback = new NCallback<String>(context, String.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, String url) {
                if (StrUtil.isEmpty(url)) {
                    return;
                }
                Intent intent = new Intent(context, EpayWebviewActivity.class);
                intent.putExtra(EpayWebviewActivity.HOME_PAGE, url);
                intent.putExtra(EpayWebviewActivity.TITLE_TYPE, 0);
                intent.putExtra(EpayWebviewActivity.PERSON_INFO, person);
                startActivity(intent);
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String message, Throwable throwable) {
                if (errorCode > -10 && errorCode < 10 && StrUtil.isNotEmpty(message)) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
                LogUtil.e(EpayUtil.class.getSimpleName(), message);
            }
        };
        if (home) {
            operate.getHomeURL(person.getId(), callback);
        } else {
            operate.getQrCodeURL(person.getId(), callback);
        }
    }
}
