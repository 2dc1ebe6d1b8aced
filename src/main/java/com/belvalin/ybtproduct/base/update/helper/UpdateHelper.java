/*
 * Asks the server whether a newer build of the running package exists and, if so, takes the user
 * through a confirm dialog, an install-permission check on Android 8.0+, and a download shown in a
 * progress dialog. checkUpdate reports the outcome through the optional IUpdateCallback; with none
 * set, an up-to-date result becomes a toast. The download runs on its own thread, which shares
 * downCancelled and downSuccess with the dialog's cancel button. When the download completes, that
 * thread hands the APK to the system installer and ends the app. Several exit paths cast the
 * Context to Activity, so it must be one.
 */
package com.belvalin.ybtproduct.base.update.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.base.update.data.AppInfoEntity;
import com.belvalin.ybtproduct.base.update.net.UpdateNetInterface;
import com.belvalin.ybtproduct.base.utils.LogUtil;
import com.belvalin.ybtproduct.core.helper.AppSystem;
import com.belvalin.ybtproduct.function.provider.MyFileProvider;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit.client.Header;

/**
 *
 * 版本更新帮助类
 */
public class UpdateHelper {
	private Context context;
	/**
	 * Optional; every use null-checks it, so with none set failures are silent and the up-to-date
	 * case becomes a toast.
	 */
	private IUpdateCallback callBack = null;

	private UpdateNetInterface updateNetInterface;

	private MaterialDialog askDialog;
	private MaterialDialog updateDialog;
	/**
	 * Becomes true only when the read loop reaches end of stream without a cancel; it gates both
	 * the install step and the exit step.
	 */
	private boolean downSuccess = false;
	/**
	 * Written by the cancel button on the main thread and read by the download thread before each
	 * chunk, hence volatile; update() clears it first.
	 */
	private volatile boolean downCancelled = false;

	public UpdateHelper(Context context) {
		this.context = context;
		// checkUpdate() treats a null proxy as a failed check and dismisses at once.
		updateNetInterface = new NRestAdapter<>(context, HttpHelper.loadBaseHttpUrl(context), UpdateNetInterface.class).create();
	}
	
