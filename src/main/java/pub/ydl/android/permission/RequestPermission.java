/*
 * Requests runtime permissions through the Activity Result API and sorts each answer into granted,
 * rejected or never-ask callbacks. A constructor registers one RequestMultiplePermissions launcher
 * on the given activity or fragment, which must not yet be STARTED. Each request call stores its
 * callback in a field and then launches. When the result map arrives, the registered lambda reads
 * that field, so the callback from the latest request receives it. Static helpers check single
 * permissions and overlay access, and one method opens the overlay settings screen.
 */
package pub.ydl.android.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.meeting.permission.PermissionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 权限请求器, jetpack activity result
 * 失败权限回调，包括不再提醒
 * 单个权限申请
 * 多个权限申请操作
 *
 */

public class RequestPermission {
    /**
     * Replaced on every request call and read only when a result arrives; if it is null at that
     * moment, the result is ignored.
     */
    private OnRequestPermissionCallback mOnRequestPermissionCallback;
    /**
     * Registered once per instance at construction and reused by every request.
     */
    private ActivityResultLauncher<String[]> mResultLauncher;

    public static boolean hasAlertWindowPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * True only when the check returns PERMISSION_GRANTED for the given context.
     */
    public static boolean isGranted(Context context, String permission){
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the system overlay-permission screen for this package. The outcome is not reported
     * back, so callers recheck with hasAlertWindowPermission.
     */
    public void requestAlertWindowPermission(Context context) {
        if (!Settings.canDrawOverlays(context)) {
            //若没有权限，提示获取.

            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,

                    Uri.parse("package:" + context.getPackageName()));

            context.startActivity(intent);

        }
    }

    /**
     * activity 构造函数
     * @param appCompatActivity
     */
    public RequestPermission(ComponentActivity appCompatActivity){
        // The check runs before registering because registerForActivityResult only accepts owners
        // that are not yet STARTED; for example, constructing this in onResume throws
        // IllegalStateException here.
        checkLifecycle(appCompatActivity);
        mResultLauncher = innerCreateResultLauncher(appCompatActivity);
    }

    /**
     * fragment 构造函数
     * @param fragment
     */
    public RequestPermission(Fragment fragment){
        checkLifecycle(fragment);
        mResultLauncher = innerCreateResultLauncher(fragment);
    }

    private void checkLifecycle(LifecycleOwner lifecycleOwner){
        final Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        final Lifecycle.State currentState = lifecycle.getCurrentState();
        // isAtLeast(STARTED) is true for STARTED and RESUMED, so only owners in lower states pass.
        if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
            throw new IllegalStateException("LifecycleOwner " + lifecycleOwner + " is attempting to "
                    + "register while current state is " + currentState + ". LifecycleOwners"
                    + " must call register before they are STARTED.");
        }

    }

    /**
     * 注册权限回调
     */
    private ActivityResultLauncher<String[]> innerCreateResultLauncher(LifecycleOwner lifecycleOwner){
        ActivityResultLauncher<String[]> resultLauncher = null;

        // Runs when the system returns the result, which maps each requested permission to whether
        // it was granted.
        ActivityResultCallback<Map<String,Boolean>> resultCallback = (map)->{
            List<String> permissions = new ArrayList<>();
            List<String> deniedPermissions = new ArrayList<>();
            List<String> neverAskPermissions = new ArrayList<>();
            //1.判断是否全部授权成功
            Set<Map.Entry<String, Boolean>> entries = map.entrySet();
            //获取运行时的上下文
            ComponentActivity activity = null;
            // The activity is resolved at result time; for a fragment, requireActivity throws if
            // the fragment is no longer attached.
            if (lifecycleOwner instanceof Fragment){
                activity = ((Fragment) lifecycleOwner).requireActivity();
            }else {
                activity = (ComponentActivity) lifecycleOwner;
            }
            for (Map.Entry<String, Boolean> entry : entries) {
                String permission = entry.getKey();
                permissions.add(permission);
                Boolean granted = entry.getValue();
                if (!granted) {
                    //权限被拒绝
                    boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                            activity, permission);
                    if (shouldShowRationale) {
                        //被拒绝，并没有勾选不再提醒
                        deniedPermissions.add(permission);
                    } else {
                        // When no rationale is allowed after a denial, the denial is treated as
                        // permanent and reported through onNeverAsk.
                        neverAskPermissions.add(permission);
                    }
                }
            }
            //回调
            if (mOnRequestPermissionCallback == null){
                // Returning here also skips the PermissionHelper call below.
                return;
            }
            // An empty result map (request cancelled) reports neither granted nor denied.
            if (!map.isEmpty() && deniedPermissions.size() == 0 && neverAskPermissions.size() == 0){
                //意味着权限都已经同意
                mOnRequestPermissionCallback.onAllPermissionGranted();
            }else {
                //被拒绝，并没有勾选不再提醒
                if (deniedPermissions.size() > 0){
                    // Both callbacks can fire for one result, rejected first. For example, CAMERA
                    // rejected and RECORD_AUDIO never-ask gives onPermissionRejected(CAMERA) and
                    // then onNeverAsk(RECORD_AUDIO).
                    mOnRequestPermissionCallback.onPermissionRejected(deniedPermissions.toArray(new String[0]));
                }

                if (neverAskPermissions.size() > 0){
                    mOnRequestPermissionCallback.onNeverAsk(neverAskPermissions.toArray(new String[0]));
                }
            }

            // Receives every permission in the result, granted or not, after the callbacks have
            // run.
            PermissionHelper.classifyPermissions(activity, permissions);
        };

        // The two constructors pass only these two types, so the launcher is always set.
        if(lifecycleOwner instanceof ComponentActivity){
            resultLauncher = ((ComponentActivity) lifecycleOwner).registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), resultCallback);
        }else if (lifecycleOwner instanceof Fragment){
            resultLauncher = ((Fragment) lifecycleOwner).registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),resultCallback);
        }

        return resultLauncher;
    }

    /**
     * Wraps one permission in a one-element array for the multi-permission path.
     */
    public void request(String permission, OnRequestPermissionCallback callback) {
        request(new String[]{permission}, callback);
    }


    /**
     * 多个权限申请
     * @param permissions
     */
    public void request(String[] permissions,   OnRequestPermissionCallback callback) {
        // Overwrites any callback from an earlier request that is still awaiting its result.
        mOnRequestPermissionCallback = callback;
        mResultLauncher.launch(permissions);
    }




    /**
     * This and the other single-permission shortcuts go through request(String, callback).
     */
    public void requestCamera(OnRequestPermissionCallback callback) {
        request(Manifest.permission.CAMERA, callback);
    }

    public void requestRecordAudio(OnRequestPermissionCallback callback) {
        request(Manifest.permission.RECORD_AUDIO, callback);
    }


    public void requestExternalStorage(OnRequestPermissionCallback callback) {
        request(Manifest.permission.WRITE_EXTERNAL_STORAGE, callback);
    }
}
