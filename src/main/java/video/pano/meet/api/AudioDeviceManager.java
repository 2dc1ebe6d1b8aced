package video.pano.meet.api;

/**
 * Mutating calls report failure through a Constants.QResult code rather than by throwing, while
 * the volume and level getters return plain ints. An instance comes from
 * PanoAudio.getAudioDeviceManager(), which is documented as usable only after joining a room.
 */
public interface AudioDeviceManager {
    /**
     * 启动麦克风录制
     */
    Constants.QResult startAudioRecording();

    /**
     * 停止麦克风录制
     */
    Constants.QResult stopAudioRecording();

    /**
     * 设置麦克风输入静音状态
     * @param mute true:静音 false:非静音
     */
    Constants.QResult  setMicrophoneMuteStatus(boolean mute);

    /**
     * 设置录制设备音量
     */
    Constants.QResult setRecordDeviceVolume(int volume);

    /**
     * 获取录制设备音量
     */
    int getRecordDeviceVolume();

    /**
     * 获取录制设备音量大小
     */
    int getRecordingLevel();

    /**
     * 启动扬声器播放
     */
    Constants.QResult startAudioPlayback();

    /**
     * 停止扬声器播放
     */
    Constants.QResult stopAudioPlayback();

    /**
     * 设置扬声器输出静音状态
     * @param mute true:静音 false:非静音
     */
    Constants.QResult  setPlayoutDataMuteStatus(boolean mute);

    /***
     *选择播放设备
     * @param device 播放设备
     */
    Constants.QResult setPlayoutDevice(Constants.AudioDevice device);

    /**
     * 设置播放设备音量
     */
    Constants.QResult setPlayoutDeviceVolume(int volume);

    /**
     * 获取播放设备音量
     */
    int getPlayoutDeviceVolume();

    /**
     * 获取播放设备音量大小
     */
    int getPlayoutLevel();

    /**
     * 启用蓝牙设备
     * @param enable true:启用 false:禁用
     */
    Constants.QResult enableBluetoothDevice(boolean enable);

    /**
     * 启用或禁用扬声器
     * @param status true:启用 false:禁用
     */
    Constants.QResult setLoudspeakerStatus(boolean status);

    /**
     * 当前扬声器是否启用
     * @return true:启用 false:禁用
     */
    boolean isLoudspeakerOn();

    /**
     * 启用手动切换音频设备。启用后可调用setPlayoutDevice()手动设置播放设备。
     */
    Constants.QResult enablePlayoutDeviceSelection(boolean enable);

    /**
     *获取当前使用的音频设备
     */
    Constants.AudioDevice getSelectedAudioDevice();
}
