/*
 * Carries a non-2xx HTTP result: status code and reason phrase from the constructor, plus raw
 * error body text set afterwards, which may remain null.
 */
package pub.ydl.android.module.network.retrofit.response;

/**
 * 请求失败：服务器或代理处理拒绝执行
 */
public class FailApiResponse<T> extends ApiResponse<T> {
    private String errorBody;

    public FailApiResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getErrorBody() {
        return errorBody;
    }

    public void setErrorBody(String errorBody) {
        this.errorBody = errorBody;
    }

}
