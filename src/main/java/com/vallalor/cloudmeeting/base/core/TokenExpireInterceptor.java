/*
 * Inspects OkHttp responses and acts when the JSON body carries ERROR_CODE_1109 and both a stored
 * credential and a login token exist. In that case it asks the TokenRefresher singleton for a new
 * token and sends the request once more with that value in the token header. The retried response
 * is returned as is, without being checked for 1109 again. The body is read fully into a string
 * for inspection, so each path that returns the first response builds a fresh body from that
 * string.
 */
package com.vallalor.cloudmeeting.base.core;

import com.vallalor.cloudmeeting.base.api.ErrorCodes;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.utils.GsonUtils;
import com.vallalor.cloudmeeting.base.utils.AppLogger;

import java.io.IOException;

import app.session.CredentialStore;
import app.session.UserSession;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class TokenExpireInterceptor implements Interceptor {
    private final String TAG = "TokenExpireInterceptor";

    /**
     * 获取响应，对 Token 过期进行处理
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        // 获取当前的请求
        Request request = chain.request();
        // 重新构建请求
        Request build = request.newBuilder().build();
        // 获取响应
        Response response = chain.proceed(build);
        //解析获取响应
        ResponseBody body = response.body();
        MediaType type = body.contentType();
        // ResponseBody.string() consumes the stream, so the body cannot be read a second time; the
        // text is kept here and wrapped again before the response is returned.
        String bodyString = body.string();

        // The conditions are evaluated left to right and stop at the first false, so the body is
        // parsed before UserSession or CredentialStore is consulted.
        if (isTokenExpired(bodyString) && hasRefreshToken() && hasLoginToken()) {
            // 获取新的 Token
            String newToken = TokenRefresher.getInstance().refreshNewToken();
            // 判断获取到的 Token 是否有效
            if (newToken == null || newToken.isEmpty()) {
                //如果失败，将原来的body内容重新设置给response 返回
                ResponseBody responseBody = ResponseBody.create(type, bodyString);
                // refreshNewToken returns an empty string on failure, so this branch hands the
                // original expired-token response back to the caller.
                return response.newBuilder().body(responseBody).build();
            }
            // 使用新的 Token 创建新的请求
            Request newRequest = chain.request()
                    .newBuilder()
                    .header("token", newToken)
                    .build();
            // 重新请求
            Response newResponse = chain.proceed(newRequest);
            //根据需求是否需要再次判断token是否过期
            return newResponse;
        }else {
            ResponseBody responseBody = ResponseBody.create(type, bodyString);
            return response.newBuilder().body(responseBody).build();
        }
    }

    /**
     * 检查响应中的错误码是否为 1109（Token 登录过期）
     *
     * @param json
     * @return true if the error code is 1109, otherwise false
     */

    private boolean isTokenExpired(String json) {
        try {
             // If parsing throws, the catch below leads to false; a null result or a missing error
             // also gives false, so a body that is not JSON passes through unchanged.
             WrapRep<Object>  wraprep =  GsonUtils.fromJsonPlain(json, WrapRep.class);
             if(wraprep !=null && wraprep.getError() !=null &&wraprep.getError().getCode() ==ErrorCodes.ERROR_CODE_1109){
                 AppLogger.info(TAG,"线程id: "+Thread.currentThread().getId()+ "Token登录过期了");
                 return true;
             }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A null or empty login token counts as absent, which blocks the refresh.
     */
    private boolean hasLoginToken() {
        String loginToken = UserSession.getLoginToken();
        if (loginToken != null && !loginToken.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * A null or empty credential counts as absent, which blocks the refresh.
     */
    private boolean hasRefreshToken() {
        String credential = CredentialStore.getInstance().getCredential();
        if (credential != null && !credential.isEmpty()) {
            return true;
        }
        return false;
    }
}
