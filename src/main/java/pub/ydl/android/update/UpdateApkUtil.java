/*
 * Downloads an update package into the app's external Downloads folder and hands it to the system
 * installer, but only after its MD5 matches the expected value and it carries the running app's
 * signature. showDownloadDialog drives this: it shows the progress dialog, splits the URL for
 * DownloadUtil, and routes each outcome to an OnDownloadInstallCallback. Progress values are
 * posted to a shared main-looper Handler before they reach the dialog. A version code the user
 * chose to ignore is kept through SPUtil under a single key, so only the latest ignored code is
 * remembered.
 */
package pub.ydl.android.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;

import pub.ydl.android.Md5Util;
import pub.ydl.android.dialog.DownloadDialogUtil;
import pub.ydl.android.java.TextUtil;
import pub.ydl.android.module.network.download.DownloadUtil;
import pub.ydl.android.module.network.download.OnDownloadListener;
import pub.ydl.android.provider.YdlFileProvider;
import pub.ydl.android.util.APPUtil;
import pub.ydl.android.util.SPUtil;
import pub.ydl.android.util.ToastUtil;

public class UpdateApkUtil {

    private static final String TAG = "UpdateApkUtil";
    private static final String KEY_IGNORE = "KEY_IGNORE";
    private static long sCurrentTaskId = 0;
    private static OnUpdateListener sOnUpdateListener;
    /**
     * Bound to the main looper, so runnables posted from download callbacks run on the UI thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    private static void deleteOldApk(Context context) {
        File parent = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (parent == null) {
            return;
        }
        File[] files = parent.listFiles();
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith(".apk")) {
                file.delete();
            }
        }
    }

    /**
     * Returns true only when some signer of the downloaded archive has the same char-string form
     * as the first signer that APPUtil.getSelfSign reports for the running app. A missing app
     * signature, an unreadable archive or an archive without signatures all give false.
     */
    private static boolean isSignedLikeSelf(Context context, File apk) {
        String selfSign = APPUtil.getSelfSign(context);
        if (selfSign == null) {
            return false;
        }
        PackageInfo archiveInfo = context.getPackageManager()
                .getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null) {
            return false;
        }
        for (Signature signature : archiveInfo.signatures) {
            if (selfSign.equals(signature.toCharsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty or null code never counts as ignored, so an empty stored value cannot match. The
     * stored code is read back decrypted, as setIgnore saves it through SPUtil.save.
     */
    public static boolean isIgnore(String code) {
        return !TextUtils.isEmpty(code) && code.equals(SPUtil.get(KEY_IGNORE, null));
    }

    public static void setOnUpdateListener(OnUpdateListener listener) {
        sOnUpdateListener = listener;
    }

    /**
     * Each call replaces the previously saved code under the same key.
     */
    public static void setIgnore(String code) {
        SPUtil.save(KEY_IGNORE, code);
    }

    /**
     * Uses the default callback, which toasts errors and does nothing on an MD5 mismatch or on
     * install.
     */
    public static void showDownloadDialog(Context context, UpdateInfo info) {
        showDownloadDialog(context, info, new OnDownloadInstallCallback());
    }

    /**
     * An empty URL is reported through onError before any dialog is shown.
     */
    public static void showDownloadDialog(Context context, UpdateInfo info, OnDownloadInstallCallback callback) {
        if(TextUtil.isEmpty(info.getUrl())){
            callback.onError(new Throwable("Update url is empty!"));
            return;
        }
        DownloadDialogUtil.getInstance().show(context);
        String url = info.getUrl();
        // The URL is split after its last slash: for a URL ending in /dir/app.apk, baseUrl keeps
        // everything through that slash and path is app.apk. With no slash, index is 0, so baseUrl
        // is empty and path is the whole URL.
        int index = url.lastIndexOf("/") + 1;
        String baseUrl = url.substring(0, index);
        String path = url.substring(index);
        // The file is named after the expected MD5, so the same update always maps to the same
        // file name.
        File apkPath = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), info.getMd5() + ".apk");
        DownloadUtil.getInstance().downloadFile(baseUrl, path, apkPath, new OnDownloadListener() {
            @Override
            public void onComplete() {
                DownloadDialogUtil.getInstance().dismiss();
                String newMd5 = Md5Util.md5File(apkPath);
                // The expected MD5 is lowercased before comparing, so the check only passes if
                // md5File yields lowercase hex. Any mismatch, including a null result, goes to
                // onMd5Error.
                if(info.getMd5().toLowerCase().equals(newMd5)){
                    if(!isSignedLikeSelf(context, apkPath)){
                        callback.onError(new Throwable("Update package signature does not match"));
                        return;
                    }
                    // onInstall runs before the installer is started. After that, an Activity
                    // context is finished.
                    callback.onInstall();
                    APPUtil.installApk(YdlFileProvider.fileToUri(context, apkPath));
                    if(context instanceof Activity){
                        ((Activity) context).finish();
                    }
                }else{
                    callback.onMd5Error();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // The dialog is dismissed first on failure, as on completion. The toast fallback
                // is used only when a null callback was passed to the three-argument overload.
                DownloadDialogUtil.getInstance().dismiss();
                if(callback!=null){
                    callback.onError(e);
                }else{
                    ToastUtil.showShortToast(context, e.getMessage());
                }
            }

            @Override
            public void onProgress(int progress) {
                // Each progress value goes through the main-looper handler rather than straight to
                // the dialog.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        DownloadDialogUtil.getInstance().setProgress(progress);
                    }
                });
            }
        });
    }

    private static void updateByBrowser(Context context, UpdateInfo info) {

    }

    private static void updateByDownloadManager(Context context, UpdateInfo info) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(info.getUrl()));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(APPUtil.getAppName());
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, info.getMd5()+".apk");
        request.setMimeType("application/vnd.android.package-archive");
        request.setVisibleInDownloadsUi(true);
        if (manager == null) {
            // no download service: fall back to the in-app download dialog
            showDownloadDialog(context, info);
        } else {
            if (sCurrentTaskId > 0) {
                manager.remove(sCurrentTaskId);
            }
            sCurrentTaskId = manager.enqueue(request);
            context.registerReceiver(new DownloadManagerReceiver(info, sCurrentTaskId),
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }


    public interface OnUpdateListener {
        /**
         * 点击了更新按钮
         */
        void onButtonUpdate();

        /**
         * 点击了稍后按钮
         */
        void onButtonLater();

        /**
         * 点击了忽略按钮
         */
        void onButtonIgnore();
    }

    /**
     * By default an error becomes a short toast of its message, and the MD5-mismatch and install
     * hooks do nothing. Override these methods in a subclass to react differently.
     */
    public static class OnDownloadInstallCallback{
        protected void onError(Throwable throwable){
            ToastUtil.showShortToast(throwable.getMessage());
        }

        protected void onMd5Error(){}

        protected void onInstall(){}
    }

    public enum TYPE {
        DOWNLOAD_MANAGER, DIALOG, BROWSER
    }

}
