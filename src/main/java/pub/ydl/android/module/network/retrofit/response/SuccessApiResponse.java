package pub.ydl.android.module.network.retrofit.response;

import okhttp3.Headers;

/**
 * 成功且返回数据
 */
public class SuccessApiResponse<T> extends ApiResponse<T> {
    /**
     *
     * @param data      返回的数据
     * @param headers   返回的 Header
     */
    public SuccessApiResponse(T data, Headers headers) {
        // When built by ApiResponse.create, data is non-null and the status is 2xx but not 204.
        this.data = data;
        this.headers = headers;
    }
}
