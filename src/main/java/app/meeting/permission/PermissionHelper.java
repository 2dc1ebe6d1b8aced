/*
 * Tracks, per runtime permission group, whether the permission should be treated as no longer
 * askable, storing one boolean per group in the MMKV namespace permission_never_ask.
 * classifyPermissions sorts the given permissions by their current state and then writes the
 * flags; isNeverAskPermission reads a flag back for one permission name. Camera, microphone and
 * phone state each have their own flag, while READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE
 * share one storage flag.
 */
package app.meeting.permission;

import android.Manifest;
import android.app.Activity;

import com.vallalor.cloudmeeting.base.utils.MmkvCache;
import com.jess.arms.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    private static final String NEVER_ASK_SPACE = "permission_never_ask";
    private static final String CAMERA_KEY = "camera";
    private static final String RECORD_AUDIO_KEY = "record_audio";
    private static final String EXTERNAL_STORAGE_KEY = "external_storage";
    private static final String READ_PHONE_STATE_KEY = "read_phone_state";

    /**
     * @param permissions    all permissions we need
     */
    public static void classifyPermissions(Activity activity, List<String> permissions){
        // Null or empty input returns before any flag is touched, so earlier stored values remain.
        if(permissions ==null || permissions.isEmpty()){
            return;
        }
        // Each permission lands in exactly one list: granted, not granted with a rationale to
        // show, or not granted without one.
        List<String> hasPermissionList = new ArrayList<>();
        List<String> rationaleList = new ArrayList<>();
        List<String> noRationaleList = new ArrayList<>();
        for (String permission : permissions){
            if(PermissionUtil.hasPermission(activity,permission)){
                hasPermissionList.add(permission);
            }else{
                // 当你曾经 requestPermissions 过用户点击了拒绝后 shouldShowRequestPermissionRationale 将返回true
                if(PermissionUtil.shouldShowRequestPermissionRationale(activity,permission)){
                    rationaleList.add(permission);
                }else {
                    // 当应用第一次请求用户授权或者用户已经被禁止再次提醒时（点击了 拒绝并不再提醒）shouldShowRequestPermissionRationale 将返回 false
                    noRationaleList.add(permission);
                }
            }
        }
        // Granted and rationale permissions both clear their flag, and the no-rationale list is
        // written last, so a denial wins on the shared storage flag. For example, with
        // READ_EXTERNAL_STORAGE granted and WRITE_EXTERNAL_STORAGE in the no-rationale list, the
        // flag is set false and then true. Swapping these calls would flip that outcome.
        markGrantedPermissions(hasPermissionList);
        markGrantedPermissions(rationaleList);
        markDeniedPermissions(noRationaleList);
    }
    /**
     * Called with both the granted list and the rationale list; it stores false for each known
     * permission group present and ignores any permission outside the four groups.
     */
    private static void markGrantedPermissions(List<String> rationaleList) {
        if(rationaleList == null || rationaleList.isEmpty()){
            return;
        }
        if(rationaleList.contains(Manifest.permission.CAMERA)){
            setCameraNeverAsk(false);
        }
        if(rationaleList.contains(Manifest.permission.RECORD_AUDIO)){
            setRecordAudioNeverAsk(false);
        }
        if(rationaleList.contains(Manifest.permission.READ_PHONE_STATE)){
            setReadPhoneStateNeverAsk(false);
        }
        if(rationaleList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) || rationaleList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)){
            setExternalStorageNeverAsk(false);
        }
    }
    private static void setCameraNeverAsk(boolean neverAsk) {
        MmkvCache.getInstance().putBoolean(NEVER_ASK_SPACE,CAMERA_KEY,neverAsk);

    }
    private static boolean isCameraNeverAsk() {
        return MmkvCache.getInstance().getBoolean(NEVER_ASK_SPACE,CAMERA_KEY,false);
    }
    /**
     * Maps a permission name to its stored flag; unknown names return false, and a flag never
     * written also reads false. The name must not be null, because a switch on a null String
     * throws NullPointerException.
     */
    public static boolean isNeverAskPermission(String permission) {
        switch (permission){
            case  Manifest.permission.CAMERA :
                return isCameraNeverAsk();
            case Manifest.permission.RECORD_AUDIO :
                return isRecordAudioNeverAsk();
            case Manifest.permission.READ_PHONE_STATE :
                return isReadPhoneStateNeverAsk();
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE :
                return isExternalStorageNeverAsk();
            default: return false;
        }
    }
    /**
     * Stores true for each known group present. A permission that has never been requested also
     * lands in this list, so it is flagged true too, until a later classifyPermissions call finds
     * it granted or with a rationale.
     */
    private static void markDeniedPermissions(List<String> noRationaleList) {
        if(noRationaleList == null || noRationaleList.isEmpty()){
            return;
        }
        if(noRationaleList.contains(Manifest.permission.CAMERA)){
            setCameraNeverAsk(true);
        }
        if(noRationaleList.contains(Manifest.permission.RECORD_AUDIO)){
            setRecordAudioNeverAsk(true);
        }
        if(noRationaleList.contains(Manifest.permission.READ_PHONE_STATE)){
            setReadPhoneStateNeverAsk(true);
        }
        if(noRationaleList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) || noRationaleList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)){
            setExternalStorageNeverAsk(true);
        }
    }
    private static void setExternalStorageNeverAsk(boolean neverAsk) {
        MmkvCache.getInstance().putBoolean(NEVER_ASK_SPACE, EXTERNAL_STORAGE_KEY,neverAsk);
    }

    private static boolean isExternalStorageNeverAsk() {
        return MmkvCache.getInstance().getBoolean(NEVER_ASK_SPACE, EXTERNAL_STORAGE_KEY,false);
    }
    private static void setReadPhoneStateNeverAsk(boolean neverAsk) {
        MmkvCache.getInstance().putBoolean(NEVER_ASK_SPACE, READ_PHONE_STATE_KEY,neverAsk);
    }
    private static boolean isReadPhoneStateNeverAsk() {
        return MmkvCache.getInstance().getBoolean(NEVER_ASK_SPACE, READ_PHONE_STATE_KEY,false);
    }
    private static void setRecordAudioNeverAsk(boolean neverAsk) {
        MmkvCache.getInstance().putBoolean(NEVER_ASK_SPACE, RECORD_AUDIO_KEY,neverAsk);
    }
    private static boolean isRecordAudioNeverAsk() {
        return MmkvCache.getInstance().getBoolean(NEVER_ASK_SPACE, RECORD_AUDIO_KEY,false);
    }
}
