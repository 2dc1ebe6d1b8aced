package com.belvalin.ybtproduct.ecard.util;

import android.content.Context;
import android.widget.Toast;

import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.base.utils.LogUtil;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.core.net.cookie.PersistentCookieStore;
import com.belvalin.ybtproduct.ecard.data.IsSignableResponse;
import com.belvalin.ybtproduct.ecard.net.EcardNetOperate;
import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;

import java.util.List;

import retrofit.client.Header;

/**
 * 电子社保卡渠道选择：服务端判断人员可经 ESSC SDK 签发时走 onBuFlow，否则走本地密码流程 onLocalFlow。
 */
public abstract class ECardRouter {

    private final Context context;
    private final PersonInfoEntity personInfo;

    public ECardRouter(Context context, PersonInfoEntity personInfo) {
        this.context = context;
        this.personInfo = personInfo;
    }

    public void startRouter() {
        EcardNetOperate operate = new NRestAdapter<>(context, HttpHelper.loadBaseHttpUrl(context), EcardNetOperate.class)
                .setCookie(new PersistentCookieStore(context)).create();
        if (operate == null) {
            return;
        }
        operate.isSignable(personInfo, new NCallback<IsSignableResponse>(context, IsSignableResponse.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, IsSignableResponse response) {
                if (response != null && Boolean.TRUE.equals(response.getSignable())) {
                    onBuFlow();
                } else {
                    onLocalFlow();
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String message, Throwable throwable) {
                if (errorCode > -10 && errorCode < 10 && StrUtil.isNotEmpty(message)) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
                LogUtil.e(ECardRouter.class.getSimpleName(), message);
            }
        });
    }

    /** 电子社保卡签发渠道（ESSC SDK） */
    protected abstract void onBuFlow();

    /** 本地电子社保卡（六位密码） */
    protected abstract void onLocalFlow();
}
