/*
 * Shows an explanation popup before camera, microphone, phone-state or storage permissions are
 * requested, then calls PermissionResultCallback.onFinished. requestSinglePermission picks a title
 * and text for one permission and hands them to showPermissionDialog, which skips the popup if the
 * permission is already granted. requestPermissions keeps only the denied permissions and builds
 * one combined title and text. In every path onFinished runs either immediately or when the
 * confirm button is pressed; the helper itself requests nothing.
 */
package com.vallalor.cloudmeeting.base.ui.dialog;

import android.Manifest;
import android.content.Context;
import android.view.Gravity;

import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.razerdp.basepopup.BasePopupWindow;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * 权限弹窗模块
 * (1)单独权限申请前的弹窗提示
 * (2)多个权限申请前的弹窗提示
 */
@Deprecated
public class PermissionDialogHelper {
    /**
     * Set true when showPermissionDialog shows a popup and false from its dismiss listener; popups
     * from requestPermissions never change it, so isShowing does not reflect them.
     */
    private static boolean dialogShowing=false;


    /**
     * Starts with the app name, appends each matching usage description followed by a full-width
     * comma, then replaces the last character with a full stop. With camera and microphone denied
     * it yields name + camera text + comma + microphone text + full stop. Both storage permissions
     * share one description, which is added once.
     */
    private static String buildDescription(Context context, @NotNull List<String> deniedPermission){
        StringBuilder sbContent = new StringBuilder();

        sbContent.append(DeviceUtils.getAppName());
        if(deniedPermission.contains(Manifest.permission.CAMERA)){
            sbContent.append(ArmsUtils.getString(context,R.string.permission_camara_usage_desc)).append("，");
        }
        if(deniedPermission.contains(Manifest.permission.RECORD_AUDIO)){
            sbContent.append(ArmsUtils.getString(context,R.string.permission_record_audio_usage_desc)).append("，");
        }
        if(deniedPermission.contains(Manifest.permission.READ_PHONE_STATE)){
            sbContent.append(ArmsUtils.getString(context,R.string.permission_phone_state_usage_desc)).append("，");
        }
        if(deniedPermission.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ||deniedPermission.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
        ){
            sbContent.append(ArmsUtils.getString(context,R.string.permission_storage_usage_desc)).append("，");
        }
        return  sbContent.substring(0,sbContent.length()-1)+"。";
    }


    /**
     * Keeps the input order and any duplicates; an empty array gives an empty list.
     */
    private static List<String> filterDeniedPermissions(Context context, @NotNull String[] permissions){
        List<String> deniedPermission = new ArrayList<>();
        for(String permission:permissions){
            if(!PermissionUtil.hasPermission(context,permission)){
               deniedPermission.add(permission);
            }
        }
        return deniedPermission;
    }

    /**
     * 已有权限时直接回调，否则在弹窗确认后回调
     */
    public interface PermissionResultCallback{
        void onFinished();
    }

    /**
     * 单独权限的申请弹窗提示
     */
    public static void requestSinglePermission(@NotNull Context context, @NotNull String permission, @NotNull PermissionResultCallback callback){
        String title="";
        String content="";
        String projectName = DeviceUtils.getAppName();
        // The switch compares permission strings; WRITE and READ external storage fall into the
        // same case and share the storage text.
        switch (permission){
            case Manifest.permission.CAMERA://照相机
                title =ArmsUtils.getString(context, R.string.permission_camara);
                content =projectName+ ArmsUtils.getString(context, R.string.permission_camara_usage_desc)+"。";
                break;
            case Manifest.permission.RECORD_AUDIO://麦克风
                title =ArmsUtils.getString(context, R.string.permission_record_audio);
                content =projectName+ ArmsUtils.getString(context, R.string.permission_record_audio_usage_desc)+"。";
                break;
            case Manifest.permission.READ_PHONE_STATE://电话权限
                title =ArmsUtils.getString(context, R.string.permission_phone_state);
                content =projectName+ ArmsUtils.getString(context, R.string.permission_phone_state_usage_desc)+"。";
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE://存储空间
            case Manifest.permission.READ_EXTERNAL_STORAGE://存储空间
                title =ArmsUtils.getString(context, R.string.permission_storage);
                content =projectName+ ArmsUtils.getString(context, R.string.permission_storage_usage_desc)+"。";
                break;
            // Any other permission gets no popup and no grant check; the callback runs at once.
            default:
                callback.onFinished();
                return;
        }

        showPermissionDialog(context,permission,callback,title,content);

    }

    private static void showPermissionDialog(Context context,String permission,@NotNull PermissionResultCallback callback
             , String title, String content){

        if(PermissionUtil.hasPermission(context,permission)){
            callback.onFinished();
        }else{
            // The popup's confirm calls onFinished, so the callback marks that the user has read
            // the text, not that anything was granted.
            BasePopupWindow dialog = new PermissionDescDialog(context, ()-> callback.onFinished())
                    .setTitleText(title).setContentText(content);

            dialog.setOnDismissListener(new BasePopupWindow.h() {
                @Override
                public void onDismiss() {
                    dialogShowing=false;
                }
            });

            dialog.setPopupGravity(Gravity.CENTER).showPopupWindow();
            // The flag is set after showPopupWindow returns and is cleared only when the dismiss
            // listener fires.
            dialogShowing=true;
        }
    }

    /**
     * 申请多个权限前的弹窗提示
     */
    public static void requestPermissions(Context context,@NotNull String[] permissions,@NotNull PermissionResultCallback callback){
        List<String> permissionList = filterDeniedPermissions(context,permissions);
        // All permissions already granted, or an empty array, means no popup and an immediate
        // callback.
        if(permissionList.size()==0){
            callback.onFinished();
        }else{
            String title=buildTitle(context,permissionList);
            String content=buildDescription(context,permissionList);
            new PermissionDescDialog(context, ()-> callback.onFinished()).
                    setTitleText(title).setContentText(content).
                    setPopupGravity(Gravity.CENTER).showPopupWindow();
        }
    }

    public static boolean isShowing(){
        return dialogShowing;
    }

    /**
     * Joins the short names with slashes, drops the trailing slash if any and appends the
     * permission word. Camera plus storage gives camera/album + permission, and no match gives the
     * permission word alone.
     */
    private static String buildTitle(Context context,@NotNull List<String> deniedPermission) {
        StringBuilder sb = new StringBuilder();

        if(deniedPermission.contains(Manifest.permission.CAMERA)){
            sb.append(ArmsUtils.getString(context, R.string.camera)).append("/");
        }
        if(deniedPermission.contains(Manifest.permission.RECORD_AUDIO)){
            sb.append(ArmsUtils.getString(context, R.string.microphone)).append("/");
        }
        if(deniedPermission.contains(Manifest.permission.READ_PHONE_STATE)){
            sb.append(ArmsUtils.getString(context, R.string.phone)).append("/");
        }
        if(deniedPermission.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
             ||deniedPermission.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
        ){
            sb.append(ArmsUtils.getString(context, R.string.album)).append("/");
        }

        return (sb.length()>0 ? sb.substring(0,sb.length()-1) : "")+ ArmsUtils.getString(context,R.string.permission);
    }


}
