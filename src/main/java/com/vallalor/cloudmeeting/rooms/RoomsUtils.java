/*
 * Small rooms helpers that map the device kind to a client-type string and keep the screen code in
 * MMKV. They also apply a speaker volume, either through the vendor third-party service or, when
 * none resolves, directly to the system audio stream.
 */
package com.vallalor.cloudmeeting.rooms;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.MmkvCache;
import com.vallalor.cloudmeeting.base.utils.SystemAudioUtils;
import com.vallalor.cloudmeeting.base.utils.ThreadUtils2;
import com.vallalor.cloudmeeting.base.utils.VolumeProgressMapper;
import com.vallalor.cloudmeeting.service.rooms_thirdparty.IRoomsThirdPartyService;
import com.jess.arms.utils.DeviceUtils;

public class RoomsUtils {

    private static final String TAG = "RoomsUtils";


    /**
     * Get the type of terminal
     *
     * @return Terminal Type String
     */
    public static String getClientType() {
        RoomsClientType clientType = null;
        // Flags are tested in the order hardware, touch, TV, so the first true one decides. A
        // device with none of them gets an empty string rather than null.
        if (DeviceUtils.isRoomsHW()) {
            clientType = RoomsClientType.hardware;
        } else if (DeviceUtils.isRoomsTouch()) {
            clientType = RoomsClientType.desktop;
        } else if (DeviceUtils.isRoomsTV()) {
            clientType = RoomsClientType.tv;
        } else {
            return "";
        }
        return clientType.type;
    }

    /**
     * Storage key of the screen code (key)
     */
    private static final String KEY_ROOMS_SCREEN_CODE = "rooms_screen_code";

    /**
     * Get screen code (key) locally
     */
    public static String getRoomsScreenCode() {
        // Returns an empty string when nothing has been saved under the key yet.
        String roomsScreenCode = MmkvCache.getInstance().getString(KEY_ROOMS_SCREEN_CODE, "");
        AppLogger.info(TAG, "getRoomsScreenCode:" + roomsScreenCode);
        return roomsScreenCode;
    }

    /**
     * Save local projection code (key)
     */
    public static void saveRoomsScreenCode(String code) {
        MmkvCache.getInstance().putString(KEY_ROOMS_SCREEN_CODE, code);
        AppLogger.info(TAG, "saveRoomsScreenCode:" + code);
    }

    /**
     * 设置扬声器音量
     *
     * @param progressVolume
     * @param isVoiceCall
     */
    public static void setRoomsSpeakerVolume(int progressVolume, boolean isVoiceCall) {
        // The work runs on a background thread, so the call returns before the volume is applied,
        // and the service lookup below stays off the caller's thread.
        ThreadUtils2.runInBackground(() -> {
            AppLogger.info(TAG, "setRoomsSpeakerVolume progressVolume=" + progressVolume +
                    "," +
                    "inMeeting=" + isVoiceCall);

            // A negative progress, for example -1, is not recorded by VolumeProgressMapper. It is
            // still passed on unchanged to the service or the system audio below.
            if (progressVolume >= 0) {
                VolumeProgressMapper.keepOperateProgress(progressVolume);
            }
            IRoomsThirdPartyService service = RoomsServiceHelper.getRoomsThirdPartService();
            // When a vendor service resolves, it takes over completely and the system stream is
            // left alone. Otherwise isVoiceCall picks the voice-call stream or the music stream.
            if (service != null) {
                service.setSpeakerVolume(progressVolume, isVoiceCall, false);
                return;
            }
            if (isVoiceCall) {
                SystemAudioUtils.setVoiceCallVolumeProgress(progressVolume, false);
                AppLogger.info(TAG, "setRoomsSpeakerVolume voicecall:" + progressVolume);
            } else {
                SystemAudioUtils.setMusicVolumeProgress(progressVolume, false);
                AppLogger.info(TAG, "setRoomsSpeakerVolume music:" + progressVolume);
            }
        });
    }
}
