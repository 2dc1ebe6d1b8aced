package com.pelronor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelronor.microapplication.MicroApplication;
import com.pelronor.microapplication.entity.UnZipResult;

import org.json.JSONObject;

import java.io.File;
import java.util.Map;

/**
 * Micro-app updates: asks the update url (with version, channel, ticket), which answers
 * {"update":bool,"identifier":..,"version":..,"url":zip}; a newer package is downloaded with its
 * signature (url + ".sign"), verified and unpacked into the micro-app's directory.
 */
public class MicroAppManager {
    private static final MicroAppManager INSTANCE = new MicroAppManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;

    public static MicroAppManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The main widget's update url: the string resource md_widget_update_url. */
    public String getWidgetUpdateUrl(Context context) {
        return context.getString(com.pelronor.mdmodule.R.string.md_widget_update_url);
    }

    public void checkUpdate(String url, Map<String, String> params, final MicroAppUpdateListener listener) {
        ParamBuilder p = new ParamBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            p.put(e.getKey(), e.getValue());
        }
        FileDownloader2.getInstance().request(false, url, p.getUrlParams(), null, null, null, null, url, 15000, false, false, new DownloadListener() {
            @Override
            public void onSuccess(Map<String, Object> headers, String result) {
                try {
                    JSONObject o = new JSONObject(result);
                    if (!o.optBoolean("update")) {
                        answer(listener, 1, "已是最新版本", "");
                        return;
                    }
                    install(o.getString("identifier"), o.getString("version"), o.getString("url"), listener);
                } catch (Exception e) {
                    answer(listener, -1, String.valueOf(e.getMessage()), "");
                }
            }

            @Override
            public void onFailure(int code, String error) {
                answer(listener, -1, error, "");
            }

            @Override
            public void onProgress(long current, long total) {
            }
        });
    }

    private void install(final String id, final String version, final String zipUrl, final MicroAppUpdateListener listener) {
        final MicroApplication app = MicroApplication.getInstance(context);
        final File dir = new File(context.getCacheDir(), "microapp_update");
        dir.mkdirs();
        final String zipName = id + "-" + version + ".zip";
        FileDownloader2.getInstance().download(zipUrl + ".sign", dir.getPath(), zipName + ".sign", zipUrl, new DownloadListener() {
            @Override
            public void onSuccess(Map<String, Object> signHeaders, String signPath) {
                FileDownloader2.getInstance().download(zipUrl, dir.getPath(), zipName, zipUrl, new DownloadListener() {
                    @Override
                    public void onSuccess(Map<String, Object> zipHeaders, final String zipPath) {
                        app.verify(com.pelronor.hybird.md.engine.util.MDModlueUtil.getMicroAppPublicKey(context), zipPath, new MicroApplication.ResultCallback() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onUpdating(int progress, Object speed) {
                            }

                            @Override
                            public void onSuccess() {
                                final String target = app.getResourceDir(id) + File.separator + version;
                                app.unzipResourceFile(version, target, zipPath, new MicroApplication.ZipListener() {
                                    @Override
                                    public void onZipResponse(UnZipResult result) {
                                        answer(listener, result.getErrcode() == 0 ? 0 : -1,
                                                result.getErrcode() == 0 ? "更新完成" : result.getMsg(), target);
                                    }
                                });
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                answer(listener, -2, msg, "");
                            }
                        });
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        answer(listener, -1, error, "");
                    }

                    @Override
                    public void onProgress(long current, long total) {
                    }
                });
            }

            @Override
            public void onFailure(int code, String error) {
                answer(listener, -2, "no signature", "");
            }

            @Override
            public void onProgress(long current, long total) {
            }
        });
    }

    private void answer(final MicroAppUpdateListener listener, final int code, final String msg, final String path) {
        if (listener == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(code, msg, path);
            }
        });
    }
}