	/** 检查更新 */
	public void checkUpdate() {
		try {
			if (updateNetInterface == null) {
				if (callBack != null) callBack.onDismissUpdate();
				return;
			}
			PackageManager pm = context.getPackageManager();// 获取packagemanager
			String pkName = context.getPackageName();
			// This installed versionCode is both sent to the server and compared with the version
			// it returns.
			final int versionCode =  pm.getPackageInfo(pkName, 0).versionCode;
			updateNetInterface.checkUpdate(pkName, versionCode, new NCallback <AppInfoEntity>(context, AppInfoEntity.class) {
				@Override
				public void onSuccess(int statusCode, List <Header> headers, final AppInfoEntity oRet) {
					// Strictly greater: an equal or older server version counts as up to date.
					if (oRet.getVersionCode() > versionCode) {
						String negativeTxt;
						// For a mandatory update, the cancel button is replaced by an exit-app
						// button, so the user cannot go on with the old version.
						if (oRet.isNecessary()) {
							negativeTxt = "退出应用";
						} else {
							negativeTxt = "取消";
						}
						// Kept in askDialog; it cannot be closed by the back key or an outside
						// touch, so one of its two buttons must be chosen.
						askDialog = new MaterialDialog.Builder(context)
								.title("发现新版本")
								.content(oRet.getComment() != null ? Html.fromHtml(oRet.getComment()) : "")
								.positiveText("立即更新")
								.onPositive(new MaterialDialog.SingleButtonCallback() {
									@Override
									public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
										dialog.dismiss();
										checkInstallPermission(oRet);
									}
								})
								.negativeText(negativeTxt)
								.onNegative(new MaterialDialog.SingleButtonCallback() {
									@Override
									public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
										if (oRet.isNecessary()) {
											dialog.dismiss();
											Intent intent = new Intent();
											// Broadcasts the app's exit action so other components
											// can close, then finishes this Activity.
											intent.setAction("SIMOBILE_EXIT_ACTION");
											context.sendBroadcast(intent);
											((Activity) context).finish();
										} else {
											dialog.dismiss();
											if (callBack != null) callBack.onDismissUpdate();
										}
									}
								})
								.cancelable(false)
								.canceledOnTouchOutside(false)
								.show();
					} else {
						if (callBack != null) {
							callBack.onUptoLatest();
						} else {
							Toast.makeText(context, "已经是最新版本", Toast.LENGTH_LONG).show();
						}
					}
				}

				@Override
				public void onFailure(int statusCode, List <Header> headers, int errorType, String errorMessage, Throwable throwable) {
					//如果服务器请求失败，取消更新
					LogUtil.e(UpdateHelper.class.getSimpleName(), errorMessage);
					if (callBack != null) callBack.onDismissUpdate();
				}
			});
		} catch (PackageManager.NameNotFoundException e) {
			// Only logs; no callback fires on this path.
			LogUtil.e(UpdateHelper.class.getSimpleName(), e.getMessage());
		}

	}

	/**
	 * 检查是否有安装应用权限
	 * @param oRet
     */
	private void checkInstallPermission(final AppInfoEntity oRet) {
		//安卓8.0开始需要申请安装未知来源应用权限
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.getPackageManager().canRequestPackageInstalls()) {
			// On API 26+ without the unknown-sources grant no download starts; the user is sent to
			// settings and the app exits, so the check must be run again after relaunch.
			new MaterialDialog.Builder(context)
					.title("提示")
					.content("安装应用需要打开未知来源权限，请先去设置中开启权限，再启动应用进行升级")
					.positiveText("去设置")
					.onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
							dialog.dismiss();
							startInstallPermissionSettingActivity();
						}
					})
					.cancelable(false)
					.canceledOnTouchOutside(false)
					.show();
		} else {
			update(oRet);
		}
	}

	/**
	 * 跳转至允许安装未知应用设置
	 */
	@RequiresApi(api = Build.VERSION_CODES.O)
	private void startInstallPermissionSettingActivity() {
		// Opens the system screen for this app's unknown-sources permission, then exits in the
		// same way as the mandatory-update exit button.
		Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
		context.startActivity(intent);

		Intent intent1 = new Intent();
		intent1.setAction("SIMOBILE_EXIT_ACTION");
		context.sendBroadcast(intent1);
		((Activity) context).finish();
	}

	/**
	 * 更新
	 *
	 * @param oRet
	 *            版本信息
	 */
	@SuppressLint("UseValueOf")
	public void update(final AppInfoEntity oRet) {
		// Reset so that a cancel from an earlier download does not stop this one at once.
		downCancelled = false;
		// Progress is counted in KB: a 5,242,880-byte file gives a max of 5120, and the loop below
		// sets progress to bytes read divided by 1024.
		updateDialog = new MaterialDialog.Builder(context)
				.title("应用更新")
				.content("正在下载")
				.progress(false, new Long(oRet.getFileSize()/1024).intValue(), false)
				.negativeText("取消")
				.onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						// Stops the read loop after its current chunk; the finally block then
						// closes the streams and the dialog.
						downCancelled = true;
						dialog.dismiss();
						// A mandatory update cannot be skipped, so cancelling its download exits
						// the app.
						if (oRet.isNecessary()) {
							Intent intent = new Intent();
							intent.setAction("SIMOBILE_EXIT_ACTION");
							context.sendBroadcast(intent);
							((Activity) context).finish();
						}
					}
				})
				.cancelable(false)
				.canceledOnTouchOutside(false)
				.show();
		new Thread(new Runnable() {
			@Override
			public void run() { 
				// Gives this worker thread a Looper, which is quit at the end of run().
				Looper.prepare();
				File apkfile;
				// On Android 7.0+ the APK goes to the app-specific external Downloads folder, so
				// it can be shared through the FileProvider below; older versions use the path
				// from AppSystem.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
					apkfile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
				} else {
					String path = AppSystem.getAppUpdatePath(context) + "/" + "update.apk";
					apkfile = new File(path);
				}
				// Removes the APK left by an earlier download before writing the new one.
				if (apkfile.exists()) {
					apkfile.delete();
				}

				Response response = null;
				OutputStream fos = null;
				try {
					String downPath = oRet.getdUrl();
					// A blocking network call, which is why this work runs off the main thread.
					response = new OkHttpClient().newCall(new Request.Builder().url(downPath).addHeader("Content-Type","application/json").build()).execute();
					if (!response.isSuccessful()) {
						// A non-2xx response is routed to the IOException handler, so it shows the
						// network-failure toast.
						throw new IOException("HTTP " + response.code());
					}
					InputStream is = response.body().byteStream();
					BufferedInputStream bis = new BufferedInputStream(is);  
					fos = new FileOutputStream(apkfile);
					byte[] buffers = new byte[1024];  
					int c = 0;
					long e = 0;
					// The cancel flag is checked before each read; e holds the total bytes written
					// so far.
					while (!downCancelled && (c = bis.read(buffers)) != -1) {
						e += c;
						fos.write(buffers, 0, c);  
						// Example: after 3,000 bytes the progress is 3000/1024 = 2.
						updateDialog.setProgress(new Long(e/1024).intValue());
					}  
					fos.flush();  
					fos.close();  
					bis.close();  
					is.close();  
					// A cancel that lands after the last read still counts as not successful.
					downSuccess = !downCancelled;
				} catch (FileNotFoundException e) { 
					// FileNotFoundException extends IOException, so it has to be caught first;
					// here it comes from opening the APK file for writing.
					showToast("已经是最新版本");
				} catch (IOException e) { 
					showToast("更新失败，请检查您的网络连接");
				} finally{
					// Runs on every path, including errors, closing the file and the response body
					// and removing the progress dialog.
					closeQuietly(fos);
					if (response != null) closeQuietly(response.body());
					if(updateDialog.isShowing()){
                        updateDialog.dismiss();
					}
                } 
				
				if (downSuccess) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
						Uri apkUri = MyFileProvider.getUriForFile(context, "com.belvalin.ybtproduct.GopayFileProvider", apkfile);
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
					} else {
						intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
					}
                    context.startActivity(intent);
					// Kills this process once the installer activity has been started.
					android.os.Process.killProcess(android.os.Process.myPid());
				}
				
				if (downSuccess) {
					Intent intent = new Intent();
					intent.setAction("SIMOBILE_EXIT_ACTION");
					context.sendBroadcast(intent);
					((Activity)context).finish();
				} else if (!downCancelled) {
					showToast("更新失败，请重试");
				}
				// Ends the Looper that was prepared at the start of run().
				Looper.myLooper().quit();
			}
		}).start();
	}

	public void setCallback(IUpdateCallback call) {
		this.callBack = call;
	}

	/**
	 * Posts to the main Looper because the callers run on the download thread.
	 */
	private void showToast(final String msg) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Swallows the IOException from close, so a close failure inside a finally block does not
	 * replace the outcome already reached.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null) return;
		try {
			c.close();
		} catch (IOException ignored) {
		}
	}

	/**
	 * onDismissUpdate fires when the proxy is missing, the check fails, or an optional update is
	 * declined; onUptoLatest fires when no newer version exists.
	 */
	public interface IUpdateCallback {
		/**更新检查失败或取消更新时，dismiss客户端初始化流程*/
		void onDismissUpdate();
		void onUptoLatest();
	}
}
