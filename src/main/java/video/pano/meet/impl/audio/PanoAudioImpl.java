/*
 * Implements the public audio API over a native handle: each command goes through a private
 * wrapper to AudioJni, and its int status becomes a QResult. Events run the other way. The
 * constructor registers this object both as the native PanoAudioCallback and as the device
 * manager's Callback, so both streams meet here and are forwarded to the app's PanoAudio.Callback.
 * Events that arrive while no app callback is set are dropped, and int codes in events are mapped
 * to enums with a fallback for unknown values. The device manager is built with the same native
 * handle, so both objects address one engine instance.
 */
package video.pano.meet.impl.audio;

import video.pano.engine.AudioJni;

import android.content.Context;

import java.io.File;

import video.pano.meet.api.AudioDeviceManager;
import video.pano.meet.api.Constants;
import video.pano.meet.api.PanoAudio;
import video.pano.meet.api.RtcAudioIndicator;
import video.pano.meet.api.model.RtcAudioProfile;
import video.pano.rtc.impl.GlobalRef;

public class PanoAudioImpl implements PanoAudio, PanoAudioCallback, AudioDeviceMgrImpl.Callback {
    private final long mNativeHandle;
    /**
     * Null until setCallback is called; every forwarding method checks it first.
     */
    private PanoAudio.Callback mCallback;
    /**
     * One instance, returned by both getDeviceMgr and getAudioDeviceManager.
     */
    private final AudioDeviceMgrImpl mAudioDeviceMgr;

    /**
     * The device manager's callback is wired up before native registration, but its start is not
     * called here, so selection events only flow once start is called on the instance returned by
     * getDeviceMgr.
     */
    public PanoAudioImpl(long nativeHandle) {
        mNativeHandle = nativeHandle;
        mAudioDeviceMgr = new AudioDeviceMgrImpl(mNativeHandle);
        mAudioDeviceMgr.setCallback(this);
        setCallback(mNativeHandle, this);
    }

    public AudioDeviceMgrImpl getDeviceMgr() {
        return mAudioDeviceMgr;
    }

    /**
     * Only replaces the app listener; the native registration made in the constructor stays in
     * place, and passing null silences forwarding.
     */
    @Override
    public Constants.QResult setCallback(PanoAudio.Callback callback) {
        mCallback = callback;
        return Constants.QResult.OK;
    }

    @Override
    public Constants.QResult start() {
        return Constants.QResult.valueOf(start(mNativeHandle));
    }

    @Override
    public Constants.QResult stop() {
        return Constants.QResult.valueOf(stop(mNativeHandle));
    }

    @Override
    public Constants.QResult mute() {
        return Constants.QResult.valueOf(mute(mNativeHandle));
    }

    @Override
    public Constants.QResult unmute() {
        return Constants.QResult.valueOf(unmute(mNativeHandle));
    }

    @Override
    public Constants.QResult subscribe(long uid) {
        return Constants.QResult.valueOf(subscribe(mNativeHandle,uid));
    }

    @Override
    public Constants.QResult unsubscribe(long uid) {
        return Constants.QResult.valueOf(unsubscribe(mNativeHandle,uid));
    }

    @Override
    public Constants.QResult muteUser(long uid) {
        return Constants.QResult.valueOf(muteUser(mNativeHandle,uid));
    }

    @Override
    public Constants.QResult unmuteUser(long uid, boolean enableNotify) {
        return Constants.QResult.valueOf(unmuteUser(mNativeHandle,uid,enableNotify));
    }

    @Override
    public Constants.QResult muteAll() {
        return Constants.QResult.valueOf(muteAll(mNativeHandle));
    }

    @Override
    public Constants.QResult unmuteAll(boolean enableNotify) {
        return Constants.QResult.valueOf(unmuteAll(mNativeHandle,enableNotify));
    }

    /**
     * A null or empty path falls back to pano_audio.dump in a data folder. The app's external
     * files subdirectory named data is tried first, and when that is unavailable (null) a private
     * internal dir is used. For example, an empty path becomes <external
     * files>/data/pano_audio.dump. maxSize goes to native code unchanged.
     */
    @Override
    public Constants.QResult startDump(String path, long maxSize) {
        if ((path == null) || path.isEmpty()) {
            File dir = GlobalRef.applicationContext.getExternalFilesDir("data");
            if (dir == null) {
                dir = GlobalRef.applicationContext.getDir("data", Context.MODE_PRIVATE);
            }
            path = dir.getAbsolutePath() + "/pano_audio.dump";
        }
        return Constants.QResult.valueOf(startDump(mNativeHandle,path,maxSize));
    }


