/*
 * Shared coordinator that starts and stops camera capture and fans its events out to listeners.
 * startCapture passes a permission check and three guard flags, then builds a Camera2Proxy with
 * listenerCallback as its CaptureCallback; that callback updates the flags and forwards frames,
 * render buffers and state changes to the registered CaptureListeners and RtcRenderListeners.
 * After an exception stop the stopped notification is delayed 1,500 ms, and a startCapture inside
 * that window cancels it and starts the new session as a recovery, which also suppresses
 * onCameraOpened. It also holds an audio loop that copies HDMI input to a voice-call AudioTrack
 * while recording stays true.
 */
package app.camera;

import android.Manifest;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import com.vallalor.cloudmeeting.base.camera.ScreenCastStateMonitor;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.PermissionUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CameraCaptureProxy {
    private static final String TAG = "CameraCaptureProxy";

    /**
     * Copy-on-write lists let listeners be added or removed from another thread or inside a
     * callback without disturbing an iteration in progress.
     */
    private final List<CaptureListener> listeners = new CopyOnWriteArrayList<>();
    private final List<RtcRenderListener> rtcRenderListeners = new CopyOnWriteArrayList<>();
    /**
     * Main-looper handler used only for the delayed stopped notification.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The backend from the latest startCapture; nulled by stopCapture.
     */
    private CaptureControl captureControl;
    /**
     * capturing is set by onCaptureStarted; cameraOpening spans onCameraStartOpen to
     * onCameraOpened; hasCaptureTask covers from startCapture until a stop or exception. Any of
     * them true makes startCapture return early.
     */
    private boolean capturing;
    private boolean cameraOpening;
    private boolean hasCaptureTask;

    private AudioRecord audioRecord;
    private AudioTrack audioTrack;
    /**
     * Volatile because runAudioLoop reads it in its loop while startCapture and stopCapture write
     * it.
     */
    private volatile boolean recording = true; // 控制是否继续录制

    /**
     * Only onFrame and onFirstFrameReceived have empty defaults; the other three must be
     * implemented.
     */
    public interface CaptureListener {
        void onCaptureException();

        void onCaptureStopped(boolean isDetectExceptionStop);

        default void onFrame(byte[] buffer, int length, int width, int height) {
        }

        void onCameraOpened();

        default void onFirstFrameReceived() {
        }
    }

    /**
     * Receives the packed plane buffers built by Camera2Proxy.dispatchImage.
     */
    public interface RtcRenderListener {
        void onRenderRtcView(byte[] buffer, int width, int height);
    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and JVM class
     * initialization makes that thread-safe.
     */
    private static class SingletonHolder {
        private static final CameraCaptureProxy INSTANCE = new CameraCaptureProxy();
    }

    private CameraCaptureProxy() {

    }

    /**
     * Each start builds a new Camera2Proxy; isExceptionRecover fixes what it reports from
     * onCaptureStarted.
     */
    private void startCameraCapture(String cameraId, boolean isExceptionRecover) {
        captureControl = new Camera2Proxy(cameraId, listenerCallback, isExceptionRecover);
        captureControl.start();
    }

    /**
     * Calls can arrive on more than one thread, since Camera2Proxy delivers them from its device,
     * session and watchdog handlers and from the stopping caller.
     */
    private final CaptureCallback listenerCallback = new CaptureCallback() {
        @Override
        public void onCaptureException() {
            // By this point Camera2Proxy has already called onCaptureStopped(true), which
            // scheduled the delayed stopped notification; listeners hear of the exception now.
            notifyCaptureException();
            onCaptureEnd();
            capturing = false;
            hasCaptureTask = false;
            AppLogger.info(TAG, "onCameraCaptureException: isHasStartCaptureTask = false");

        }

        @Override
        public void onCaptureStopped(boolean isDetectExceptionStop) {
            AppLogger.info(TAG, "onCaptureStopped:isDetectExceptionStop:" + isDetectExceptionStop);
            // Exception stops defer the listener notification by 1,500 ms so a quick restart can
            // cancel it; normal stops notify at once.
            if (isDetectExceptionStop) {
                scheduleStoppedNotification();
            } else {
                notifyCaptureStopped(false);
                onCaptureEnd();
            }
            capturing = false;
            hasCaptureTask = false;
            AppLogger.info(TAG, "onCaptureStopped: isHasStartCaptureTask = false");
        }

        @Override
        public void onFrame(byte[] buffer, int length, int width, int height) {
            dispatchFrame(buffer, length, width, height);
        }

        @Override
        public void onCameraOpened() {
            AppLogger.info(TAG, "onCameraOpenEnd: isDuringCameraOpen = false");
            cameraOpening = false;
        }

        @Override
        public void onCaptureStarted(boolean isExceptionRecover) {
            AppLogger.info(TAG, "onCaptureStarted:isExceptionRecover:" + isExceptionRecover);
            // A recovery start skips onCameraOpened, so listeners get no second open event for a
            // restart after an exception.
            if (isExceptionRecover) {
                AppLogger.info(TAG, "onCaptureStarted:do nothing");
            } else {
                notifyCameraOpened();
            }
            capturing = true;
        }

        @Override
        public void onCameraStartOpen() {
            AppLogger.info(TAG, "onCameraStartOpen: isDuringCameraOpen = true");
            cameraOpening = true;
        }

        @Override
        public void onFirstFrameReceived() {
            notifyFirstFrame();
        }

        @Override
        public void onRenderRtcView(byte[] buffer, int width, int height) {
            dispatchRenderFrame(buffer, width, height);
        }
    };

    private void notifyCaptureStopped(boolean isDetectExceptionStop) {
        for (CaptureListener listener : listeners) {
            listener.onCaptureStopped(isDetectExceptionStop);
        }
    }

    private void logRmsLevel(byte[] data, int size) {
        double sum = 0;
        int n = size;  // 样本数
        for (int i = 0; i < n; i++) {
            double x = data[i] / 32768.0;
            sum += x * x;
        }
        double rms = Math.sqrt(sum / n);
        Math.log10(rms);
    }

    private void dispatchRenderFrame(byte[] buffer, int width, int height) {
        for (RtcRenderListener rtcRenderListener : rtcRenderListeners) {
            rtcRenderListener.onRenderRtcView(buffer, width, height);
        }
    }

    private void dispatchFrame(byte[] buffer, int length, int width, int height) {
        for (CaptureListener listener : listeners) {
            listener.onFrame(buffer, length, width, height);
        }
    }

    private void onAudioFrame(byte[] data, int channelCount, int sampleRate, int bytesPerSample, long timestamp) {
    }

    public void addCaptureListener(CaptureListener listener) {
        // A listener already present is not added again, so it is notified once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addRenderListener(RtcRenderListener listener) {
        if (!rtcRenderListeners.contains(listener)) {
            rtcRenderListeners.add(listener);
        }
    }


    /**
     * Example: an exception stop recorded at 100,000 ms and a start at 101,200 ms give 1,200 ≤
     * 1,500, so recovery; a start at 101,600 ms gives 1,600 and is a fresh start. The time comes
     * from Camera2Proxy's watchdog or its quick-disconnect check.
     */
    private boolean checkIsExceptionRecover() {
        boolean isExceptionRecover = false;
        long lastExceptionStopCaptureTime = ScreenCastStateMonitor.getInstance().getLastExceptionStopCaptureTime();
        long currentTime = System.currentTimeMillis();
        long lastExceptionToCurrentTime = currentTime - lastExceptionStopCaptureTime;
        AppLogger.info(TAG, "startCapture lastExceptionToCurrentTime = " + lastExceptionToCurrentTime);
        if (lastExceptionToCurrentTime <= 1_500) {
            isExceptionRecover = true;
        }
        AppLogger.info(TAG, "checkIsExceptionRecover:isExceptionRecover= " + isExceptionRecover);
        return isExceptionRecover;
    }

    private void notifyCaptureException() {
        for (CaptureListener listener : listeners) {
            listener.onCaptureException();
        }
    }

    private void notifyCameraOpened() {
        for (CaptureListener listener : listeners) {
            listener.onCameraOpened();
        }
    }

    private void notifyFirstFrame() {
        for (CaptureListener listener : listeners) {
            listener.onFirstFrameReceived();
        }
    }

    /**
     * Returns early, notifying no one, when permission is missing or any guard flag is set.
     */
    public void startCapture(String cameraId) {
        if (!PermissionUtil.hasPermission(AppManager.getAppManager().getApplication(), Manifest.permission.CAMERA)) {
            AppLogger.info(TAG, "startCapture: has no Camera permission, return");
            return;
        }
        if (capturing) {
            AppLogger.info(TAG, "startCapture: current during capture, return");
            return;
        }
        if (cameraOpening) {
            AppLogger.info(TAG, "startCapture: current camera is during open, return");
            return;
        }
        if (hasCaptureTask) {
            AppLogger.info(TAG, "startCapture: current capture task is running, return");
            return;
        }
        AppLogger.info(TAG, "startCapture: initCamera");
        boolean isExceptionRecover = checkIsExceptionRecover();
        // Cancels a pending delayed stopped notification, so listeners never hear
        // onCaptureStopped(true) for a stall followed by a restart within 1,500 ms.
        mainHandler.removeCallbacks(stopNotifyRunnable);
        // Set before the backend starts, so repeated calls during the asynchronous open are
        // rejected.
        hasCaptureTask = true;
        // Re-arms the audio loop flag that stopCapture clears.
        recording = true;
        startCameraCapture(cameraId, isExceptionRecover);
        onCaptureStart();
    }

    Runnable audioLoopRunnable = new Runnable() {
        @Override
        public void run() {
            runAudioLoop();
        }
    };

    private boolean hasHdmiAudioDevice() {
        AudioManager audioManager = (AudioManager) AppManager.getAppManager().getApplication().getSystemService(Context.AUDIO_SERVICE);
        AudioDeviceInfo[] inputs = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
        for (AudioDeviceInfo device : inputs) {
            if (device.getType() == AudioDeviceInfo.TYPE_HDMI) return true;
        }
        return false;
    }

    /**
     * Captures 16 kHz 16-bit PCM, preferring the first HDMI input device found, and writes it to a
     * voice-call AudioTrack until recording becomes false; it blocks the calling thread for that
     * whole time and then releases both objects.
     */
    private void runAudioLoop() {
        AudioManager audioManager = (AudioManager) AppManager.getAppManager().getApplication().getSystemService(Context.AUDIO_SERVICE);
        AudioDeviceInfo[] inputs = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
        AudioDeviceInfo hdmiInputDevice = null;
        for (AudioDeviceInfo device : inputs) {
            if (device.getType() == AudioDeviceInfo.TYPE_HDMI) {
                hdmiInputDevice = device;
                break;
            }
        }
        // One buffer size is shared by record and playback: the larger minimum of the two, and at
        // least 1024 bytes.
        int bufferSize = Math.max(
                AudioRecord.getMinBufferSize(16000,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT),
                AudioTrack.getMinBufferSize(16000,
                        AudioFormat.CHANNEL_OUT_FRONT_CENTER,
                        AudioFormat.ENCODING_PCM_16BIT)
        );
        bufferSize = Math.max(bufferSize, 1024);
        byte[] buffer = new byte[bufferSize];
        // 1. 配置 AudioRecord（HDMI 输入）
        AudioFormat recordFormat = new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(16000).setChannelIndexMask(16) // 单声道
                .build();
        // 2. 初始化 AudioRecord
        audioRecord = new AudioRecord.Builder().setAudioFormat(recordFormat).setBufferSizeInBytes(bufferSize).build();
        audioRecord.setPreferredDevice(hdmiInputDevice);
        // 3. 初始化 AudioTrack
        audioTrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL, 16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        audioTrack.setPlaybackRate(16000);
        // 4. 开始录音和播放
        audioRecord.startRecording();
        audioTrack.play();
        byte[] mode_buffer = new byte[bufferSize];
        // 5. 循环读取和写入
        while (recording) {
            // 从 HDMI 输入设备读取数据
            int bytesRead = audioRecord.read(buffer, 0, bufferSize);
            logRmsLevel(buffer, bytesRead);
            // 将数据拷贝到专用缓冲区
            System.arraycopy(buffer, 0, mode_buffer, 0, bufferSize);
            // 将数据传递给 onAudioFrame
            onAudioFrame(mode_buffer, audioRecord.getChannelCount(), 16000, AudioFormat.ENCODING_PCM_16BIT,  System.nanoTime() / 1000);
            // 将读取到的数据写入 AudioTrack 进行播放
            if (bytesRead > 0) {
                // Negative read results are error codes, so only a positive byte count is played.
                audioTrack.write(buffer, 0, bytesRead);
            }
        }
        // The loop ends once the read in progress returns after recording turns false; both
        // objects are then stopped and released.
        audioRecord.stop();
        audioRecord.release();
        audioTrack.stop();
        audioTrack.release();
    }

    /**
     * Runs 1,500 ms after an exception stop unless startCapture removed it first.
     */
    private final Runnable stopNotifyRunnable = new Runnable() {
        @Override
        public void run() {
            AppLogger.info(TAG, "mTimerSendCaptureStoppedRunnable run: send CaptureStopped");
            notifyCaptureStopped(true);
            onCaptureEnd();
            capturing = false;
        }
    };

    /**
     * The delay matches the 1,500 ms recovery window in checkIsExceptionRecover.
     */
    private void scheduleStoppedNotification() {
        AppLogger.info(TAG, "timerToSendCaptureStoppedMessage:");
        mainHandler.postDelayed(stopNotifyRunnable, 1500L);
    }

    /**
     * 移除采集监听器
     */
    public void removeCaptureListener(CaptureListener listener) {
        listeners.remove(listener);
    }

    /**
     * 移除渲染监听器
     */
    public void removeRenderListener(RtcRenderListener listener) {
        rtcRenderListeners.remove(listener);
    }

    /**
     * 是否正在采集
     */
    public boolean isCapturing() {
        // True from the backend's onCaptureStarted until a stop, exception or delayed stop
        // notification clears it.
        return capturing;
    }

    /**
     * 清除所有监听器
     */
    public void clearListeners() {
        listeners.clear();
        rtcRenderListeners.clear();
    }

    /**
     * 获取单例实例
     */
    public static CameraCaptureProxy getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void onCaptureStart() {
    }

    public void onCaptureEnd() {
    }

    /**
     * 停止摄像头采集
     */
    public void stopCapture() {
        // Clears the guard flags and the audio loop flag first; the backend's stop then calls
        // onCaptureStopped(false) on this thread, so listeners hear of the stop before this
        // returns.
        AppLogger.info(TAG, "stopCapture");
        capturing = false;
        hasCaptureTask = false;
        recording = false;
        AppLogger.info(TAG, "stopCapture: isHasStartCaptureTask = false");
        if (captureControl != null) {
            captureControl.stop();
            captureControl = null;
        }
        onCaptureEnd();
    }

}
