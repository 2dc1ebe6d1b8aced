/*
 * Remembers one request that was sent to the system settings screen, and restores its function
 * permission flag when the user comes back. savePendingInfo is called by the settings dialog's
 * confirm button in PermissionDialogHelper2. Each later call to checkPendingInfoOnResume, when a
 * record is present, checks the resumed activity and then clears the record. The single record
 * lives in a process-wide singleton.
 */
package com.vallalor.cloudmeeting.base.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;

import app.meeting.permission.FunctionPermissionStore;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.jess.arms.utils.PermissionUtil;

/**
 * description: 协助申请权限的优化处理：有些权限去系统设置面板申请完权限后实际已经授权了，但是功能权限开关还是关闭，因此增加恢复处理：
 * 例如权限拒绝，并且点了不再提醒，会弹出前往系统设置面板说明对话框，点击确定按钮去系统设置面板申请授权，返回后
 * 检测返回的是保存的页面，并检测系统是否权限通过，自动将应用功能权限打开
 */
public class SystemSettingPendingHelper {

    private static final String TAG = "SystemSettingGoBackHelper";

    public static class PendingInfo {
        public String className;
        public String permission;
        public FunctionType functionType;

        public PendingInfo(String className, String permission, FunctionType functionType) {
            this.className = className;
            this.permission = permission;
            this.functionType = functionType;
        }
    }

    private SystemSettingPendingHelper() {

    }

    /**
     * The holder class is loaded only on the first getInstance call, so the instance is created
     * lazily and only once.
     */
    private static class SingletonHolder {
        private static final SystemSettingPendingHelper INSTANCE = new SystemSettingPendingHelper();
    }

    public static SystemSettingPendingHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holds only one slot, so a second save before a resume check replaces the first record.
     */
    private PendingInfo pendingInfo;

    /**
     * The record is used up by the first resume after a save, whichever activity it is. Example:
     * info saved for activity A and activity B resumes first, so nothing is restored and the
     * record is cleared.
     */
    public void checkPendingInfoOnResume(Activity currentActivity) {
        if (pendingInfo == null) {
            return;
        }
        String currentActivityName = currentActivity.getComponentName().getClassName();
        AppLogger.info(TAG, "checkResolvePendingInfoWhenSystemSettingGoBack: currentActivityName="
                + currentActivityName);
        if (TextUtils.equals(currentActivityName, pendingInfo.className)) {
            //返回的是保存的页面
            boolean hasPermission = PermissionUtil.hasPermission(currentActivity,
                    pendingInfo.permission);//权限是否已经通过
            // Only ever sets the flag to true; a permission that is still denied leaves the stored
            // flag as it was.
            if (hasPermission) {//如果通过，将功能权限恢复打开
                FunctionPermissionStore.setFunctionPermissionAllow(pendingInfo.functionType.type, true);
            }
        }
        //单次恢复，不管权限是否允许，直接清除恢复数据
        pendingInfo = null;
    }

    public void savePendingInfo(String className, String permission, FunctionType functionType) {
        AppLogger.info(TAG, "saveToSystemSettingInfo: className=" + className
                + " permission=" + permission + " functionType=" + functionType);
        pendingInfo = new PendingInfo(className, permission, functionType);
    }
}