    @Override
    public Constants.QResult stopDump() {
        return Constants.QResult.valueOf(stopDump(mNativeHandle));
    }

    @Override
    public Constants.QResult startSoundCardShare() {
        return Constants.QResult.valueOf(startSoundCardShare(mNativeHandle));
    }

    @Override
    public Constants.QResult stopSoundCardShare() {
        return Constants.QResult.valueOf(stopSoundCardShare(mNativeHandle));
    }


    @Override
    public Constants.QResult setAudioIndicator(RtcAudioIndicator indicator) {
        return Constants.QResult.valueOf(setAudioIndicator(mNativeHandle,indicator));
    }

    /**
     * The enum is reduced to its int with getValue, so a null type throws NullPointerException;
     * the two processors go to native code as opaque objects.
     */
    @Override
    public Constants.QResult setExternalProcessor(Constants.AudioProcessorType type,
                                        Object captureProcessor,Object playProcessor) {
        return Constants.QResult.valueOf(setExternalProcessor(mNativeHandle,type.getValue(),captureProcessor,playProcessor));
    }

    @Override
    public AudioDeviceManager getAudioDeviceManager() {
        return mAudioDeviceMgr;
    }

    @Override
    public Constants.QResult callout(String phoneNumber, boolean isSponsor) {
        return Constants.QResult.valueOf(callout(mNativeHandle,phoneNumber,isSponsor));
    }

    @Override
    public Constants.QResult dropCall(String phoneNumber) {
        return Constants.QResult.valueOf(dropCall(mNativeHandle,phoneNumber));
    }

    public Constants.QResult setAudioProfile(RtcAudioProfile profile) {
        return Constants.QResult.valueOf(setAudioProfile(mNativeHandle,profile.sampleRate.getValue(),
                profile.channel.getValue(),profile.encodeBitrate));
    }

    /**
     * Native status ints are turned into QResult before reaching the app.
     */
    @Override
    public void onAudioStartResult(int result) {
        if(mCallback != null) {
            mCallback.onAudioStartResult(Constants.QResult.valueOf(result));
        }
    }

    @Override
    public void onAudioSubscribeResult(long uid, int result) {
        // The uid passes through as received, and only the int result is converted.
        if(mCallback != null) {
            mCallback.onAudioSubscribeResult(uid,Constants.QResult.valueOf(result));
        }
    }

    @Override
    public void onUserAudioStateChanged(UserAudioState[] audioState) {
        // The array reference is handed to the app as received, with no copy made here.
        if(mCallback != null) {
            mCallback.onUserAudioStateChanged(audioState);
        }
    }

    @Override
    public void onAudioMuteRequest(long requester) {
        if(mCallback != null) {
            mCallback.onAudioMuteRequest(requester);
        }
    }

    @Override
    public void onAudioUnmuteRequest(long requester, boolean enableNotify) {
        if(mCallback != null) {
            mCallback.onAudioUnmuteRequest(requester,enableNotify);
        }
    }

    @Override
    public void onFirstAudioDataReceived(long uid){
        if(mCallback != null) {
            mCallback.onFirstAudioDataReceived(uid);
        }
    }

    /**
     * Not forwarded: the app callback never receives default-device changes.
     */
    @Override
    public void onAudioDefaultDeviceChanged(String device, int defaultDeviceType) {}

    /**
     * Type and state ints map through the lookups below, so unknown values reach the app as
     * Unknown and Inactive.
     */
    @Override
    public void onAudioDeviceStateChanged(String device, int deviceType, int deviceState) {
        if(mCallback != null) {
            mCallback.onAudioDeviceStateChanged(device,ToAudioDeviceType(deviceType),
                    ToAudioDeviceState(deviceState));
        }
    }

    @Override
    public void onUserAudioCallTypeChanged(UserAudioCallType[] callTypes) {
        if(mCallback != null) {
            mCallback.onUserAudioCallTypeChanged(callTypes);
        }
    }

    @Override
    public void onCalloutResult(String phoneNumber, int result) {
        if(mCallback != null) {
            mCallback.onCalloutResult(phoneNumber,Constants.QResult.valueOf(result));
        }
    }

