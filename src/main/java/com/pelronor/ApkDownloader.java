/*
 * Adapts FileDownloader2 to the Downloader interface. The string requests (get, getWithHeaders and
 * the JSON POST) pass the listener's result string to a StringCallback and ignore progress events.
 * download saves an APK to a fixed file name under the MD base APK directory. The downloading
 * field is shared across downloads: it starts true, is cleared on the first progress event so
 * onStart fires once, and is set back to true when a download ends either way.
 */
package com.pelronor;

import android.content.Context;

import com.pelronor.hybird.md.engine.entity.MDRequest;
import com.pelronor.hybird.md.engine.util.MDFileUtil;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public class ApkDownloader implements Downloader {
    public String apkFileName = "realse.apk";
    public boolean downloading = true;
    public Context context;
    public ApkDownloader(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new File from apkFileName, so changing that field redirects later
     * downloads and lookups.
     */
    public final File getApkFile(Context context) {
        return new File(MDFileUtil.getApkBaseFile(context), apkFileName);
    }

    @Override
    public void getWithHeaders(String url, Map<String, String> headers, final StringCallback callback) {
        FileDownloader2.getInstance().get(url,headers, null,null,new DownloadListener() {
            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onSuccess(Map<String, Object> resultMap, String resultString) {
                callback.onSuccess(resultString);
            }

            @Override
            public void onFailure(int failCode, String failMessage) {
                callback.onFailure(failCode,failMessage);
            }
        });
    }

    @Override
    public void get(String url, Map<String, String> headers, final StringCallback callback) {

        FileDownloader2.getInstance().get(url, headers, null, null, new DownloadListener() {
            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onSuccess(Map<String, Object> resultMap, String resultString) {
                callback.onSuccess(resultString);
            }

            @Override
            public void onFailure(int failCode, String failMessage) {
                callback.onFailure(failCode, failMessage);
            }
        });
    }

    @Override
    public void postJson(String url, JSONObject body, final StringCallback callback) {

        MDRequest request= new MDRequest();

        // A fresh MDRequest supplies its default tag, timeout and cache values, and the body is
        // sent with a JSON UTF-8 content type.
        FileDownloader2.getInstance().post(url,body,
                "application/json;charset=utf-8",null,null,
                null,null,null,request.tag,request.timeout,request.cache,new DownloadListener() {
                    @Override
                    public void onProgress(long current, long total) {

                    }

                    @Override
                    public void onSuccess(Map<String, Object> resultMap, String resultString) {
                        callback.onSuccess(resultString);
                    }

                    @Override
                    public void onFailure(int failCode, String failMessage) {
                        callback.onFailure(failCode, failMessage);
                    }
                });
    }

    @Override
    public void download(String url, String md5, String tag, final FileCallback callback) {
        // Every download writes to the same file, so overlapping downloads target one path and
        // share the downloading flag.
        final File apkFile = getApkFile(context);
        FileDownloader2.getInstance().download(url, apkFile, new DownloadListener() {
            @Override
            public void onProgress(long current, long total) {
                if (downloading) {
                    callback.onStart();
                    downloading = false;
                }
                // Skipped when total is zero or unknown, which avoids dividing by zero. Example:
                // current 512 and total 2048 give 2048/100 = 20.48 and 512/20.48 = 25, reported as
                // 0.25 with total 2048; the int cast floors to whole percents.
                if (total > 0) {
                    int percent = (int) (current / (total / 100.0f));
                    callback.onProgress(percent/100.0f,total);
                }
            }

            @Override
            public void onSuccess(Map<String, Object> resultMap, String filePath) {
                downloading = true;
                // A null or blank md5 skips the check. Otherwise the trimmed value is compared
                // case-insensitively with Md5Util2's uppercase hex, which is empty when hashing
                // fails, so a failed hash counts as a mismatch and the file is deleted.
                if (md5 != null && !md5.trim().isEmpty()
                        && !md5.trim().equalsIgnoreCase(Md5Util2.md5OfFile(apkFile))) {
                    if (apkFile.exists()) {
                        apkFile.delete();
                    }
                    callback.onFailure("md5 mismatch");
                    return;
                }
                callback.onSuccess(apkFile);

            }

            @Override
            public void onFailure(int failCode, String failMessage) {
                downloading = true;
                callback.onFailure(failMessage);
            }
        });
    }

}
