/*
 * Keeps at most one loading dialog on screen, attached to the top live Activity, and moves it when
 * the top Activity changes. showProgress always hides the old dialog first. It then records weak
 * references to the new dialog and its host, plus the message and modal flag that
 * onActivityChanged reuses to rebuild the dialog on a new Activity. Once the dialog is collected,
 * the manager reports that nothing is showing. Only creation of the singleton is synchronized.
 */
package com.pelronor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.pelronor.hybird.md.engine.context.MDApplication;

import java.lang.ref.WeakReference;

/**
 全局Progress管理器
 负责管理加载弹窗的显示、隐藏和Activity切换时的处理
 */
public class GlobalProgressManager {
    
    private static final String TAG = "GlobalProgressManager";
    
    public static volatile GlobalProgressManager instance;
    
    // Progress对话框
    public WeakReference<ProgressDialog> progressDialog;
    
    // 当前Activity的弱引用（避免内存泄漏）
    public WeakReference<Activity> hostActivity;
    
    // 最近一次显示时使用的消息和可取消设置
    private String lastMessage = "";
    private boolean lastModal = true;
    
    /**
     获取单例实例
     */
    public static GlobalProgressManager getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // other threads.
        if (instance == null) {
            synchronized (GlobalProgressManager.class) {
                if (instance == null) {
                    instance = new GlobalProgressManager();
                }
            }
        }
        return instance;
    }
    
    /**
     显示加载对话框
     @param message 加载消息
     @param modal 为true时对话框不可取消
     */
    public boolean showProgress(String message, boolean modal) {
        try {
            // 先隐藏已存在的对话框
            hideProgress();
            
            // 获取当前Activity
            Activity currentActivity = getCurrentActivity();
            // Returns false after hideProgress has already cleared progressDialog, while
            // hostActivity keeps its old value.
            if (currentActivity == null) {
                Logger.log(TAG, 1, "无法获取当前Activity，showProgress失败", 2);
                return false;
            }
            
            // 创建新的对话框
            ProgressDialog dialog = ProgressDialogFactory.create(currentActivity);
            // A null dialog from the factory makes the method return false.
            if (dialog != null) {
                // With modal true, the dialog ignores both outside touches and the back key.
                dialog.setCanceledOnTouchOutside(!modal);
                dialog.setMessage(message);
                dialog.setCancelable(!modal);
                dialog.show();
                
                // 保存弱引用
                this.progressDialog = new WeakReference<>(dialog);
                this.hostActivity = new WeakReference<>(currentActivity);
                this.lastMessage = message;
                this.lastModal = modal;

                Logger.log(TAG, 1, "Progress对话框显示成功: " + message, 0);
                return true;
            }
        } catch (Exception e) {
            Logger.log(TAG, 1, "showProgress异常: " + e.getMessage(), 3);
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     重载方法：显示加载对话框（默认不可取消）
     */
    public boolean showProgress(String message) {
        return showProgress(message, true);
    }
    
    /**
     获取当前Activity
     */
    public final Activity getCurrentActivity() {
        try {
            // 从MDApplication的Activity栈获取当前Activity
            Activity topActivity = MDApplication.getStack().getTopActivity();
            if (isActivityAlive(topActivity)) {
                return topActivity;
            }

            // 如果栈中没有，尝试使用ActivityUtils
            Activity activityUtilsTop = ActivityUtils.getTopActivity();
            if (isActivityAlive(activityUtilsTop)) {
                return activityUtilsTop;
            }

        } catch (Exception e) {
            Logger.log(TAG, 1, "getCurrentActivity异常: " + e.getMessage(), 3);
        }
        return null;
    }
    
    /**
     隐藏加载对话框
     */
    public void hideProgress() {
        try {
            if (progressDialog != null) {
                ProgressDialog dialog = progressDialog.get();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    Logger.log(TAG, 1, "Progress对话框已隐藏", 0);
                }
                // Cleared even when the dialog was already gone, so isProgressShowing reports
                // false afterwards.
                progressDialog = null;
            }
        } catch (Exception e) {
            Logger.log(TAG, 1, "hideProgress异常: " + e.getMessage(), 3);
            e.printStackTrace();
        }
    }
    
    /**
     检查Progress是否正在显示
     */
    public boolean isProgressShowing() {
        if (progressDialog != null) {
            ProgressDialog dialog = progressDialog.get();
            return dialog != null && dialog.isShowing();
        }
        return false;
    }
    
    /**
     Activity切换时的处理
     当检测到Activity切换时，将Progress对话框重新创建到新的Activity上
     */
    public void onActivityChanged() {
        try {
            if (isProgressShowing()) {
                Activity oldActivity = hostActivity != null ? hostActivity.get() : null;
                Activity newActivity = getCurrentActivity();
                
                // 如果Activity已经切换，重新创建Progress对话框
                if (oldActivity != newActivity && newActivity != null) {
                    // 重新显示时使用的消息
                    String currentMessage = "";
                    if (progressDialog != null) {
                        ProgressDialog oldDialog = progressDialog.get();
                        if (oldDialog != null) {
                            currentMessage = lastMessage;
                            oldDialog.dismiss();
                        }
                    }

                    // showProgress clears the dismissed dialog's reference and shows a new dialog
                    // on the new top Activity with the saved modal flag.
                    showProgress(currentMessage, lastModal);
                    Logger.log(TAG, 1, "Activity切换，Progress对话框已重新创建", 0);
                }
            }
        } catch (Exception e) {
            Logger.log(TAG, 1, "onActivityChanged异常: " + e.getMessage(), 3);
            e.printStackTrace();
        }
    }
    
    /**
     检查Activity是否有效
     */
    public final boolean isActivityAlive(Context activity) {
        // Accepts any Context, but only an Activity that is neither finishing nor destroyed
        // counts; application contexts return false.
        if (activity == null) {
            return false;
        }
        
        if (activity instanceof Activity) {
            Activity act = (Activity) activity;
            return !act.isFinishing() && !act.isDestroyed();
        }
        
        return false;
    }
    
    /**
     释放资源
     */
    public void release() {
        hideProgress();
        progressDialog = null;
        // Clearing hostActivity makes the manager forget its last host as well as the dialog.
        hostActivity = null;
    }
}
