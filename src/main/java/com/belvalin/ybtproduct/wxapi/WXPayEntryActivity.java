package com.belvalin.ybtproduct.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belvalin.ybtproduct.payment.utils.PayManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果：交给 PayManager 回调当前支付代理
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == PayReq.COMMAND_PAY_BY_WX) {
            int result;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                result = PayManager.PAY_RESULT_SUCCESS;
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                result = PayManager.PAY_RESULT_CANCEL;
            } else {
                result = PayManager.PAY_RESULT_ERROR;
            }
            PayManager.callback(this, result, resp.errStr);
        }
        finish();
    }
}
