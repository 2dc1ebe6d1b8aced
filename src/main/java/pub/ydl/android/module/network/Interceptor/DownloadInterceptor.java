package pub.ydl.android.module.network.Interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import pub.ydl.android.module.network.download.OnDownloadListener;

/** Reports download progress (0-100) to the listener as the response body is read. */
public class DownloadInterceptor implements Interceptor {
    private final OnDownloadListener listener;

    public DownloadInterceptor(OnDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressBody(body, listener)).build();
    }

    private static final class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private final OnDownloadListener listener;
        private BufferedSource source;

        ProgressBody(ResponseBody body, OnDownloadListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long read;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long n = super.read(sink, byteCount);
                        read += n == -1 ? 0 : n;
                        long total = contentLength();
                        if (listener != null && total > 0) {
                            listener.onProgress((int) (read * 100 / total));
                        }
                        return n;
                    }
                });
            }
            return source;
        }
    }
}
