/*
 * Runs the request for one Android runtime permission tied to a FunctionType and reports the
 * outcome through PermissionCallback. When the system permission is already held, it either shows
 * FunctionPermissionDialog or writes the allow flag to FunctionPermissionStore directly. Otherwise
 * it posts a delayed task that lays a description view over the activity's decor view, and then
 * asks the system through PermissionUtil. Each system answer cancels that task and dismisses the
 * view kept in the static pendingDialog field. A never-ask denial opens ToSystemSettingDialog,
 * whose confirm hands the request to SystemSettingPendingHelper before opening the app settings
 * page.
 */
package com.vallalor.cloudmeeting.base.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.meeting.permission.FunctionPermissionStore;
import app.rxpermission.PermissionHolder;
import app.statusbar.StatusBarHelper;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.AppUtils;
import com.vallalor.cloudmeeting.base.utils.ThreadUtils2;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.PermissionUtil;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.validation.constraints.NotNull;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * description: 权限处理，权限处理流程和规则：
 * 如果已有系统权限，弹出功能权限申请弹框
 * 否则弹出系统权限说明，同时拉起真实的系统申请弹框
 * 如果授权，将功能权限开启
 * 如果拒绝（点选了不再询问拒绝），弹出去系统设置面板申请权限的弹框
 * 点击确定拉起系统设置面板授权，授权页面返回会检查系统权限，如果是授权，将功能权限开启
 * 点击取消关闭
 */
public class PermissionDialogHelper2 {

    /**
     * 权限申请回调
     */
    public interface PermissionCallback {
        /**
         * Called after the system permission is granted and the function flag is true: from a
         * stored flag, the function dialog's right button, a grant while the dialog is off, or a
         * system grant.
         */
        void onAllPermissionAgreed();

        /**
         * Called only from the function dialog's left button, after the stored flag has been set
         * to false.
         */
        void onFunctionPermissionRefused();

        /**
         * Called when the system denies the permission without never-ask; the stored function flag
         * is left as it was.
         */
        void onSystemPermissionRefused();

        /**
         * Empty by default. Called only for a never-ask denial of READ_PHONE_STATE when
         * showSystemSettingDialogIfAskNeverAgain is false; in every other never-ask case the
         * settings dialog is shown instead.
         */
        default void onSystemPermissionNeverAsk() {
        }

        /**
         * Fired by the settings dialog's confirm button, before the pending info is saved and the
         * settings page is opened.
         */
        void onToSystemSettingConfirm();

        /**
         * Fired both by the settings dialog's cancel button and by a tap on its background.
         */
        void onToSystemSettingCancel();
    }

    /**
     * Not a framework dialog but a view added straight to an activity's decor view. It holds weak
     * references so that keeping it in the static pendingDialog field does not keep the activity
     * or view alive.
     */
    public static class PermissionDescDialog {
        public WeakReference<Activity> activityRef;
        public WeakReference<View> viewRef;

        public PermissionDescDialog(Activity activity, View view) {
            activityRef = new WeakReference<>(activity);
            viewRef = new WeakReference<>(view);
        }

        /**
         * Removes the view only while both the activity and the view can still be reached;
         * otherwise it does nothing. The activity is cast to FragmentActivity.
         */
        public void dismiss() {
            Activity activity = activityRef.get();
            View view = viewRef.get();

            if (activity != null && view != null) {
                ViewGroup decorView = (ViewGroup) ((FragmentActivity) activity).getWindow().getDecorView();
                decorView.removeView(view);
            }
        }
    }

    /**
     * Log tag for every AppLogger line in this class.
     */
    private static final String TAG = "PermissionProcessor";
    /**
     * Shared between threads of control: PermissionRequestTask writes it when the delayed overlay
     * appears, and each of the three PermissionUtil outcomes dismisses it.
     */
    private static PermissionDescDialog pendingDialog;

