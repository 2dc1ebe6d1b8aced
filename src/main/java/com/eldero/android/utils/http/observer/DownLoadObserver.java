/*
 * Writes an OkHttp response body to a file in 2048-byte chunks, creating the target directory
 * first, and reports percent progress when the inherited callback is a DownloadCallBack. Read and
 * write errors propagate to the caller, while errors raised when closing either stream are only
 * printed.
 */
package com.eldero.android.utils.http.observer;

import com.eldero.android.utils.http.callback.DownloadCallBack;
import com.eldero.android.utils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class DownLoadObserver<T> extends CallbackObserver<T> {

    public DownLoadObserver(RequestCallBack<T> requestCallBack) {
        super(requestCallBack);
    }

    public File saveFile(ResponseBody responseBody, String destFileDir, String destFileName) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = responseBody.byteStream();
            final long total = responseBody.contentLength();
            long sum = 0;
            File dir = new File(destFileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, destFileName);
            // An existing file with the same name is truncated and overwritten.
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                // contentLength is -1 when the length is unknown, so progress is reported only for
                // a known positive length.
                if (callBack instanceof DownloadCallBack && total > 0){
                    // sum*100 is computed as a long before dividing; for example, 2048 of 10000
                    // bytes gives 204800/10000 = 20.
                    final int progress = (int) (sum * 100 / total);
                    ((DownloadCallBack) callBack).onProgress(progress,total);
                }
            }
            fos.flush();

            return file;

        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
