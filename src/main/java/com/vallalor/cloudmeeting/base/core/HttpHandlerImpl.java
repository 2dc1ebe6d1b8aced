/*
 * Global OkHttp hook that adds common headers to every request and encrypts JSON request bodies,
 * then decrypts response bodies. Both directions use AES/ECB/PKCS5Padding with Base64 and the key
 * from CredentialStore's current credential. Two calls are exempt. On the request side, the body's
 * method field decides: auth.skey and auth.ping are sent plain. On the response side, any URL path
 * segment containing either string leaves the body as received. I/O failures reading a request
 * body, and any failure while decrypting, are logged rather than thrown.
 */
package com.vallalor.cloudmeeting.base.core;

import android.content.Context;

import app.session.CredentialStore;
import app.session.UserSession;

import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;
import com.vallalor.cloudmeeting.base.utils.CryptoUtils2;
import com.vallalor.cloudmeeting.base.utils.TimeFormatUtils;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.LogUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import pub.ydl.android.GsonUtil;

public class HttpHandlerImpl implements GlobalHttpHandler {
    private Context context;
    /**
     * Read once in the constructor and reused as the clientType header on every request.
     */
    private String clientType;
    public HttpHandlerImpl(Context context){

        this.context = context;
        clientType = DeviceUtils.getAppClientType();
    }

    /**
     * Returns true if any list element contains any keyword as a substring. For example, segments
     * ["api", "auth.ping"] with keyword "auth.ping" gives true. A null or empty list gives false.
     * The break only leaves the inner loop, so later elements are still scanned, which does not
     * change the result.
     */
    private boolean matchesAnyKeyword(String[] keywords, List<String> stringList) {

        boolean found = false;

        if (stringList != null && !stringList.isEmpty()) {
            for (String string : stringList) {
                for (String keyword : keywords) {
                    if (string.contains(keyword)) {
                        found = true;
                        break;
                    }
                }
            }
        }
        return found;
    }


    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {

        // The builder starts from the chain's current request. The headers set below replace any
        // existing header of the same name rather than adding duplicates.
        Request.Builder requestBuilder = chain.request().newBuilder();

        Map<String,String> mapHeader = new HashMap<>(20);
        // The time header is the epoch-millisecond clock when this request is built, so it differs
        // on every call.
        requestBuilder.header("Content-Type", "application/json; charset=utf-8")
                .header("time", System.currentTimeMillis()+"")
                .header("zone", TimeFormatUtils.getTimeZone()+"")
                .header("vendor", "95")
                .header("version", "2.0")
                .header("clientType", clientType);

        // The token header is added only while a user session is logged in. Anonymous calls carry
        // no token header at all.
        if (UserSession.isLoggedIn()) {
            requestBuilder.header("token",  UserSession.getToken());
        }

        requestBuilder.header("lng", "zh_CN");

        //request.body()里面只能读一次
        // 获取原始的请求正文
        RequestBody requestBody = request.body();
        // A request body can be written only once, so it is copied into a buffer and read back as
        // UTF-8 text. That text is then parsed as JSON into WrapReq, whose method value decides
        // whether to encrypt.
        if (requestBody != null) {
            try {
                // 获取原始的请求正文类型
                MediaType requestBodyType = requestBody.contentType();
                // 创建一个缓冲区来读取原始的请求正文
                Buffer requestBodyBuffer = new Buffer();
                // 将原始的请求正文写入缓冲区
                requestBody.writeTo(requestBodyBuffer);
                // 从缓冲区中读取原始的请求正文
                String requestBodyString = requestBodyBuffer.readUtf8();
                // 关闭缓冲区
                requestBodyBuffer.close();
                LogUtils.debugInfo("原始数据: " + requestBodyString);
                WrapReq req = GsonUtil.gson2Bean(requestBodyString, WrapReq.class);
                List<String> needNotEnc = Arrays.asList("auth.skey", "auth.ping");
                // 修改请求正文内容
                if(!needNotEnc.contains(req.getMethod())) {

                    // The whole JSON text is encrypted with the credential key's UTF-8 bytes, and
                    // the Base64 output becomes the new body, which keeps the original media type.
                    byte[] encodedRequestBodyBytes = CryptoUtils2.encryptBase64(requestBodyString.getBytes(StandardCharsets.UTF_8), CredentialStore.getCredential().getKey().getBytes(StandardCharsets.UTF_8), "AES/ECB/PKCS5Padding", null);
                    String encodedRequestBodyString = new String(encodedRequestBodyBytes);
                    // 创建一个新的请求正文
                    RequestBody encodeRequestBody = RequestBody.create(requestBodyType, encodedRequestBodyString);
                    // 修改请求标头
                    requestBuilder.header("Content-Type",encodeRequestBody.contentType().toString())
                            .header("Content-Length", String.valueOf(encodeRequestBody.contentLength()))
                            .method(request.method(), encodeRequestBody);


                    LogUtils.debugInfo("加密后数据: " + encodedRequestBodyString + ",type: " + encodeRequestBody.contentType().toString() + ",length: " + String.valueOf(encodeRequestBody.contentLength()));

                }
            } catch (IOException e) {
                LogUtils.debugInfo(e.getMessage());
            }
        }

        return requestBuilder.build();
    }

    /**
     * 解密服务器返回的响应体（路径中含 auth.skey、auth.ping 的接口除外）
     *
     * @param httpResult 服务器返回的结果 (已被框架自动转换为字符串)
     * @param chain      {@link Interceptor.Chain}
     * @param response   {@link Response}
     * @return 解密后重新构建的响应, 出错时返回原响应
     */

    @Override
    public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {

        // If anything fails before the body is read, the untouched response is returned.
        Response newResp = response;
        // 原始的响应体
        try {

            List<String> needNotEnc = Arrays.asList("auth.skey", "auth.ping");
            ResponseBody responseBody = response.body();

            // string() consumes and closes the body. The copy built on the next line gives the
            // response a readable body again, so that even if decryption then fails, the returned
            // response still carries the raw text.
            String bodyString = responseBody.string();
            newResp = response.newBuilder().body(ResponseBody.create(responseBody.contentType(), bodyString)).build();

            //返回包还是要从body中出来再设置到body中，否则下面调用body时，就提示已经被关闭了，看起来是body运行中只能被读一次；
            //如果要读多次，就要拷贝一份先备用

            if(!matchesAnyKeyword(needNotEnc.toArray(new String[0]),response.request().url().pathSegments())) {

                // Decrypts with the same key, algorithm and Base64 step that the request side used
                // to encrypt.
                byte[] bytes = CryptoUtils2.decryptBase64(bodyString.getBytes(StandardCharsets.UTF_8), CredentialStore.getCredential().getKey().getBytes(StandardCharsets.UTF_8), "AES/ECB/PKCS5Padding", null);

                 bodyString = new String(bytes);
            }

            ResponseBody newResponseBody = ResponseBody.create(responseBody.contentType(), bodyString);

            // 重新构建响应
             newResp = response.newBuilder()
                    .body(newResponseBody)
                    .build();

            LogUtils.debugInfo("解密后数据: " + bodyString + ",type: " + responseBody.contentType().toString() + ",length: " + String.valueOf(newResponseBody.contentLength()));
        } catch (Throwable e) {
            LogUtils.debugInfo("onHttpResultResponse error: "+ e.getMessage());
        }
        return newResp;
    }
}
