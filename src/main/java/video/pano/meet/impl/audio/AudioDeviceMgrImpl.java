/*
 * Exposes audio device control to the app by splitting work between two backends. Routing choices
 * (speakerphone, earpiece, wired headset, Bluetooth, audio mode) go to a platform-side
 * AudioDeviceManager built from the application context. Mute, volume, level, device-test and
 * record/playback calls go to AudioDeviceJni with the native handle fixed at construction. Native
 * int results become QResult through valueOf, whereas routing calls report OK without any result
 * from the manager. Device codes are translated in both directions, and the selection listener
 * that start registers converts each code and hands it to whatever callback setCallback last
 * stored.
 */
package video.pano.meet.impl.audio;

import video.pano.engine.AudioDeviceJni;

import video.pano.meet.api.AudioDeviceManager;
import video.pano.meet.api.Constants;
import video.pano.rtc.impl.GlobalRef;

public class AudioDeviceMgrImpl implements AudioDeviceManager {

    private final long mNativeHandle;

    /**
     * Read when each selection event arrives rather than captured by start, so setCallback may
     * come before or after start; while it is null, events are dropped.
     */
    private Callback mCallback;

    /**
     * Created once in the constructor from GlobalRef.applicationContext, so that context must
     * already be set when this class is built.
     */
    private final video.pano.rtc.audio.AudioDeviceManager mDeviceMgr;

    AudioDeviceMgrImpl(long nativeHandle) {
        mNativeHandle = nativeHandle;
        mDeviceMgr = video.pano.rtc.audio.AudioDeviceManager
                .create(GlobalRef.applicationContext);
    }

    /**
     * Registers the selection listener with the routing manager, and nothing is forwarded to
     * mCallback until this runs; both ints are passed through unchanged.
     */
    public void start(int androidSoundApi, int androidAudioDeviceType) {
        mDeviceMgr.start(androidSoundApi, androidAudioDeviceType, false,
                new video.pano.rtc.audio.AudioDeviceManager.AudioManagerEvents() {
                    @Override
                    public void onAudioSelectedDeviceChanged(int device) {
                        if (mCallback != null) {
                            // The manager reports an int code, which is translated here; for
                            // example 3 arrives as Bluetooth and an unrecognised code as None.
                            mCallback.onAudioSelectedDeviceChanged(ToAudioDevice(device));
                        }
                    }
                });
    }

