/*
 * Asks the server whether a newer build exists and, if so, hands the APK download to
 * DownloadManagerUtil instead of downloading it here, storing the returned id in shared
 * preferences under PREF_UPDATE_DOWNLOAD_ID. Each check first clears that stored id. With
 * showPrompt set, a confirm dialog is shown on the Activity now on top, found through
 * ActivityManager and reflection into ActivityThread; without it, the download starts with no
 * prompt. Outcomes reach the optional IUpdateCallback, and an up-to-date result with no callback
 * becomes a toast.
 */
package com.belvalin.ybtproduct.base.update.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.util.ArrayMap;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvalin.ybtproduct.base.utils.LogUtil;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.base.update.data.AppInfoEntity;
import com.belvalin.ybtproduct.base.update.net.UpdateNetInterface;
import com.belvalin.ybtproduct.base.update.util.DownloadManagerUtil;
import com.belvalin.ybtproduct.core.helper.AppGlobalHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit.client.Header;

/**
 *
 * 版本更新帮助类
 */
public class UpdateHelper2 {

	private Context context;
	private IUpdateCallback callBack = null;

    /**
     * Key for the download id, stored as a string; it is cleared at the start of every check and
     * written by update().
     */
    public static final String PREF_UPDATE_DOWNLOAD_ID = "update_download_id";

	private UpdateNetInterface updateNetInterface;

	public UpdateHelper2(Context context) {
		this.context = context;
		updateNetInterface = new NRestAdapter<>(context, HttpHelper.loadBaseHttpUrl(context), UpdateNetInterface.class).create();
	}
	
	/** 检查更新 */
	public void checkUpdate() {
        // Defaults to starting the download without a dialog.
        checkUpdate(false);
	}

	/**
	 * 检查更新
	 * @param showPrompt 是否使用弹框的方式提示更新
     */
	public void checkUpdate(final boolean showPrompt) {

        //清除上次的downloadId
        AppGlobalHelper.clearSharePref(context, PREF_UPDATE_DOWNLOAD_ID);

		try {
			if (updateNetInterface == null) {
				if (callBack != null) callBack.onDismissUpdate();
				return;
			}
			PackageManager pm = context.getPackageManager();// 获取packagemanager
			String pkName = context.getPackageName();
			final int versionCode =  pm.getPackageInfo(pkName, 0).versionCode;
			updateNetInterface.checkUpdate(pkName, versionCode, new NCallback<AppInfoEntity>(context, AppInfoEntity.class) {
				@Override
				public void onSuccess(int statusCode, List <Header> headers, final AppInfoEntity oRet) {
					// Strictly greater: an equal or older server version goes to the up-to-date
					// branch.
					if (oRet.getVersionCode() > versionCode) {
                        if (showPrompt) {
                            // The dialog needs a live Activity rather than this helper's Context;
                            // if none can be found, the update is dismissed as though it had been
                            // declined.
                            Activity promptActivity = reflectActivity();
                            if (promptActivity == null) {
                                if (callBack != null) callBack.onDismissUpdate();
                                return;
                            }
                            // The negative button here never exits the app, whatever isNecessary()
                            // returns; it only dismisses.
                            new MaterialDialog.Builder(promptActivity)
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
                                    .negativeText("取消")
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                            if (callBack != null) callBack.onDismissUpdate();
                                        }
                                    })
                                    .cancelable(false)
                                    .canceledOnTouchOutside(false)
                                    .show();
                        } else {
                            // Without a prompt the download starts straight away.
                            checkInstallPermission(oRet);
                        }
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
					LogUtil.e(UpdateHelper2.class.getSimpleName(), errorMessage);
					if (callBack != null) callBack.onDismissUpdate();
				}
			});
		} catch (PackageManager.NameNotFoundException e) {
			// Only logs; no callback fires on this path.
			LogUtil.e(UpdateHelper2.class.getSimpleName(), e.getMessage());
		}
	}

	/**
	 * 检查是否有安装应用权限
	 * @param oRet
     */
	private void checkInstallPermission(final AppInfoEntity oRet) {
        // No permission check happens here; it forwards straight to update().
        update(oRet);
	}

	/**
	 * 跳转至允许安装未知应用设置
     */
	@RequiresApi(api = Build.VERSION_CODES.O)
	private void startInstallPermissionSettingActivity() {
		// Opens the unknown-sources settings screen, then broadcasts an exit action that differs
		// from the one in UpdateHelper and finishes the Context as an Activity.
		Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
		context.startActivity(intent);

		Intent intent1 = new Intent();
		intent1.setAction("com.neusoft.si.action.EXIT");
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
        DownloadManagerUtil downloadManagerUtil = new DownloadManagerUtil(context);
        long downloadId = downloadManagerUtil.download(oRet.getdUrl(), oRet.getApkName(), oRet.getComment());
        // Stores the id returned for this download as a string, filling the key that checkUpdate
        // cleared.
        AppGlobalHelper.setSharePref(context, PREF_UPDATE_DOWNLOAD_ID, String.valueOf(downloadId));
	}

    /** 通过反射从ActivityThread中找出当前栈顶的Activity */
    private Activity reflectActivity(){
        // Stays null if any reflective step throws or no record matches, which makes the caller
        // dismiss the update.
        Activity activity = null;
        try {
            String name = topAct();
            Class activityThreadClz = Class.forName("android.app.ActivityThread");
            Method activityThreadMethod  = activityThreadClz.getMethod("currentActivityThread");
            // currentActivityThread() is static, so invoke takes null as its target.
            Object currentActivityThread = activityThreadMethod.invoke(null);

            // mActivities maps keys to records whose activity field holds an Activity instance,
            // which the loop below reads from each record.
            Field mActivityListField = activityThreadClz.getDeclaredField("mActivities");
            mActivityListField.setAccessible(true);
            Map mActivityList = (ArrayMap)mActivityListField.get(currentActivityThread);
            Set<Object> set=mActivityList.keySet();
            for (Object key:set) {
                Object activityClientRecord = mActivityList.get(key);
                Class clz = activityClientRecord.getClass();
                Field mPausedField = clz.getDeclaredField("activity");
                mPausedField.setAccessible(true);
                // For a record holding com.example.MainActivity, getClass().toString() gives
                // "class com.example.MainActivity", and substring(6) leaves the class name
                // compared below; a later match overwrites an earlier one.
                Activity mPausedValue = (Activity) mPausedField.get(activityClientRecord);
                // 去掉"class "前缀后与栈顶Activity类名比较
                if(name.equals(mPausedValue.getClass().toString().substring(6))){
                    activity = mPausedValue;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return activity;
    }

    private String topAct(){
        //获取ActivityManager
        ActivityManager mAm = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //获得当前任务信息栈
        List<ActivityManager.RunningTaskInfo> taskList = mAm.getRunningTasks(30);
        // Index 0 is the most recently active task, whose topActivity is the Activity in front; up
        // to 30 tasks are requested.
        ActivityManager.RunningTaskInfo i = taskList.get(0);
        //获得当前最上面的Activity
        String top = (i.topActivity).getClassName();
        return top;
    }

	public void setCallback(IUpdateCallback call) {
		this.callBack = call;
	}

	/**
	 * onDismissUpdate fires on a missing proxy, a failed check, a declined prompt, or no Activity
	 * to show the prompt on; onUptoLatest fires when the server version is not newer.
	 */
	public interface IUpdateCallback {
		/**更新检查失败或取消更新时，dismiss客户端初始化流程*/
		void onDismissUpdate();
		void onUptoLatest();
	}
}
