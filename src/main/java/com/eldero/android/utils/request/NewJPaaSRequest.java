/*
 * Sends a signed form request to a gateway in two chained steps and can RSA-decrypt the reply.
 * execute builds biz_content from forms, filling defaults only for missing keys, or uses a string
 * set by upForms(String). createSign posts the map to createsign.do for a sign. gateway posts the
 * signed map to gateway and passes the data field on. Both steps reuse the url field, the cached
 * bizContent and any header set earlier, so those values carry over between calls on one instance.
 */
package com.eldero.android.utils.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.utils.http.callback.RequestCallBack;
import com.eldero.android.utils.http.common.RxSchedulers;
import com.eldero.android.utils.http.observer.CallbackObserver;
import com.eldero.android.utils.http.request.BaseRequest;
import com.eldero.android.utilslibrary.EncryptUtils;
import com.eldero.android.utilslibrary.StringUtils;

import io.reactivex.Observable;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/*
 *新网关请求
 * */

public class NewJPaaSRequest extends BaseRequest {
    private final String jpaasUrl;
    private final String appId;
    private final String interfaceId;
    private final boolean decryptRSA;
    private final String secret;
    private final Map<String, Object> forms = new HashMap<>();
    /**
     * Once set through execute(head, ...), it is sent with every later request from this instance,
     * the signing call included.
     */
    private String header;
    /**
     * Null until the first execute or upForms(String). Once set, it is reused as is, so later
     * upForms(Map) or upForms(key, value) calls no longer change what is sent.
     */
    private String bizContent;

    public NewJPaaSRequest(String jpaasUrl, String appId, String interfaceId, String secret, boolean decryptRSA) {
        this.jpaasUrl = jpaasUrl;
        this.appId = appId;
        this.interfaceId = interfaceId;
        this.secret = secret;
        this.decryptRSA = decryptRSA;
    }

    /**
     * A non-empty header selects postFormHead, so both the signing and gateway requests carry it.
     */
    private Observable<String> execute(Map<String, Object> maps) {
        if (!StringUtils.isEmpty(header)) {
            return create(ApiService.class).postFormHead(url, maps, header);
        } else {
            return create(ApiService.class).postForm(url, maps);
        }
    }

    private void execute(Map<String, Object> maps, RequestCallBack<String> callback) {
        execute(maps).compose(RxSchedulers.applySchedulers())
            .subscribe(new CallbackObserver(callback));
    }

    /**
     * Passes an empty head, which leaves any header stored by an earlier call in place.
     */
    public void execute(final RequestCallBack<String> callback) {
        execute("", callback);
    }

    //增加自定义的请求头
    public void execute(String head, final RequestCallBack<String> callback) {
        // Defaults fill only absent keys, so values from upForms win. Both siteid and siteId are
        // sent. Example: forms {siteId:"7"} keeps 7 for siteId but receives the default for
        // siteid.
        if (bizContent == null) {
            if(!forms.containsKey("mobileId")){
                forms.put("mobileId", "YOUR_MOBILE_ID");
            }

            if (!forms.containsKey("siteid")) {
                forms.put("siteid","YOUR_SITE_ID");
            }

            if (!forms.containsKey("siteId")) {
                forms.put("siteId","YOUR_SITE_ID");
            }

            if (!forms.containsKey("clienttype")) {
                forms.put("clienttype","3");
            }

            if (!forms.containsKey("version")) {
                forms.put("version","1.0.0");
            }
            // Serialized with fastjson, so biz_content is plain JSON text rather than an object.
            bizContent = JSON.toJSONString(forms);
        }
        final Map<String, Object> maps = new HashMap<>();
        if (!StringUtils.isEmpty(head)) {
            header = head;
        }
        maps.put("app_id", appId);
        maps.put("interface_id", interfaceId);
        maps.put("version", "1.0");
        maps.put("biz_content", bizContent);
        maps.put("charset", "UTF-8");
        maps.put("timestamp", new Date().getTime());
        maps.put("origin", "1");
        createSign(maps, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String sign) {
                maps.put("sign", sign);
                gateway(maps, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // With decryptRSA set, the data string goes through
                        // EncryptUtils.decryptRSA with secret before reaching callback. A null
                        // callback skips the decryption entirely.
                        if (decryptRSA && callback != null) {
                            callback.onSuccess(EncryptUtils.decryptRSA(result, secret));
                        } else {
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        }

                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (callback != null) {
                            callback.onFail(errCode, errMsg);
                        }
                    }
                });
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onFail(errCode, errMsg);
                }
            }
        });

    }

    /**
     * Points url at the signing endpoint and expects {"success":true,"data":{"sign":"..."}}. A
     * success that is false or absent fails with -1 and the message field.
     */
    private void createSign(Map<String, Object> maps, final RequestCallBack<String> callBack) {
        url = jpaasUrl + "createsign.do";
        execute(maps, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject json = JSON.parseObject(result);
                String message = json.getString("message");
                if (json.get("success") != null && json.getBoolean("success")) {
                    String sign = json.getJSONObject("data").getString("sign");
                    if (callBack != null) {
                        callBack.onSuccess(sign);
                    }
                } else {
                     if (callBack != null) {
                        callBack.onFail(-1, message);
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (callBack != null) {
                    callBack.onFail(errCode, errMsg);
                }
            }
        });
    }


    /**
     * Public, so a caller may post an already signed map directly. It uses the same url and header
     * state and posts to gateway without the .do suffix that the signing url uses.
     */
    public void gateway(Map<String, Object> maps, final RequestCallBack<String> callBack) {
        url = jpaasUrl + "gateway";
        execute(maps, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                 JSONObject json = JSON.parseObject(result);
                String message = json.getString("msg");
                // Example: {"success":true,"data":"x"} yields x, while {"success":false,"msg":"m"}
                // fails with -1 and m.
                if (json.get("success") != null && json.getBoolean("success")) {
                    // fastjson's getString returns a nested object as its JSON text, so callers
                    // always receive data as a string.
                    String results = json.getString("data");
                    if (callBack != null) {
                        callBack.onSuccess(results);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(-1, message);
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (callBack != null) {
                    callBack.onFail(errCode, errMsg);
                }
            }
        });
    }

    /**
     * Only affects the request while bizContent is still null.
     */
    public NewJPaaSRequest upForms(Map<String, Object> _forms) {
        if (_forms != null) {
            forms.putAll(_forms);
        }
        return this;
    }

    public NewJPaaSRequest upForms(String paramKey, Object paramValue) {
        if (paramKey != null && paramValue != null) {
            forms.put(paramKey, paramValue);
        }
        return this;
    }

    /**
     * Sets biz_content directly, bypassing forms and its defaults, as long as param is not null.
     */
    public NewJPaaSRequest upForms(String param) {
        if (param != null) {
            bizContent = param;
        }
        return this;
    }
}
