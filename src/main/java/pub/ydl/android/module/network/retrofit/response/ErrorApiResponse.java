/*
 * Wraps a thrown failure as an ApiResponse whose code stays 0 and whose message is taken from the
 * exception.
 */
package pub.ydl.android.module.network.retrofit.response;

import pub.ydl.android.java.TextUtil;

/**
 * 请求异常：无网络、解析异常，等
 */
public class ErrorApiResponse extends ApiResponse {

    private final Throwable throwable;

    public ErrorApiResponse(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public String getMessage() {
        // This class never sets message, so the cause's text is preferred, falling back to the
        // throwable's own.
        if (TextUtil.isEmpty(message)) {
            Throwable exception = throwable.getCause();
            if (exception == null) {
                exception = throwable;
            }
            return exception.getMessage();
        }
        return super.getMessage();
    }

    public Throwable getThrowable() {
        return throwable;
    }

}
