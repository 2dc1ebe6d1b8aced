package com.pelronor.hybird.md.engine.bridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.pelronor.hybird.md.engine.entity.CallbackInfo;
import com.pelronor.hybird.md.engine.util.PermissionUtils;
import com.pelronor.hybird.md.engine.webview.MDWebview;
import com.pelronor.hybird.md.engine.window.MDActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A JS module living in one webview. Answers go back to the page through the webview.
 */
public class MDModule {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public Context mContext;
    public MDWebview mdWebview;
    private String moduleName;

    public MDModule(Context context, MDWebview mdWebview) {
        this.mContext = context;
        this.mdWebview = mdWebview;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void excuteCallback(CallbackInfo info) {
        if (mdWebview != null && info != null) {
            mdWebview.excuteCallback(info);
        }
    }

    public void excuteCallback(String callbackId, String data, String error) {
        CallbackInfo info = new CallbackInfo();
        info.callbackId = callbackId;
        info.data = data;
        info.error = error;
        excuteCallback(info);
    }

    public void excuteCallbackOnMainThread(final CallbackInfo info) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            excuteCallback(info);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    excuteCallback(info);
                }
            });
        }
    }

    /** The permissions of the list not granted yet. */
    public List<String> checkPermiss(String[] permissions) {
        List<String> denied = new ArrayList<>();
        if (permissions == null) {
            return denied;
        }
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        return denied;
    }

    public void setPermiss(String[] permissions, PermissionUtils.OnPermissionListener listener) {
        setPermiss(true, true, permissions, listener);
    }

    /**
     * Asks for the permissions through the current activity; the listener hears the outcome.
     */
    public void setPermiss(boolean showDialog, boolean showSetting, String[] permissions, PermissionUtils.OnPermissionListener listener) {
        PermissionUtils.requestPermissions(activity() != null ? activity() : mContext, 0, permissions, listener, null);
    }

    public void showPermissionDialog(String permissionName, String content) {
        final Activity activity = activity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("请在设置中开启" + permissionName + (content == null ? "" : content))
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (d, w) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                }).show();
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        Activity activity = activity();
        if (activity instanceof MDActivity) {
            ((MDActivity) activity).registerAcitvityForResult(this);
        }
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void registerNewIntent(MDModule module) {
        Activity activity = activity();
        if (activity instanceof MDActivity) {
            ((MDActivity) activity).registerNewIntent(module);
        }
    }

    public void insertViewToCurWindow(View view) {
        if (mdWebview != null && mdWebview.getMdWindow() != null) {
            mdWebview.getMdWindow().insertViewToCurWindow(view);
        }
    }

    public void insertViewToCurWindow(View view, ViewGroup.LayoutParams params) {
        view.setLayoutParams(params);
        insertViewToCurWindow(view);
    }

    public void removeViewFromCurWindow(View view) {
        if (mdWebview != null && mdWebview.getMdWindow() != null) {
            mdWebview.getMdWindow().removeViewFromCurWindow(view);
        }
    }

    /** The page's event to its own webview's listeners. */
    public void sendEvent(String name, String extra) {
        if (mdWebview != null) {
            mdWebview.dispatchEvent(name, extra, mdWebview);
        }
    }

    protected Activity activity() {
        if (mContext instanceof Activity) {
            return (Activity) mContext;
        }
        if (mdWebview != null && mdWebview.getContext() instanceof Activity) {
            return (Activity) mdWebview.getContext();
        }
        return null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void dispatchKeyEvent(KeyEvent event) {
    }

    /** Called when the webview goes away. */
    public void clean() {
    }
}
