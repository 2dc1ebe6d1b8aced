package pub.ydl.android.module.network.Interceptor;

import com.vallalor.cloudmeeting.base.utils.AppLogger;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * Subclasses supply extra headers, encrypt the request body and decrypt the response body, both as
 * whole strings. Multipart bodies are sent unchanged.
 */
public abstract class AbsEncryptInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // header 处理
        Request.Builder newBuilder = request.newBuilder();
        // 设置 Header
        Map<String, String> headers = onSetHeader(request);
        if (null != headers) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // header() replaces any existing value with the same name instead of adding a
                // second one.
                newBuilder.header(entry.getKey(), entry.getValue());
            }
        }

        // Request 请求加密
        RequestBody requestBody = request.body();
        // Requests without a body, such as GET, and multipart uploads skip encryption and keep their
        // original method and body.
        if (requestBody != null && !(requestBody instanceof MultipartBody)) {

            Buffer buffer = new Buffer();
            // The whole body is buffered in memory and decoded as text, so a binary body that is not
            // multipart is turned into a string too.
            requestBody.writeTo(buffer);

            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                // Uses UTF-8 unless the content type names another charset.
                Charset contentCharset = contentType.charset(charset);
                if (contentCharset != null) {
                    charset = contentCharset;
                }
            }
            String body = buffer.readString(charset);

            // 请求加密，加密结果为空时沿用原文
            String encrypted = onEncrypt(request, body);
            // The new body keeps the original content type; a null or empty encryption result
            // sends the plain body instead.
            requestBody = MultipartBody.create(contentType, null != encrypted && encrypted.length() > 0 ? encrypted : body);
            newBuilder = newBuilder.method(request.method(), requestBody);
        }

        Response response = chain.proceed(newBuilder.build());

        // Response 响应解密
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            // string() reads and closes the original body, so the response has to be rebuilt with
            // a new body on both branches.
            String body = responseBody.string();
            // 响应解密
            String decrypted = onDecrypt(request, response, body);
            // Null or empty decryption output is replaced by a fixed JSON error with code -1000,
            // so callers still get a body they can parse.
            if (null != decrypted && decrypted.length() > 0) {
                response = response.newBuilder().body(ResponseBody.create(responseBody.contentType(), decrypted)).build();
            } else {
                AppLogger.info("#接口解密错误#\t", "---解密串--->" + body);
                response = response.newBuilder().body(ResponseBody.create(responseBody.contentType(), "{\"error\":{\"code\":-1000,\"message\":\"接口解密失败\"}}")).build();
            }
        }
        return response;
    }


    /**
     * 设置 Header
     */
    public abstract Map<String, String> onSetHeader(Request request);

    /**
     * 请求参数加密
     */
    public abstract String onEncrypt(Request request, String requestBody);

    /**
     * 返回数据解密
     */
    public abstract String onDecrypt(Request request, Response response, String responseBody);

}