    /**
     * 显示功能权限申请弹框
     */
    private static void showFunctionPermissionDialog(Context context, FunctionType functionType, PermissionCallback callback) {
        //已经点了确定，申请过功能权限就返回
        boolean functionPermissionAllow = FunctionPermissionStore.isFunctionPermissionAllow(functionType.type);
        if (functionPermissionAllow) {
            callback.onAllPermissionAgreed();
            return;
        }

        String title = null;
        String content = null;

        // Picks the title and content strings for the function type. Types with no case here leave
        // both as null.
        switch (functionType) {
            case CAMERA_ON_BEAUTY_EFFECT:
                title = ArmsUtils.getString(context, R.string.base_function_permission_camera_on_beauty_effect_title);
                content = ArmsUtils.getString(context, R.string.base_function_permission_camera_on_beauty_effect_content);
                break;
            case CAMERA_ON_SCAN:
                title = ArmsUtils.getString(context, R.string.base_function_permission_camera_on_scan_title);
                content = ArmsUtils.getString(context, R.string.base_function_permission_camera_on_scan_content);
                break;
            case CAMERA_ON_MEETING:
                title = ArmsUtils.getString(context, R.string.base_function_permission_camera_on_meeting_title);
                content = ArmsUtils.getString(context, R.string.base_function_permission_camera_on_meeting_content);
                break;
            case STORAGE_ON_BEAUTY_EFFECT:
                title = ArmsUtils.getString(context, R.string.base_function_permission_storage_beauty_effect_title);
                content = ArmsUtils.getString(context, R.string.base_function_permission_storage_beauty_effect_content);
                break;
            case STORAGE_ON_FEEDBACK:
                title = ArmsUtils.getString(context, R.string.base_function_permission_storage_feedback_title);
                content = ArmsUtils.getString(context, R.string.base_function_permission_storage_feedback_content);
                break;
            case STORAGE_ON_QRCODE:
                title = ArmsUtils.getString(context, R.string.base_function_permission_storage_qrcode_title);
                content = ArmsUtils.getString(context, R.string.base_function_permission_storage_qrcode_content);
                break;
            case AUDIO:
                title = ArmsUtils.getString(context, R.string.base_function_permission_audio_title);
                content = ArmsUtils.getString(context, R.string.base_function_permission_audio_content);
                break;
            case PHONE:
                title = ArmsUtils.getString(context, R.string.base_function_permission_phone_title);
                content = ArmsUtils.getString(context, R.string.base_function_permission_phone_content);
                break;
            case WRITE_CALENDAR_ON_MEETING_CREATE:
                title = ArmsUtils.getString(context, R.string.base_function_permission_write_calendar_meeting_create_title);
                content = ArmsUtils.getString(context, R.string.base_function_permission_write_calendar_meeting_create_content);
                break;
            case BLUETOOTH_ON_MEETING:
                title = ArmsUtils.getString(context, R.string.base_function_permission_blutetooth_connect_title);
                content = ArmsUtils.getString(context, R.string.base_function_permission_blutetooth_connect_content);
                break;
            default:
                break;
        }

        // Left button stores false and right button stores true. Only a stored true makes the
        // early return above skip this dialog next time, so a refused function is asked about
        // again.
        FunctionPermissionDialog functionPermissionDialog = new FunctionPermissionDialog(
                title, content, new FunctionPermissionDialog.ButtonClickListener() {
                    @Override
                    public void leftBtnClick() {
                        FunctionPermissionStore.setFunctionPermissionAllow(functionType.type, false);
                        if (callback != null) {
                            callback.onFunctionPermissionRefused();
                        }
                    }

                    @Override
                    public void rightBtnClick() {
                        FunctionPermissionStore.setFunctionPermissionAllow(functionType.type, true);
                        if (callback != null) {
                            callback.onAllPermissionAgreed();
                        }
                    }
                });
        // The context must be an AppCompatActivity for this cast. Callers pass the
        // FragmentActivity given to requestPermissionWithOptions.
        functionPermissionDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "FunctionPermissionDialog");
    }

    /**
     * 处理权限申请
     * 如果没有相应权限，先弹出权限说明，然后弹出系统权限
     */
    public static void requestPermission(@NotNull FragmentActivity activity, @NotNull String requestPermission,
                                         FunctionType functionType, @NotNull PermissionCallback callback) {
        // Uses the full flow: the settings dialog on any never-ask denial, and the function dialog
        // when the permission is already held.
        requestPermissionWithOptions(activity, requestPermission, functionType, true, true, callback);
    }

    /**
     * @param showSystemSettingDialogIfAskNeverAgain 电话权限申请如果出现永不再提醒，是弹框说明前往系统设置面板申请还是回调 onSystemPermissionNeverAsk
     * @param showFunctionDescDialog                 已有系统权限时是否弹出功能权限说明对话框，不是跳转系统设置面板的说明弹框
     */
    public static void requestPermissionWithOptions(@NotNull FragmentActivity activity, @NotNull String requestPermission,
                                                    FunctionType functionType, boolean showSystemSettingDialogIfAskNeverAgain,
                                                    boolean showFunctionDescDialog, @NotNull PermissionCallback callback) {
        // Captured for the never-ask handler, which passes it on to showToSystemSettingDialog.
        Context ctx = activity;

        // Only this first check decides between the function-dialog path and the system-request
        // path; nothing here re-checks the permission later.
        if (PermissionUtil.hasPermission(activity, requestPermission)) {
            if (showFunctionDescDialog) {
                showFunctionPermissionDialog(activity, functionType, callback);
            } else {
                // Writing true here means that a later call with the function dialog enabled will
                // return at once through the stored flag and not show it.
                FunctionPermissionStore.setFunctionPermissionAllow(functionType.type, true);
                if (callback != null) {
                    callback.onAllPermissionAgreed();
                }
            }
        } else {
            // The description overlay is delayed, not shown at once. If the system answers before
            // the task runs, for example when the request is denied at once, each result handler
            // removes the task and no overlay appears.
            PermissionRequestTask requestTask = new PermissionRequestTask(activity, requestPermission);
            ThreadUtils2.postDelayed(requestTask, 300L);
            // The holder is built on the activity and, together with the app component's
            // RxErrorHandler, is what PermissionUtil needs to run the request.
            PermissionHolder permissionHolder = new PermissionHolder(activity);
            RxErrorHandler errorHandler = ArmsUtils.obtainAppComponentFromContext(activity).rxErrorHandler();

            try {
                // All three outcomes begin the same way: log the first permission in the list,
                // cancel the delayed overlay, dismiss any shown overlay, then report.
                PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess(List<String> list) {
                        AppLogger.info(TAG, " onRequestPermissionSuccess:" + list.get(0));
                        // Removes the task if it has not run yet, so the overlay is not added
                        // after the result.
                        ThreadUtils2.getHandler().removeCallbacks(requestTask);
                        if (pendingDialog != null) {
                            pendingDialog.dismiss();
                        }
                        // Stores true, so the next call finds the system permission held and the
                        // flag already true, and returns onAllPermissionAgreed without a dialog.
                        FunctionPermissionStore.setFunctionPermissionAllow(functionType.type, true);
                        if (callback != null) {
                            callback.onAllPermissionAgreed();
                        }
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> list) {
                        AppLogger.info(TAG, " onRequestPermissionFailure:" + list.get(0));
                        ThreadUtils2.getHandler().removeCallbacks(requestTask);
                        if (pendingDialog != null) {
                            pendingDialog.dismiss();
                        }
                        if (callback != null) {
                            callback.onSystemPermissionRefused();
                        }
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> list) {
                        AppLogger.info(TAG, " onRequestPermissionFailureWithAskNeverAgain:" + list.get(0));
                        ThreadUtils2.getHandler().removeCallbacks(requestTask);
                        if (pendingDialog != null) {
                            pendingDialog.dismiss();
                        }

                        // The opt-out applies only to READ_PHONE_STATE with the flag false.
                        // Example: READ_PHONE_STATE with false calls onSystemPermissionNeverAsk,
                        // while CAMERA with false, or READ_PHONE_STATE with true, shows the
                        // settings dialog. Both public shortcuts pass true.
                        if (TextUtils.equals(list.get(0), Manifest.permission.READ_PHONE_STATE) && !showSystemSettingDialogIfAskNeverAgain) {
                            if (callback != null)
                                callback.onSystemPermissionNeverAsk();
                        } else {
                            showToSystemSettingDialog(ctx, requestPermission, functionType, callback);
                        }
                    }
                }, permissionHolder, errorHandler, requestPermission);
            } catch (Exception e) {
                // An exception thrown by the request is only logged here, and no callback method
                // is called.
                e.printStackTrace();
                AppLogger.info(TAG, " process: e=" + e.getMessage());
            }
        }
    }


    /**
     * Posted with a delay by requestPermissionWithOptions. It holds a strong reference to the
     * context until it runs or is removed, and when it runs it stores the new overlay in
     * pendingDialog.
     */
    private static class PermissionRequestTask implements Runnable {
        private Context context;
        private String requestPermission;

        public PermissionRequestTask(Context context, String requestPermission) {
            this.context = context;
            this.requestPermission = requestPermission;
        }

        @Override
        public void run() {
            pendingDialog = showPermissionDescDialog(requestPermission, context);
        }
    }

    /**
     * 显示系统权限说明对话框
     */
    private static PermissionDescDialog showPermissionDescDialog(String requestPermission, Context context) {
        // Builds the system-permission description view and attaches it to the activity's decor
        // view. Most cases put the app name in front of the description. The calendar case formats
        // the app name into its string, and the Bluetooth case reuses the function-permission
        // strings with no app name. The three storage permissions share one text.
        String appName = DeviceUtils.getAppName();
        String title = null;
        String content = null;

        switch (requestPermission) {
            case Manifest.permission.CAMERA:
                title = ArmsUtils.getString(context, R.string.base_text_camera_permission_title);
                content = appName + ArmsUtils.getString(context, R.string.base_text_camera_permission_desc);
                break;
            case Manifest.permission.READ_PHONE_STATE:
                title = ArmsUtils.getString(context, R.string.base_text_phone_permission_title);
                content = appName + ArmsUtils.getString(context, R.string.base_text_phone_permission_desc);
                break;
            case Manifest.permission.RECORD_AUDIO:
                title = ArmsUtils.getString(context, R.string.base_text_audio_permission_title);
                content = appName + ArmsUtils.getString(context, R.string.base_text_audio_permission_desc);
                break;
            case Manifest.permission.WRITE_CALENDAR:
                title = ArmsUtils.getString(context, R.string.base_text_write_calendar_permission_title);
                content = String.format(ArmsUtils.getString(context, R.string.base_text_write_calendar_permission_desc), appName);
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_MEDIA_IMAGES:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                title = ArmsUtils.getString(context, R.string.base_text_storage_permission_title);
                content = appName + ArmsUtils.getString(context, R.string.base_text_storage_permission_desc);
                break;
            case Manifest.permission.BLUETOOTH_CONNECT:
                title = ArmsUtils.getString(context, R.string.base_function_permission_blutetooth_connect_title);
                content = ArmsUtils.getString(context, R.string.base_function_permission_blutetooth_connect_content);
                break;
            // Any other permission leaves title and content as null.
            default:
                break;
        }

        View contentView = LayoutInflater.from(context).inflate(R.layout.permission_request_desc_dialog, null);
        TextView titleView = contentView.findViewById(R.id.tv_title);
        TextView contentTV = contentView.findViewById(R.id.tv_content);
        titleView.setText(title);
        contentTV.setText(content);

        // The placeholder at the top of the layout is sized to the status bar height. Because the
        // view is added to the decor view, this keeps the text below the status bar area.
        View place = contentView.findViewById(R.id.status_bar_place_holder);
        int height = StatusBarHelper.getStatusBarHeight();
        ViewGroup.LayoutParams params = place.getLayoutParams();
        params.height = height;
        place.setLayoutParams(params);

        // The context must be a FragmentActivity; the caller passes the requesting activity.
        FragmentActivity topActivity = (FragmentActivity) context;

        ViewGroup decorView = (ViewGroup) topActivity.getWindow().getDecorView();
        decorView.addView(contentView);
        PermissionDescDialog desDialog = new PermissionDescDialog(topActivity, contentView);
        // A tap anywhere on the overlay that no child consumes removes it, without waiting for the
        // system result.
        contentView.setOnClickListener(v -> desDialog.dismiss());
        return desDialog;
    }

    /**
     * 显示去系统设置弹框
     */
    private static void showToSystemSettingDialog(Context context, String requestPermission, FunctionType functionType,
                                                  PermissionCallback callback) {
        String title = null;
        String content = null;
        String appName = DeviceUtils.getAppName();

        switch (requestPermission) {
            case Manifest.permission.CAMERA:
                title = ArmsUtils.getString(context, R.string.base_text_camera_permission_to_setting_title);
                content = String.format(ArmsUtils.getString(context, R.string.base_text_camera_permission_to_setting_content), appName);
                break;
            case Manifest.permission.READ_PHONE_STATE:
                title = ArmsUtils.getString(context, R.string.base_text_phone_permission_to_setting_title);
                content = String.format(ArmsUtils.getString(context, R.string.base_text_phone_permission_to_setting_content), appName);
                break;
            case Manifest.permission.RECORD_AUDIO:
                title = ArmsUtils.getString(context, R.string.base_text_audio_permission_to_setting_title);
                content = String.format(ArmsUtils.getString(context, R.string.base_text_audio_permission_to_setting_content), appName);
                break;
            case Manifest.permission.WRITE_CALENDAR:
                title = ArmsUtils.getString(context, R.string.base_text_write_calendar_permission_to_setting_title);
                content = String.format(ArmsUtils.getString(context, R.string.base_text_write_calendar_permission_to_setting_content), appName);
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_MEDIA_IMAGES:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                title = ArmsUtils.getString(context, R.string.base_text_storage_permission_to_setting_title);
                content = String.format(ArmsUtils.getString(context, R.string.base_text_storage_permission_to_setting_content), appName);
                break;
            case Manifest.permission.BLUETOOTH_CONNECT:
                title = ArmsUtils.getString(context, R.string.base_text_bluetooth_connect_permission_to_setting_title);
                content = ArmsUtils.getString(context, R.string.base_text_bluetooth_connect_permission_to_setting_content);
                break;
            default:
                break;
        }

        // The top activity, not the passed context, is recorded in the pending info and used to
        // open the settings page. Its class name is what checkPendingInfoOnResume compares against
        // when an activity resumes.
        Activity topActivity = AppManager.getAppManager().getTopActivity();
        ToSystemSettingDialog toSystemSettingDialog = new ToSystemSettingDialog(title, content, new ToSystemSettingDialog.Callback2() {
            @Override
            public void onOutsideClick() {
                if (callback != null) {
                    callback.onToSystemSettingCancel();
                }
            }

            @Override
            public void leftBtnClick() {
                if (callback != null) {
                    callback.onToSystemSettingCancel();
                }
            }

            @Override
            public void rightBtnClick() {
                if (callback != null) {
                    callback.onToSystemSettingConfirm();
                }
                //保存返回系统设置面板快速恢复权限开关
                try {
                    String className = topActivity.getComponentName().getClassName();
                    SystemSettingPendingHelper.getInstance().savePendingInfo(className, requestPermission, functionType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppUtils.openAppSettings(topActivity);
            }
        });
        // The dialog is attached to the passed context's fragment manager, which requires that
        // context to be an AppCompatActivity.
        toSystemSettingDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "ToSystemSettingDialog");
    }

    /**
     * 申请权限不显示功能说明
     */
    public static void requestPermissionWithoutDialog(@NotNull FragmentActivity activity, @NotNull String requestPermission,
                                                      FunctionType functionType, @NotNull PermissionCallback callback) {
        // Skips the function dialog when the permission is already held and stores the flag as
        // true directly, but still shows the settings dialog on any never-ask denial.
        requestPermissionWithOptions(activity, requestPermission, functionType,
                true, false, callback);
    }
}
