// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk.modelpay.PayResp): WeChat's answer to
// a payment request.
package com.tencent.mm.opensdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String prepayId;

    public PayResp(Bundle b) {
        errCode = b.getInt("_wxapi_baseresp_errcode");
        errStr = b.getString("_wxapi_baseresp_errstr");
        prepayId = b.getString("_wxapi_payresp_prepayid");
    }

    @Override
    public int getType() {
        return PayReq.COMMAND_PAY_BY_WX;
    }
}
