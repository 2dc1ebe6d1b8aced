// Stand-in for the engine's audio routing manager (libpanomeet's Java side).
package video.pano.rtc.audio;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

/* Stand-in for the engine's audio routing manager (libpanomeet's Java side). It routes through the
 * system AudioManager: 0 speaker, 1 wired headset, 2 earpiece, 3 Bluetooth. */
public class AudioDeviceManager {
    public static final int SPEAKER_PHONE = 0, WIRED_HEADSET = 1, EARPIECE = 2, BLUETOOTH = 3, NONE = -1;

    public interface AudioManagerEvents {
        void onAudioSelectedDeviceChanged(int device);
    }

    private final AudioManager audioManager;
    private AudioManagerEvents events;
    private boolean running, selectionEnabled = true, bluetoothEnabled = true, switchToBtBeforeConnected;
    private int defaultDevice = SPEAKER_PHONE, selected = NONE, audioMode = AudioManager.MODE_IN_COMMUNICATION;

    private AudioDeviceManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static AudioDeviceManager create(Context context) { return new AudioDeviceManager(context); }

    public void start(int soundApi, int audioDeviceType, boolean unused, AudioManagerEvents events) {
        this.events = events;
        running = true;
        audioManager.setMode(audioMode);
        update();
    }

    public void stop() {
        running = false;
        selected = NONE;
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    public void setDefaultAudioDevice(int device) {
        defaultDevice = device == EARPIECE ? EARPIECE : SPEAKER_PHONE;
        if (running) { selected = NONE; update(); }
    }

    public int getSelectedAudioDevice() { return selected == NONE ? defaultDevice : selected; }

    public void selectAudioDevice(int device) {
        if (selectionEnabled && available(device)) apply(device);
    }

    public void enableAudioDeviceSelection(boolean enable) { selectionEnabled = enable; }

    public void enableBluetoothDevice(boolean enable) { bluetoothEnabled = enable; if (running) update(); }

    public void enableSwitchToBlueToothBeforeConnected(boolean enable) { switchToBtBeforeConnected = enable; }

    public void setAudioMode(int mode) {
        audioMode = mode;
        if (running) audioManager.setMode(mode);
    }

    private boolean hasOutput(int... types) {
        for (AudioDeviceInfo info : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS))
            for (int t : types) if (info.getType() == t) return true;
        return false;
    }

    private boolean available(int device) {
        switch (device) {
            case WIRED_HEADSET: return audioManager.isWiredHeadsetOn() || hasOutput(AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES);
            case BLUETOOTH: return bluetoothEnabled && hasOutput(AudioDeviceInfo.TYPE_BLUETOOTH_SCO);
            default: return device == SPEAKER_PHONE || device == EARPIECE;
        }
    }

    /** Bluetooth before a wired headset before the default device. */
    private void update() {
        apply(available(BLUETOOTH) ? BLUETOOTH : available(WIRED_HEADSET) ? WIRED_HEADSET : defaultDevice);
    }

    private void apply(int device) {
        audioManager.setSpeakerphoneOn(device == SPEAKER_PHONE);
        if (device == BLUETOOTH) audioManager.startBluetoothSco(); else audioManager.stopBluetoothSco();
        if (device != selected) {
            selected = device;
            if (events != null) events.onAudioSelectedDeviceChanged(device);
        }
    }
}
