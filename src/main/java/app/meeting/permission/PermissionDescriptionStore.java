/*
 * Records, for each of four runtime permissions, whether its explanation has already been shown,
 * as boolean flags in the MMKV namespace permission_desc. Each permission has a reader and a
 * marker that share one key. The markers only ever write true, and nothing here resets a flag.
 */
package app.meeting.permission;

import com.vallalor.cloudmeeting.base.utils.MmkvCache;

public class PermissionDescriptionStore {
    private static final String TAG = "PermissionDescriptionStore";

    private static final String PERMISSION_SPACE = "permission_desc";
    private static final String CAMERA_DESC_KEY = "camera_desc_show";
    private static final String RECORD_AUDIO_DESC_KEY = "record_audio_desc_show";
    private static final String WRITE_STORAGE_DESC_KEY = "write_external_storage_desc_show";
    private static final String READ_PHONE_STATE_DESC_KEY = "read_phone_state_desc_show";

    /**
     * Unwritten keys default to false, so each explanation counts as not yet shown until its mark
     * method runs, for example on a fresh install.
     */
    public static boolean isCameraDescShown() {
        return MmkvCache.getInstance().getBoolean(PERMISSION_SPACE,CAMERA_DESC_KEY,false);
    }
    public static boolean isReadPhoneStateDescShown() {
        return MmkvCache.getInstance().getBoolean(PERMISSION_SPACE,READ_PHONE_STATE_DESC_KEY,false);
    }
    public static boolean isRecordAudioDescShown() {
        return MmkvCache.getInstance().getBoolean(PERMISSION_SPACE,RECORD_AUDIO_DESC_KEY,false);
    }
    public static boolean isWriteExternalStorageDescShown() {
        return MmkvCache.getInstance().getBoolean(PERMISSION_SPACE,WRITE_STORAGE_DESC_KEY,false);
    }
    /**
     * Writes true unconditionally; calling it again changes nothing.
     */
    public static void markCameraDescShown() {
        MmkvCache.getInstance().putBoolean(PERMISSION_SPACE,CAMERA_DESC_KEY,true);
    }
    public static void markReadPhoneStateDescShown() {
        MmkvCache.getInstance().putBoolean(PERMISSION_SPACE,READ_PHONE_STATE_DESC_KEY,true);
    }
    public static void markRecordAudioDescShown() {
        MmkvCache.getInstance().putBoolean(PERMISSION_SPACE,RECORD_AUDIO_DESC_KEY,true);
    }
    public static void markWriteExternalStorageDescShown() {
        MmkvCache.getInstance().putBoolean(PERMISSION_SPACE,WRITE_STORAGE_DESC_KEY,true);
    }
}