    /**
     * Comes from AudioDeviceMgrImpl rather than native code and is already an enum, so it is
     * passed straight on.
     */
    @Override
    public void onAudioSelectedDeviceChanged(Constants.AudioDevice device) {
        if(mCallback != null) {
            mCallback.onAudioSelectedDeviceChanged(device);
        }
    }

    /**
     * Linear search over the enum values by getValue, taking the first match; any unmatched int
     * yields Stop. The three private lookups below follow the same pattern.
     */
    public static Constants.MediaState ToMediaState(int value) {
        Constants.MediaState result = Constants.MediaState.Stop;
        for(Constants.MediaState state:Constants.MediaState.values()) {
            if(state.getValue() == value) {
                result = state;
                break;
            }
        }
        return  result;
    }

    /**
     * Unmatched values fall back to Unknown.
     */
    private static Constants.AudioDeviceType ToAudioDeviceType(int value) {
        Constants.AudioDeviceType result = Constants.AudioDeviceType.Unknown;
        for(Constants.AudioDeviceType state:Constants.AudioDeviceType.values()) {
            if(state.getValue() == value) {
                result = state;
                break;
            }
        }
        return  result;
    }

    /**
     * Unmatched values fall back to Inactive.
     */
    private static Constants.AudioDeviceState ToAudioDeviceState(int value) {
        Constants.AudioDeviceState result = Constants.AudioDeviceState.Inactive;
        for(Constants.AudioDeviceState state:Constants.AudioDeviceState.values()) {
            if(state.getValue() == value) {
                result = state;
                break;
            }
        }
        return  result;
    }

    /**
     * Unmatched values fall back to VoIP.
     */
    private static Constants.AudioCallType ToAudioCallType(int value) {
        Constants.AudioCallType result = Constants.AudioCallType.VoIP;
        for(Constants.AudioCallType type:Constants.AudioCallType.values()) {
            if(type.getValue() == value) {
                result = type;
                break;
            }
        }
        return  result;
    }

    /**
     * Each wrapper forwards the handle and arguments to the same-named AudioJni method and returns
     * its raw int status, which the public overloads convert.
     */
    private int start(long handle) { return AudioJni.start(handle); }
    private int stop(long handle) { return AudioJni.stop(handle); }
    private int mute(long handle) { return AudioJni.mute(handle); }
    private int unmute(long handle) { return AudioJni.unmute(handle); }
    private int subscribe(long handle, long uid) { return AudioJni.subscribe(handle, uid); }
    private int unsubscribe(long handle, long uid) { return AudioJni.unsubscribe(handle, uid); }
    private int muteUser(long handle, long uid) { return AudioJni.muteUser(handle, uid); }
    private int unmuteUser(long handle, long uid, boolean enableNotify) { return AudioJni.unmuteUser(handle, uid, enableNotify); }
    private int muteAll(long handle) { return AudioJni.muteAll(handle); }
    private int unmuteAll(long handle, boolean enableNotify) { return AudioJni.unmuteAll(handle, enableNotify); }
    private int startDump(long handle, String path, long maxSize) { return AudioJni.startDump(handle, path, maxSize); }
    private int stopDump(long handle) { return AudioJni.stopDump(handle); }
    private int startSoundCardShare(long handle) { return AudioJni.startSoundCardShare(handle); }
    private int stopSoundCardShare(long handle) { return AudioJni.stopSoundCardShare(handle); }
    private int setAudioIndicator(long handle, RtcAudioIndicator indicator) { return AudioJni.setAudioIndicator(handle, indicator); }
    private int setExternalProcessor(long handle, int type, Object captureProcessor,
                                            Object playProcessor) { return AudioJni.setExternalProcessor(handle, type, captureProcessor, playProcessor); }
    private int callout(long handle, String phoneNumber, boolean isSponsor) { return AudioJni.callout(handle, phoneNumber, isSponsor); }
    private int dropCall(long handle, String phoneNumber) { return AudioJni.dropCall(handle, phoneNumber); }
    private int setCallback(long handle, PanoAudioCallback callback) { return AudioJni.setCallback(handle, callback); }
    private int setAudioProfile(long handle, int sampleRate, int channel,int encodeBitrate) { return AudioJni.setAudioProfile(handle, sampleRate, channel, encodeBitrate); }
}
