/*
 * Starts a WeChat payment for an order. The order type and id are posted to the backend with
 * persisted cookies to get prepay parameters. Those parameters are then handed to the WeChat open
 * SDK as a PayReq. Request failures are logged, shown as a toast for some codes and reported
 * through onPayError; subclasses supply the result hooks, which PayManager.callback also calls.
 */
package com.belvalin.ybtproduct.payment.wechat;

import android.content.Context;
import android.widget.Toast;

import com.fasterxml.jackson.core.type.TypeReference;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.base.utils.LogUtil;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.core.net.cookie.PersistentCookieStore;
import com.belvalin.ybtproduct.function.payment.payment.data.OrderType;
import com.belvalin.ybtproduct.payment.utils.PayAgent;
import com.belvalin.ybtproduct.payment.wechat.data.WxMpPrepayIdAppResponse;

import java.util.List;

import retrofit.client.Header;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * 微信支付
 */
public abstract class WechatPayAgent extends PayAgent {

    public WechatPayAgent(Context context) {
        this.context = context;
    }

    /**
     * Created anew for each payment in pay().
     */
    private IWXAPI api;
    private Context context;

    @Override
    public void getParamsAndPay(final String orderId, final OrderType orderType) {
        // Persisted cookies go with the request, so the backend sees the stored session.
        PersistentCookieStore cookieStore = new PersistentCookieStore(context);
        FetchWechatPay service = new NRestAdapter<>(context, HttpHelper.loadBaseHttpUrl(context), FetchWechatPay.class)
                .setCookie(cookieStore)
                .create();
        // When no service can be built, nothing is requested and no hook is called.
        if (service == null) return;
        service.getParams(orderType, orderId, new NCallback<WxMpPrepayIdAppResponse>(context,
                new TypeReference<WxMpPrepayIdAppResponse>() {
                }) {

            @Override
            public void onSuccess(int statusCode, List<Header> headers, WxMpPrepayIdAppResponse t) {
                // A null body starts no payment and calls no hook.
                if (t != null) {
                    pay(t);
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int rcode, String description, Throwable t) {
                // Only codes -9 to 9 with a non-empty description show a toast, e.g. rcode 3 with
                // "timeout" shows one but rcode 10 does not; the error hook is called either way.
                if (rcode > -10 && rcode < 10 && StrUtil.isNotEmpty(description)) {
                    Toast.makeText(WechatPayAgent.this.context, description, Toast.LENGTH_LONG).show();
                }
                LogUtil.e(WechatPayAgent.class, description);

                onPayError(description);
            }
        });
    }

    public abstract void onPaySuccess(String resultNotes);//支付生效

    public abstract void onPayToConfirm(String resultNotes);//缺省方法

    public abstract void onPayError(String resultNotes);//支付失败,resultNotes为错误信息

    public abstract void onPayCancel(String resultNotes);//支付取消

    /**
     * Registers the response's app id with the SDK, then copies each prepay field into a PayReq;
     * the response's ext value becomes packageValue.
     */
    private void pay(WxMpPrepayIdAppResponse resp) {
        api = WXAPIFactory.createWXAPI(context, null);
        if (api != null) {
            api.registerApp(resp.getAppid());
            PayReq request = new PayReq();
            request.appId = resp.getAppid();
            request.partnerId = resp.getPartnerid();
            request.prepayId = resp.getPrepayid();
            request.packageValue = resp.getExt();
            request.nonceStr = resp.getNoncestr();
            request.timeStamp = resp.getTimestamp();
            request.sign = resp.getSign();
            api.sendReq(request);
        }
    }

    /**
     * 微信to后台
     */
    public interface FetchWechatPay {
        /**
         * The order type fills the {orderType} segment as text and the order id fills {orderId}.
         */
        @POST("/wxpay/getWxPayForApp/{orderType}/{orderId}.do")
        void getParams(@Path("orderType")OrderType orderType, @Path("orderId") String orderId, NCallback<WxMpPrepayIdAppResponse> cb);//取微信配置参数
    }
}