    public void stop() {
        mDeviceMgr.stop();
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Sets the manager's default device rather than selecting one directly, and reports OK without
     * checking anything.
     */
    @Override
    public Constants.QResult setLoudspeakerStatus(boolean on) {
        // 0 = speakerphone, 2 = earpiece
        mDeviceMgr.setDefaultAudioDevice(on ? 0 : 2);
        return Constants.QResult.OK;
    }

    @Override
    public boolean isLoudspeakerOn() {
        // Compares against code 0 only, so a wired headset, Bluetooth or earpiece selection all
        // read as false.
        return mDeviceMgr.getSelectedAudioDevice() == 0;
    }

    @Override
    public Constants.QResult setMicrophoneMuteStatus(boolean mute) {
        // Each native call returns an int status that valueOf turns into a QResult.
        return Constants.QResult.valueOf(setMicrophoneMuteStatus(mNativeHandle, mute));
    }

    @Override
    public Constants.QResult setRecordDeviceVolume(int volume) {
        return Constants.QResult.valueOf(setRecordDeviceVolume(mNativeHandle, volume));
    }

    @Override
    public int getRecordDeviceVolume() {
        return getRecordDeviceVolume(mNativeHandle);
    }

    @Override
    public Constants.QResult setPlayoutDeviceVolume(int volume) {
        return Constants.QResult.valueOf(setPlayoutDeviceVolume(mNativeHandle, volume));
    }

    @Override
    public int getPlayoutDeviceVolume() {
        return getPlayoutDeviceVolume(mNativeHandle);
    }

    /**
     * Not declared by the AudioDeviceManager interface, so callers need this concrete type; both
     * file paths go to native code unchanged.
     */
    public Constants.QResult startAudioDeviceTest(String recFile, String playFile) {
        return Constants.QResult.valueOf(startAudioDeviceTest(mNativeHandle, recFile, playFile));
    }

    public Constants.QResult stopAudioDeviceTest() {
        return Constants.QResult.valueOf(stopAudioDeviceTest(mNativeHandle));
    }

    @Override
    public int getRecordingLevel() {
        return getRecordingLevel(mNativeHandle);
    }

    @Override
    public int getPlayoutLevel() {
        return getPlayoutLevel(mNativeHandle);
    }

    /**
     * Maps the enum to the same codes ToAudioDevice reads back. Any other value, such as None,
     * becomes -1 and is still passed to selectAudioDevice, and a null device makes the switch
     * throw NullPointerException.
     */
    @Override
    public Constants.QResult setPlayoutDevice(Constants.AudioDevice device) {
        int deviceid;
        switch (device) {
            case Speakerphone: deviceid = 0; break;
            case Earpiece: deviceid = 2; break;
            case WiredHeadset: deviceid = 1; break;
            case Bluetooth: deviceid = 3; break;
            default: deviceid = -1; break;
        }
        mDeviceMgr.selectAudioDevice(deviceid);
        return Constants.QResult.OK;
    }

    /**
     * Like the other routing setters, this reports OK whatever the manager does.
     */
    @Override
    public Constants.QResult enablePlayoutDeviceSelection(boolean enable) {
        mDeviceMgr.enableAudioDeviceSelection(enable);
        return Constants.QResult.OK;
    }

    @Override
    public Constants.QResult enableBluetoothDevice(boolean enable) {
        mDeviceMgr.enableBluetoothDevice(enable);
        return Constants.QResult.OK;
    }

    @Override
    public Constants.AudioDevice getSelectedAudioDevice() {
        return ToAudioDevice(mDeviceMgr.getSelectedAudioDevice());
    }

    @Override
    public Constants.QResult startAudioRecording() {
        return Constants.QResult.valueOf(startAudioRecording(mNativeHandle));
    }

    @Override
    public Constants.QResult stopAudioRecording() {
        return Constants.QResult.valueOf(stopAudioRecording(mNativeHandle));
    }

    @Override
    public Constants.QResult startAudioPlayback() {
        return Constants.QResult.valueOf(startAudioPlayback(mNativeHandle));
    }

    @Override
    public Constants.QResult stopAudioPlayback() {
        return Constants.QResult.valueOf(stopAudioPlayback(mNativeHandle));
    }

    @Override
    public Constants.QResult setPlayoutDataMuteStatus(boolean mute) {
        return Constants.QResult.valueOf(setPlayoutDataMuteStatus(mNativeHandle, mute));
    }

    public void setAudioMode(int audioMode) {
        mDeviceMgr.setAudioMode(audioMode);
    }

    /**
     * Accepts only 0 or 1: for example 2 returns InvalidArgs without touching the manager, 1
     * enables switching to Bluetooth before it connects, and 0 disables it.
     */
    public Constants.QResult setBlueToothOptimization(int type) {
        if (type != 0 && type != 1) {
            return Constants.QResult.InvalidArgs;
        }
        mDeviceMgr.enableSwitchToBlueToothBeforeConnected(type == 1);
        return Constants.QResult.OK;
    }

    /**
     * Inverse of the mapping in setPlayoutDevice; any other code, including the -1 that method can
     * send, yields None.
     */
    static Constants.AudioDevice ToAudioDevice(int type) {
        switch (type) {
            case 0:
                return Constants.AudioDevice.Speakerphone;
            case 2:
                return Constants.AudioDevice.Earpiece;
            case 1:
                return Constants.AudioDevice.WiredHeadset;
            case 3:
                return Constants.AudioDevice.Bluetooth;
        }
        return Constants.AudioDevice.None;
    }

    /**
     * These private overloads share names with the public methods but take the handle first, and
     * return the raw native int before any conversion.
     */
    private int setMicrophoneMuteStatus(long handle, boolean mute) { return AudioDeviceJni.setMicrophoneMuteStatus(handle, mute); }

    private int setRecordDeviceVolume(long handle, int volume) { return AudioDeviceJni.setRecordDeviceVolume(handle, volume); }

    private int getRecordDeviceVolume(long handle) { return AudioDeviceJni.getRecordDeviceVolume(handle); }

    private int setPlayoutDeviceVolume(long handle, int volume) { return AudioDeviceJni.setPlayoutDeviceVolume(handle, volume); }

    private int getPlayoutDeviceVolume(long handle) { return AudioDeviceJni.getPlayoutDeviceVolume(handle); }

    private int startAudioDeviceTest(long handle, String recFile, String playFile) { return AudioDeviceJni.startAudioDeviceTest(handle, recFile, playFile); }

    private int stopAudioDeviceTest(long handle) { return AudioDeviceJni.stopAudioDeviceTest(handle); }

    private int getRecordingLevel(long handle) { return AudioDeviceJni.getRecordingLevel(handle); }

    private int getPlayoutLevel(long handle) { return AudioDeviceJni.getPlayoutLevel(handle); }

    private int startAudioRecording(long handle) { return AudioDeviceJni.startAudioRecording(handle); }

    private int stopAudioRecording(long handle) { return AudioDeviceJni.stopAudioRecording(handle); }

    private int startAudioPlayback(long handle) { return AudioDeviceJni.startAudioPlayback(handle); }

    private int stopAudioPlayback(long handle) { return AudioDeviceJni.stopAudioPlayback(handle); }

    private int setPlayoutDataMuteStatus(long handle, boolean mute) { return AudioDeviceJni.setPlayoutDataMuteStatus(handle, mute); }

    /**
     * The default no-op body lets implementers ignore selection events.
     */
    public interface Callback {
        default void onAudioSelectedDeviceChanged(Constants.AudioDevice device) {
        }
    }
}
