package com.pelronor.hybird.md.engine.device;

import android.media.MediaRecorder;

import java.io.IOException;

/** md.startRecord / stopRecord: one AMR recording at a time. */
public class MDAudioManager {
    private static final MDAudioManager INSTANCE = new MDAudioManager();
    private MediaRecorder recorder;
    private String currentFilePath;
    private long startTime;

    public static MDAudioManager getInstance() {
        return INSTANCE;
    }

    public synchronized void startRecord(String path) {
        stopReord();
        currentFilePath = path;
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(path);
        try {
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
            currentFilePath = null;
        }
    }

    /** Stops; returns the recording's length in ms (0 when nothing was recording). */
    public synchronized long stopReord() {
        if (recorder == null) {
            return 0;
        }
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
        }
        recorder.release();
        recorder = null;
        return System.currentTimeMillis() - startTime;
    }

    public String getCurrentFilePath() {
        return currentFilePath;
    }

    /** Forgets the last recording's path. */
    public void setCurrentFilePath() {
        currentFilePath = null;
    }
}
