/*
 * Reports changes to the music, voice-call and ring stream volumes by registering a broadcast
 * receiver for the platform's volume-changed action on the supplied Context. register creates a
 * nested receiver that holds the observer only weakly. Each matching broadcast is routed by its
 * stream-type extra to one method of the current VolumeChangeListener, with the volume
 * SystemAudioUtils reads for that stream. The registered flag makes register and unregister
 * idempotent. unregister also drops the listener, so setListener must be called again after an
 * unregister before a later register delivers anything.
 */
package com.vallalor.cloudmeeting.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.SystemAudioUtils;

import java.lang.ref.WeakReference;

/**
 * 音量变化监听类，通过广播调用监听
 */
public class VolumeChangeObserver {
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String VOLUME_STREAM_TYPE_EXTRA = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    private final Context context;
    private AudioManager audioManager;
    /**
     * True between a successful register and a successful unregister; it stops a second receiver
     * being registered and stops unregistering one that was never registered.
     */
    private boolean registered = false;
    private VolumeChangeListener listener;
    private VolumeChangeReceiver receiver;


    public VolumeChangeObserver(final Context context) {
        this.context = context;
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
    }


    /**
     * 设置监听
     */
    public void setListener(VolumeChangeListener volumeChangeListener) {
        listener = volumeChangeListener;
    }

    /**
     * 返回音量监听类
     */
    public VolumeChangeListener getListener() {
        return listener;
    }

    //注册音量监听器
    public void register() {
        if (registered) {
            return;
        }
        receiver = new VolumeChangeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(VOLUME_CHANGED_ACTION);

        this.context.registerReceiver(receiver, filter);
        registered = true;
    }

    //反注册音量监听器
    public void unregister() {
        // If unregisterReceiver throws, the exception is printed and both the listener and the
        // registered flag are left as they were.
        if (registered) {
            try {
                this.context.unregisterReceiver(receiver);
                listener = null;
                registered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 音量变化监听接口
     */
    public interface VolumeChangeListener {

        void onStreamMusicVolumeChanged(int volume);

        void onStreamVoiceCallVolumeChanged(int volume);

        void onStreamRingVolumeChanged(int volume);
    }


    /**
     * 音量监听广播
     */
    private static class VolumeChangeReceiver extends BroadcastReceiver {
        /**
         * Weak so that the receiver, which the Context holds while registered, does not keep the
         * observer reachable; once the observer is collected, broadcasts are only logged.
         */
        private final WeakReference<VolumeChangeObserver> observerRef;


        public VolumeChangeReceiver(VolumeChangeObserver observer) {
            observerRef = new WeakReference<>(observer);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            VolumeChangeObserver observer = observerRef.get();
            if (VOLUME_CHANGED_ACTION.equals(intent.getAction())) {
                AppLogger.info("VolumeChangeObserver"," onReceive VOLUME_CHANGED_ACTION STREAM_TYPE --> "+intent.getIntExtra(VOLUME_STREAM_TYPE_EXTRA, -1));
                // A missing stream-type extra yields -1, which matches none of the three streams;
                // the three AudioManager constants differ, so at most one listener method runs per
                // broadcast.
                if (intent.getIntExtra(VOLUME_STREAM_TYPE_EXTRA, -1) == AudioManager.STREAM_MUSIC) {
                    if (observer != null && observer.getListener() != null) {

                        observer.getListener().onStreamMusicVolumeChanged(SystemAudioUtils.getMusicVolume());
                    }
                }
                if (intent.getIntExtra(VOLUME_STREAM_TYPE_EXTRA, -1) == AudioManager.STREAM_VOICE_CALL) {
                    if (observer != null && observer.getListener() != null) {
                        observer.getListener().onStreamVoiceCallVolumeChanged(SystemAudioUtils.getVoiceCallVolume());
                    }
                }
                if (intent.getIntExtra(VOLUME_STREAM_TYPE_EXTRA, -1) == AudioManager.STREAM_RING) {
                    if (observer != null && observer.getListener() != null) {
                        observer.getListener().onStreamRingVolumeChanged(SystemAudioUtils.getRingVolume());
                    }
                }
            }
        }
    }
}
