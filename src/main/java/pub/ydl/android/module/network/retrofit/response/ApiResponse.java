/*
 * Holds the outcome of one Retrofit call as code, message, data and headers, and the two create
 * factories choose the subclass. Thrown failures become ErrorApiResponse; a 2xx with a body
 * becomes SuccessApiResponse; a 2xx with a null body or status 204 becomes EmptyApiResponse; any
 * other status becomes FailApiResponse.
 */
package pub.ydl.android.module.network.retrofit.response;

import java.io.IOException;

import okhttp3.Headers;

import retrofit2.Response;

/**
 * RESTful API Response
 */
public class ApiResponse<T> {

    /**
     * 错误码
     */
    protected int code;

    /**
     * 错误信息
     */
    protected String message;

    /**
     * 返回的数据
     */
    protected T data;


    /**
     * Response 的 Headers
     */
    protected Headers headers;


    public static <T> ApiResponse<T> create(Throwable throwable) {
        return new ErrorApiResponse(throwable);
    }

    public static <T> ApiResponse<T> create(Response<T> response) {
        if (response.isSuccessful()) {
            T data = response.body();
            Headers headers = response.headers();
            // Example: a 204 is empty even if the converter returned an object, and a 200 whose
            // converted body is null is empty too; headers are not kept for empty results.
            if (data == null || response.code() == 204) {
                return new EmptyApiResponse();
            } else {
                return new SuccessApiResponse<>(data, headers);
            }
        } else {
            String errorMsg = response.message();
            FailApiResponse apiResponse = new FailApiResponse(response.code(), errorMsg);
            apiResponse.setHeaders(response.headers());

            if (response.errorBody() != null) {
                try {
                    // string() reads the whole error body; if it throws, errorBody stays null but
                    // the FailApiResponse is still returned.
                    apiResponse.setErrorBody(response.errorBody().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return apiResponse;
        }
    }

    /**
     * 获取失败的错误码
     */
    public int getCode() {
        return code;
    }

    /**
     * 获取返回的数据
     */
    public T getData() {
        return data;
    }

    /**
     * 返回处理错误详细信息
     */
    public String getMessage() {
        return message;
    }

    /**
     * 获取 Response 的 Headers
     */
    public Headers getHeaders() {
        return headers;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }

}
