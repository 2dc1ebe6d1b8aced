/*
 * Asks the user to grant a permission in system settings: a non-cancelable dialog with a title and
 * message, whose left button just closes and whose right button opens this app's details page in
 * settings when some activity can handle it, then closes. Three static helpers fill in camera,
 * microphone or storage texts, format the app name into the message and show the dialog at once.
 */
package com.vallalor.cloudmeeting.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

import app.databinding.PermissionSettingDialogBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;

public class PermissionDialog extends Dialog {

    private String title;
    private String message;

    public PermissionDialog(@NonNull Context context) {
        super(context, R.style.Theme_AppCompat_Dialog);
    }

    /**
     * 内容
     */
    public PermissionDialog setMessage(String message) {
        this.message = message;
        return this;
    }


    /**
     * Title and message must be set before show(), as onCreate reads them only once.
     */
    public PermissionDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Called before setContentView, which the window requires for feature requests.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches do not close the dialog; only its two buttons do.
        setCancelable(false);
        PermissionSettingDialogBinding binding = PermissionSettingDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvTitle.setText(title);
        binding.tvMessage.setText(message);
        binding.tvLeft.setOnClickListener(view -> dismiss());
        binding.tvRight.setOnClickListener(view -> {
            String packageName = getContext().getPackageName();
            PackageManager packageManager = getContext().getPackageManager();
            Intent appDetailSettingIntent = new Intent();
            appDetailSettingIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // A package URI naming this app, so settings opens its own details page.
            appDetailSettingIntent.setData(Uri.fromParts("package", packageName, null));
            // Skips the launch when no activity resolves the intent, yet the dialog still closes.
            if (appDetailSettingIntent.resolveActivity(packageManager) != null) {
                getContext().startActivity(appDetailSettingIntent);
            }
            dismiss();
        });
    }

    public static void showCameraPermissionDialog(Context context) {
        // The message resource is used as a format string with the app name as its only argument.
        String appName = DeviceUtils.getAppName();
        new PermissionDialog(context)
                .setTitle(context.getResources().getString(R.string.base_dialog_allow_camera_title))
                .setMessage(String.format(ArmsUtils.getString(context, R.string.base_dialog_allow_camera_content), appName))
                .show();
    }

    public static void showMicPermissionDialog(Context context) {
        String appName = DeviceUtils.getAppName();
        new PermissionDialog(context)
                .setTitle(ArmsUtils.getString(context, R.string.base_dialog_allow_mic_title))
                .setMessage(String.format(ArmsUtils.getString(context, R.string.base_dialog_allow_mic_content), appName))
                .show();
    }

    public static void showStoragePermissionDialog(Context context) {
        String appName = DeviceUtils.getAppName();
        new PermissionDialog(context)
                .setTitle(ArmsUtils.getString(context, R.string.base_dialog_allow_write_storage_title))
                .setMessage(String.format(ArmsUtils.getString(context, R.string.base_dialog_allow_write_storage_content), appName))
                .show();
    }
}
