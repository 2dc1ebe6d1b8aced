/*
 * Gets a new login token by posting an AES-encrypted auth.getToken request to the user service's
 * /client/dispatch endpoint and decrypting the reply with the same key. On success it writes the
 * new token, refresh token and ws address back into the stored login. A single lazily created
 * instance is shared. refreshNewToken is synchronized on it, so concurrent callers such as
 * interceptor threads refresh one after another, not in parallel. Success returns the new token;
 * any failure returns an empty string.
 */
package com.vallalor.cloudmeeting.base.core;

import com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.RefreshLoginRep;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.RefreshTokenReq;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.RepLogin;
import com.vallalor.cloudmeeting.base.environment.EnvironmentConfig;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;
import com.vallalor.cloudmeeting.base.networkproxy.NetworkProxyManager;
import com.vallalor.cloudmeeting.base.networkproxy.OkhttpClientPool;
import com.vallalor.cloudmeeting.base.utils.CryptoUtils2;
import com.vallalor.cloudmeeting.base.utils.GsonUtils;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.utils.DeviceUtils;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import app.session.CredentialStore;
import app.session.UserSession;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import pub.ydl.android.util.DateUtil;

public class TokenRefresher {
    private final  String TAG = "TokenExpireInterceptor";
    private TokenRefresher() {
        // 私有构造函数，防止在外部直接创建实例
    }
    // 获取单例实例的静态方法
    public static TokenRefresher getInstance() {
        // SingletonHolder is initialised only on the first call here, so the instance is created
        // lazily, and JVM class initialisation makes that creation happen once.
        return SingletonHolder.INSTANCE;
    }

    // 静态内部类，用于持有单例实例
    private static class SingletonHolder {
        private static final TokenRefresher INSTANCE = new TokenRefresher();
    }

    /**
     * 刷新 Token
     *
     * @return 新的 Token 字符串，失败时返回空字符串
     */
    public synchronized String refreshNewToken() {
        AppLogger.info(TAG, "refreshNewToken start 线程id: "+Thread.currentThread().getId());
        try {
            //刷新时转换请求参数
            byte[] plainBuf = GsonUtils.toJsonWithoutNulls(new WrapReq("auth.getToken", new RefreshTokenReq()))
                    .getBytes(StandardCharsets.UTF_8);
            // Encrypts the serialised request with the raw UTF-8 bytes of CredentialStore's key,
            // using AES/ECB/PKCS5Padding; ECB mode takes no IV.
            byte[] ecnryptBuf = CryptoUtils2.encryptBase64(plainBuf,
                    CredentialStore.getInstance().getKey().getBytes(StandardCharsets.UTF_8),
                    "AES/ECB/PKCS5Padding", null);
            // Base64 output is ASCII, so converting it with the default charset yields the same
            // text.
            String requestContent = new String(ecnryptBuf);

            // A new client is built from the proxy manager's builder for every refresh and then
            // registered in OkhttpClientPool.
            OkHttpClient okHttpClient = NetworkProxyManager.getInstance().createOkHttpClientBuilder().
                    build();
            OkhttpClientPool.getInstance().addClient(okHttpClient);

            // Headers are set by hand here, including the current time in epoch milliseconds and
            // the zone offset from DateUtil.
            Headers headers = new Headers.Builder()
                    .add("Content-Type", "application/json; charset=utf-8")
                    .add("time", "" + System.currentTimeMillis())
                    .add("zone", "" + DateUtil.getZoneOffset())
                    .add("vendor", "95")
                    .add("clientType", DeviceUtils.getAppClientType())
                    .add("version", "2.0")
                    .build();
            //请求内容
            RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"),
                    requestContent);
            Request request = new Request.Builder()
                    .url(EnvironmentConfig.getUserServiceUrl() + "/client/dispatch")
                    .headers(headers)
                    .post(body)
                    .build();
            //请求响应
            Response response = okHttpClient.newCall(request).execute();
            String responseContent = null;
            responseContent = response.body().string();
            // The body is decrypted before the status is checked, so an error response whose body
            // is not valid ciphertext throws and ends in the catch block.
            byte[] encryptJson = responseContent.getBytes(StandardCharsets.UTF_8);
            byte[] decryptJson = CryptoUtils2.decryptBase64(encryptJson,
                    CredentialStore.getInstance().getKey().getBytes(StandardCharsets.UTF_8),
                    "AES/ECB/PKCS5Padding", null);
            String content = new String(decryptJson);
            if (response.isSuccessful() && response.body() != null) {
                // This raw parse only confirms that a result is present; the typed parse below
                // then reads that result as RefreshLoginRep.
                WrapRep<Object> repObj = GsonUtils.fromJsonPlain(content, WrapRep.class);
                if (repObj != null && repObj.getResult() != null) {

                Type wrapRepType = new TypeToken<WrapRep<RefreshLoginRep>>() {}.getType();
                WrapRep<RefreshLoginRep> wrapRep = new Gson().fromJson(content, wrapRepType);
                // If no login is stored, nothing is updated and the method falls through to the
                // empty-string return, even though the server replied.
                RepLogin repLogin = UserSession.getLogin();
                if(wrapRep!=null && wrapRep.getResult() !=null && repLogin!=null){
                    repLogin.setToken(wrapRep.getResult().getToken());
                    repLogin.setRefreshToken(wrapRep.getResult().getRefreshToken());
                    repLogin.setWsAddress(wrapRep.getResult().getWsAddress());
                    // Persists the modified login object through UserSession after the three
                    // fields are replaced.
                    UserSession.saveLogin(repLogin);
                    AppLogger.info(TAG, "refreshNewToken end 线程id: "+Thread.currentThread().getId());
                    return wrapRep.getResult().getToken();
                }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.info(TAG, "refreshNewToken end 线程id: "+Thread.currentThread().getId()+ "   newToken 获取失败: "+e.getMessage());
        }

        // Failure is signalled by an empty string, not null; TokenExpireInterceptor tests for
        // both.
        return "";
    }
}
