/*
 * Submits a real-name check (name plus document number) to a remote service through JMASRequest
 * and reports the outcome to a RealCallBack. Document type "1" goes to one endpoint with each
 * field AES-encrypted into its own header; any other type goes to a second endpoint with a
 * timestamp, an MD5 signature and one encrypted JSON payload. Both routes turn the reply into
 * onSuccess("认证成功", "") or onFail with the server's msg or a default text.
 */
package com.eldero.android.utils;

import com.eldero.android.JMASRequest;
import com.eldero.android.utils.http.callback.RequestCallBack;
import com.eldero.android.utilslibrary.EncryptUtils;
import com.eldero.android.utilslibrary.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameUtils {

    private static RealNameUtils instance;

    private RealNameUtils() {
    }

    /**
     * The instance is made on the first call and reused afterwards; the class has no other fields,
     * so it keeps no state between checks.
     */
    public static RealNameUtils getInstance() {

        if (instance == null) {
            instance = new RealNameUtils();
        }
        return instance;
    }

    public void setRealName(String idcard, String name,String papersType,String nationality,String passCardid, String startTime, String endTime, final RealCallBack callBack) {
        // papersType must not be null, since equals is called on it; any value other than "1"
        // takes the signed branch.
        if(papersType.equals("1")){
            Map<String, String> headers = new HashMap<>();
            headers.put("idcard", AesUtil.encrypt(idcard,"YOUR_AES_KEY"));
            headers.put("name", AesUtil.encrypt(name,"YOUR_AES_KEY"));
            headers.put("appid", AesUtil.encrypt(Constant.NAME_APPID,"YOUR_AES_KEY"));
            JMASRequest.createSigh("khdzyjk", "getrealNameAuthF", headers, new RequestCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // optString turns a numeric 200 into "200", so either form counts as
                        // success; a missing code gives "" and leads to onFail.
                        if (object.optString("code").equals("200")) {
                            if (callBack != null) callBack.onSuccess("认证成功", "");
                        } else {
                            if (callBack != null) callBack.onFail(object.optString("msg", "认证失败"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callBack != null) callBack.onFail("认证失败");
                    }
                }

                @Override
                public void onFail(int errorNo, String strMsg) {
                    // The transport error number and message are dropped; callers only ever see
                    // the generic text.
                    if (callBack != null) callBack.onFail("认证失败");
                }
            });
        }else {
            //带签名的参数【时间戳】
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            // A 14-digit local-time stamp; the same string goes into the sign and the time header,
            // so both sides hash the same value.
            String time = simpleDateFormat.format(new Date(System.currentTimeMillis()));
            // The signature is the MD5 of appmark, secret and time joined with no separator.
            String sign =  EncryptUtils.encryptMD5ToString("YOUR_APPMARK"+ "YOUR_APP_SECRET" +time);
            //加密的参数
            String params = "";
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name",name);
                jsonObject.put("papersNumber",idcard);
                jsonObject.put("papersType",papersType);
                // Optional fields are added only when non-empty, so the payload leaves these keys
                // out instead of sending empty values.
                if(!StringUtils.isEmpty(nationality)) jsonObject.put("nationality",nationality);
                if(!StringUtils.isEmpty(passCardid)) jsonObject.put("passCardid",passCardid);
                if(!StringUtils.isEmpty(startTime)) jsonObject.put("startTime",startTime);
                if(!StringUtils.isEmpty(endTime)) jsonObject.put("endTime",endTime);
                // The whole JSON object is encrypted with the app secret and sent as a single
                // params header.
                params = CryptoUtils.encrypt("YOUR_APP_SECRET",jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            Map<String, String> headers = new HashMap<>();
            headers.put("appmark","YOUR_APPMARK");
            headers.put("time",time);
            headers.put("sign",sign);
            headers.put("servicename","realNameAuth");
            headers.put("params",params);
            JMASRequest.createSighs("jisjkzy", "jisapiInterface", headers, new RequestCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // This endpoint signals success with retcode "000000"; a missing retcode
                        // defaults to "" and is treated as failure.
                        if (object.optString("retcode","").equals("000000")) {
                            if (callBack != null) callBack.onSuccess("认证成功", "");
                        } else {
                            if (callBack != null) callBack.onFail(object.optString("msg", "认证失败"));
                        }
                    } catch (JSONException e) {
                        if (callBack != null) callBack.onFail("认证失败");
                    }
                }

                @Override
                public void onFail(int errorNo, String strMsg) {
                    if (callBack != null) callBack.onFail("认证失败");
                }
            });
        }
    }

    /**
     * Sends the same AES-header request and applies the same reply handling as the papersType "1"
     * branch of setRealName, without taking a document type.
     */
    public void setRealNameCard(String idcard, String name, final RealCallBack callBack) {
        Map<String, String> headers = new HashMap<>();
        headers.put("idcard", AesUtil.encrypt(idcard,"YOUR_AES_KEY"));
        headers.put("name", AesUtil.encrypt(name,"YOUR_AES_KEY"));
        headers.put("appid", AesUtil.encrypt(Constant.NAME_APPID,"YOUR_AES_KEY"));
        JMASRequest.createSigh("khdzyjk", "getrealNameAuthF", headers, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optString("code").equals("200")) {
                        if (callBack != null) callBack.onSuccess("认证成功", "");
                    } else {
                        if (callBack != null) callBack.onFail(object.optString("msg", "认证失败"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack != null) callBack.onFail("认证失败");
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                if (callBack != null) callBack.onFail("认证失败");
            }
        });
    }
}
