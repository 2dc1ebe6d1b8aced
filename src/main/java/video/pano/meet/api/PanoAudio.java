package video.pano.meet.api;

public interface PanoAudio {

    /**
     * The fields are public and mutable. They default to user 0 on VoIP until filled.
     */
    static class UserAudioCallType {
        public long userId = 0;
        public Constants.AudioCallType type = Constants.AudioCallType.VoIP;
    }

    /**
     * The state defaults to Stop until it is filled in.
     */
    static class UserAudioState {
        public long userId = 0;
        public Constants.MediaState state = Constants.MediaState.Stop;
    }

    /**
     * Every method has an empty default, so implementers override only the events they handle.
     */
    public interface Callback {

        /**
         * 音频启动结果回调
         */
        default void onAudioStartResult(Constants.QResult code) {
        }

        /**
         * Called when remote user call-out result
         */
        default void onCalloutResult(String user, Constants.QResult result) {
        }

        /**
         * Audio subscribe result callback
         */
        default void onAudioSubscribeResult(long uid, Constants.QResult code) {
        }

        default void onAudioMuteRequest(long opUid) {
        }

        default void onAudioUnmuteRequest(long opUid, boolean enableAudioRecordingOrPlayout) {
        }

        /**
         * 在用户音频开始 时触发 (If you start to recv media before sub-scribing, you can ignore this event)
         */
        default void onFirstAudioDataReceived(long uid) {
        }

        /**
         * Changes are delivered as an array, so one call may cover several users.
         */
        default void onUserAudioStateChanged(UserAudioState[] userAudioStates) {
        }

        default void onUserAudioCallTypeChanged(UserAudioCallType[] userAudioCallTypes) {
        }

        /**
         * 音频输入设备状态更改
         */
        default void onAudioDeviceStateChanged(String deviceId, Constants.AudioDeviceType type, Constants.AudioDeviceState state) {
        }

        /**
         * 当前使用的输出音频设备发生变化
         */
        default void onAudioSelectedDeviceChanged(Constants.AudioDevice device) {
        }
    }

    Constants.QResult setCallback(Callback cb);

    /**
     * 管理登录房间中的音频
     */
    Constants.QResult setAudioIndicator(RtcAudioIndicator audioIndicator);

    /**
     * 登录房间成功后才能调用,可管理登录房间中的音频。
     * @return 音频控制接口.
     */
    AudioDeviceManager getAudioDeviceManager();

    /**
     * Call out, dail a phone number
     * @return result
     */
    Constants.QResult callout(String num, boolean isEmergencyCall);

    /**
     * Takes the same number string that was passed to callout.
     */
    Constants.QResult dropCall(String num);

    /**
     *  Start sending audio stream to the server. Or start pushing every audio frame to you
     */
    Constants.QResult start();

    Constants.QResult stop();

    /**
     * Unlike muteAll(), this is not documented to close the capture device.
     */
    Constants.QResult mute();

    Constants.QResult unmute();

    /**
     * Mute local audio. Force the audio capture device to close to avoid zero-data issue.
     */
    Constants.QResult muteAll();

    /**
     * Unmute local audio recording. Note: Trigger to recover the audio if you forcibly muted (muteAll())
     */
    Constants.QResult unmuteAll(boolean forceAudioRecordingOrPlayout);

    /**
     * Mute remote user. Only available for Admin
     */
    Constants.QResult muteUser(long uid);

    /**
     * Unmute. Only available for Admin
     */
    Constants.QResult unmuteUser(long uid, boolean forceAudioRecordingOrPlayout);

    Constants.QResult subscribe(long uid);

    Constants.QResult unsubscribe(long uid);

    Constants.QResult setExternalProcessor(Constants.AudioProcessorType processorType, Object processor, Object config);

    /**
     * Pairs with stopDump(), which takes no arguments.
     */
    Constants.QResult startDump(String fileName, long ssrc);

    Constants.QResult stopDump();

    /**
     * Pairs with stopSoundCardShare().
     */
    Constants.QResult startSoundCardShare();

    Constants.QResult stopSoundCardShare();
}
