/*
 * Supplies the encryption hooks for the base interceptor. Request bodies are AES-ECB encrypted
 * with the stored credential key, responses that look encrypted are decrypted with the same key,
 * and every request gets the common headers. Both directions are logged and reported to
 * BuriedPointTracker.
 */
package com.vallalor.cloudmeeting.base.module_http.interceptor;

import app.tracking.BuriedPointTracker;
import app.session.CredentialStore;

import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;
import com.vallalor.cloudmeeting.base.utils.AppLogger;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import pub.ydl.android.AES_ECB_Util;
import pub.ydl.android.GsonUtil;
import pub.ydl.android.module.network.Interceptor.AbsEncryptInterceptor;

public class MyAbsEncryptInterceptor extends AbsEncryptInterceptor {
    private final String TAG = "MyAbsEncryptInterceptor";

    @Override
    public String onDecrypt(Request request, Response response, String responseUnEncryptString) {

        // A body containing no '{' is treated as ciphertext. Bodies containing '{' pass through
        // unchanged and are neither logged nor reported.
        if (!responseUnEncryptString.contains("{")) {
            try {
                // If decryption fails, the exception is logged and the still-encrypted string is
                // returned, logged and reported as it is.
                responseUnEncryptString = AES_ECB_Util.decrypt(responseUnEncryptString, CredentialStore.getCredential().getKey());
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
                AppLogger.info("#接口解密错误#\t", "--->" + e.getMessage());
            }
            AppLogger.info(TAG, "#解密后#\t" + responseUnEncryptString);
            BuriedPointTracker.getInstance().reportHttpRequestResult(responseUnEncryptString);
        }

        return responseUnEncryptString;
    }

    /**
     * 使用加密算法对请求的字符串加密并返回最终请求内容
     */
    @Override
    public String onEncrypt(Request request, String requestUnEncryptString) {
        AppLogger.info(TAG, "#加密前#\t" + requestUnEncryptString);
        BuriedPointTracker.getInstance().reportHttpRequest(request.url().toString(), requestUnEncryptString);
        // The plain body is parsed only to read its method name.
        WrapReq wrapReq = GsonUtil.gson2Bean(requestUnEncryptString, WrapReq.class);
        // Requests for auth.skey and auth.ping get null instead of ciphertext; a failed encryption
        // also leaves null.
        if (Arrays.asList("auth.skey", "auth.ping").contains(wrapReq.getMethod())) {
            return null;
        }
        String encryptedData = null;
        try {
            encryptedData = AES_ECB_Util.encrypt(requestUnEncryptString, CredentialStore.getCredential().getKey());
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return encryptedData;
    }

    /**
     * 自定义要设置的头字符串
     *
     * @param request 请求对象
     * @return 头字符串的map列表
     */
    @Override
    public Map<String, String> onSetHeader(Request request) {
        // Delegates to HeaderRepository, which builds a new map per request, so time and token are
        // current on each call.
        return HeaderRepository.getCommonHeaders();
    }
}
