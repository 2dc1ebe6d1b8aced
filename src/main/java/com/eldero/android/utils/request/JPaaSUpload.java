/*
 * Sends files plus signed text fields to a gateway in two chained requests. Files are collected
 * through addFile or addImageFile, and business fields through upForms. execute then builds a
 * parameter map around those fields and posts it to createsign.do to get a sign. uploadFile turns
 * every map entry, sign included, into a multipart text field and posts it with the stored files
 * to gateway.do. The url field is rewritten before each step. forms and the file parts persist on
 * the instance, so they must be added before execute and remain for any later upload.
 */
package com.eldero.android.utils.request;

import com.eldero.android.utils.http.callback.RequestCallBack;
import com.eldero.android.utils.http.common.RxSchedulers;
import com.eldero.android.utils.http.observer.CallbackObserver;
import com.eldero.android.utils.http.request.BaseRequest;
import com.eldero.android.utilslibrary.StringUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class JPaaSUpload extends BaseRequest {
    private final String jpaasUrl;
    private final String appId;
    private final String interfaceId;
    /**
     * Business fields that become biz_content. Entries are never removed, and execute overwrites
     * mobileId, siteid and clienttype on every call.
     */
    private final Map<String, Object> forms = new HashMap<>();
    /**
     * Files come in through addFile or addImageFile and are kept. The signed fields are added at
     * upload time and replace those of any earlier upload.
     */
    private final List<MultipartBody.Part> multipartBodyParts=new ArrayList<>();
    /**
     * The field parts added by addParam, so they can be dropped before the next upload.
     */
    private final List<MultipartBody.Part> paramParts=new ArrayList<>();
    
    public JPaaSUpload(String jpaasUrl, String appId, String interfaceId) {
        this.jpaasUrl = jpaasUrl;
        this.appId = appId;
        this.interfaceId = interfaceId;
    }

    /**
     * Posts every stored part, files and current text fields together, to whatever url uploadFile
     * last set.
     */
    private <T> Observable<String>  execute() {
        return create(ApiService.class).uploadFiles(url,multipartBodyParts);
    }

    /**
     * Sends the map through ApiService.postForm to the current url, which createSign sets to the
     * signing endpoint.
     */
    private <T> Observable<String> execute (Map<String, Object> maps) {
        return create(ApiService.class).postForm(url, maps);
    }

    /**
     * Runs the request on the schedulers from RxSchedulers.applySchedulers and hands the body or
     * error to callback through CallbackObserver.
     */
    private void  execute(Map<String, Object> maps,RequestCallBack<String> callback) {
        execute(maps) .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(callback));
    }
    private void   uploadExecute(RequestCallBack<String> callback) {
        execute() .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(callback));
    }

    /**
     * Chains createSign and then uploadFile. A failure from either step reaches callback
     * unchanged, and a null callback means results are dropped silently. Example: after
     * upForms("name","a"), biz_content holds name plus the three fixed fields, and the final map
     * has seven entries before sign is added.
     */
    public void execute(final RequestCallBack<String> callback) {
        // These puts replace any values given for the same keys through upForms.
        forms.put("mobileId", "YOUR_MOBILE_ID");
        forms.put("siteid","YOUR_UPLOAD_SITE_ID");
        forms.put("clienttype","3");
        final Map<String, Object> maps = new HashMap<>();
        maps.put("app_id", appId);
        maps.put("interface_id", interfaceId);
        maps.put("version", "1.0");
        // Stored as a JSONObject. In uploadFile it becomes text through string concatenation,
        // which yields its JSON text.
        maps.put("biz_content", new JSONObject(forms));
        maps.put("charset", "UTF-8");
        // Epoch milliseconds, so each call signs a map with a fresh timestamp.
        maps.put("timestamp",new Date().getTime());
        maps.put("origin","1");
        // The sign must come first, because the gateway step sends it together with the same
        // fields. The same maps instance is extended with sign and reused.
        createSign(maps, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String sign) {
                maps.put("sign", sign);
                uploadFile(maps, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (callback != null) {
                            callback.onSuccess(result);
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
     * Points url at the signing endpoint and expects a body like
     * {"success":true,"data":{"sign":"..."}}, passing only the sign string to callback.
     */
    private void  createSign(Map<String, Object> maps,final RequestCallBack<String> callback) {
        url = jpaasUrl + "createsign.do";
        execute(maps, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json=new JSONObject(result);
                    String message = json.optString("message", "");
                    boolean isSuccess = json.optBoolean("success", false);
                    // When success is false or absent, json is left as the top-level object, so
                    // sign is then read from the top level. Example:
                    // {"success":false,"message":"x"} has no top-level sign and fails with -1 and
                    // the fixed text below. {"success":true} with no data makes json null and
                    // fails with message.
                    if (isSuccess) {
                        json = json.optJSONObject("data");
                    }
                    if (json == null) {
                        if (callback != null) {
                            callback.onFail(-1, message);
                        }
                        return;
                    }
                    String sign = json.optString("sign", "");
                    if (StringUtils.isEmpty(sign)) {
                        if (callback != null) {
                            callback.onFail(-1, "网关验签失败:sign为空");
                        }
                        return;
                    }
                    if (callback != null) {
                        callback.onSuccess(sign);
                    }
                }  catch (JSONException e) {
                    e.printStackTrace();
                    if(callback != null) {
                        callback.onFail(-1, e.getMessage());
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


    /**
     * Points url at gateway.do and rebuilds the text fields from maps. removeAll must run before
     * clear, since clear empties the list that names the parts to drop.
     */
    private void uploadFile(Map<String, Object> maps,final RequestCallBack<String> callback) {
        url = jpaasUrl + "gateway.do";
        multipartBodyParts.removeAll(paramParts);
        paramParts.clear();
        // Each value becomes text via +"", so the Long timestamp turns into digits and biz_content
        // into JSON text.
        for (Map.Entry entry : maps.entrySet()) {
            addParam((String) entry.getKey(),entry.getValue()+"");
        }
        uploadExecute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json=new JSONObject(result);
                    String msg = json.optString("msg", "");
                    String code = json.optString("code");
                    // Any other non-empty code is a failure. Without a code, the whole response body
                    // is passed on as success, unless StringUtils.isSpace rejects it.
                    if ("200".equals(code)) {
                        result = json.optString("data", "");
                    } else if (!StringUtils.isEmpty(code)) {
                        result = "";
                    }
                    // Examples: {"code":"200","data":"ok"} succeeds with ok.
                    // {"code":"500","msg":"bad"} fails with -1 and bad. {"code":"200"} without
                    // data also fails, because data defaults to empty.
                    if(StringUtils.isSpace(result)){
                        if(callback != null) {
                            callback.onFail(-1, msg);
                        }
                        return;
                    }
                    if(callback != null) {
                        callback.onSuccess(result);
                    }

                }  catch (Exception e) {
                    e.printStackTrace();
                    if(callback != null) {
                        callback.onFail(-1, e.getMessage());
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

    /**
     * Merges into forms. A later value for the same key replaces the earlier one.
     */
    public JPaaSUpload upForms(Map<String, Object> _forms) {
        if (_forms != null) {
            forms.putAll(_forms);
        }
         return this;
    }
    /**
     * A null key or value is ignored, even though the HashMap itself would accept one.
     */
    public JPaaSUpload upForms(String paramKey, Object paramValue) {
        if(paramKey != null && paramValue!= null) {
            forms.put(paramKey, paramValue);
        }
        return this;
    }


         //添加表单参数
    private void addParam(String paramKey, String paramValue){
        if(paramKey == null || paramValue == null){
            return;
        }
        // Each part is recorded in both lists so uploadFile can remove exactly these text fields
        // from multipartBodyParts later.
        MultipartBody.Part part = MultipartBody.Part.createFormData(paramKey, paramValue);
        paramParts.add(part);
        multipartBodyParts.add(part);
    }
    //添加文件参数
    public JPaaSUpload addFiles(Map<String, File> files){
        // Each entry goes through addFile, so entries with a null key or file are skipped one by
        // one rather than ending the loop.
        if(files == null){
            return  this;
        }
        for (Map.Entry<String, File> entry : files.entrySet()) {
            addFile(entry.getKey(), entry.getValue());
        }
        return  this;
    }
    //添加文件参数
    public JPaaSUpload addFile(String paramKey, File file){
        if(paramKey == null || file == null){
            return this;
        }
        // The part is typed application/octet-stream and named after the file. OkHttp reads the
        // file content when the request body is written, not here.
        RequestBody imageBody=RequestBody.create(MediaType.parse("application/octet-stream"),file);
        MultipartBody.Part bodyPart= MultipartBody.Part.createFormData(paramKey, file.getName(), imageBody);
        multipartBodyParts.add(bodyPart);
        return  this;
    }

    //添加图片
    public JPaaSUpload addImageFiles(Map<String, File> files){
        // Same as addFiles, but each entry goes through addImageFile.
        if(files == null){
            return  this;
        }
        for (Map.Entry<String, File> entry : files.entrySet()) {
            addImageFile(entry.getKey(), entry.getValue());
        }
        return  this;
    }
    public JPaaSUpload addImageFile(String paramKey, File file){
        if(paramKey == null || file == null){
            return this;
        }
        RequestBody imageBody=RequestBody.create(MediaType.parse("image/*"),file);
        MultipartBody.Part imagePart= MultipartBody.Part.createFormData(paramKey, file.getName(), imageBody);
        multipartBodyParts.add(imagePart);
        return  this;
    }
}
