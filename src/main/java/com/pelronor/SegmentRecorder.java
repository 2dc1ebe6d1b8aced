package com.pelronor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

/** Records the microphone as 16 kHz mono 16-bit PCM and hands it over in segments of a given length. */
public class SegmentRecorder {
    public static final int SAMPLE_RATE = 16000;
    private final Context context;
    private SegmentListener listener;
    private AudioRecord record;
    private int bufferSize;
    private volatile boolean recording;
    private volatile Thread worker;

    public SegmentRecorder(Context context) {
        this.context = context;
    }

    public void setSegmentListener(SegmentListener listener) {
        this.listener = listener;
    }

    @SuppressLint("MissingPermission")
    public boolean init() {
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize <= 0) {
            bufferSize = SAMPLE_RATE;
        }
        try {
            synchronized (this) {
                record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);
            }
        } catch (Exception e) {
            return false;
        }
        return record.getState() == AudioRecord.STATE_INITIALIZED;
    }

    /** Segments of segmentSeconds seconds until stop; the last one is flagged final. */
    public void startRecording(final int segmentSeconds) {
        final AudioRecord rec;
        final Thread t;
        final String session = UUID.randomUUID().toString();
        final int segmentBytes = SAMPLE_RATE * 2 * Math.max(1, segmentSeconds);
        synchronized (this) {
            rec = record;
            if (rec == null || recording) {
                return;
            }
            recording = true;
            rec.startRecording();
            t = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buf = new byte[bufferSize];
                ByteArrayOutputStream seg = new ByteArrayOutputStream();
                int number = 0;
                while (recording && worker == Thread.currentThread()) {
                    int n = rec.read(buf, 0, buf.length);
                    if (n < 0) {
                        synchronized (SegmentRecorder.this) {
                            if (worker == Thread.currentThread()) {
                                recording = false;
                            }
                        }
                        if (listener != null) {
                            listener.onError("read error " + n);
                        }
                        break;
                    }
                    seg.write(buf, 0, n);
                    if (seg.size() >= segmentBytes && listener != null) {
                        listener.onSegment(seg.toByteArray(), ++number, false, session, SAMPLE_RATE, 1, 16);
                        seg.reset();
                    }
                }
                if (listener != null) {
                    listener.onSegment(seg.toByteArray(), ++number, true, session, SAMPLE_RATE, 1, 16);
                    listener.onRecordingChanged(false);
                }
                synchronized (SegmentRecorder.this) {
                    boolean mine = worker == Thread.currentThread();
                    if (mine || record != rec) {
                        rec.stop();
                        rec.release();
                    }
                    if (mine && record == rec) {
                        record = null;
                    }
                }
            }
        }, "md-segment-recorder");
            worker = t;
        }
        if (listener != null) {
            listener.onRecordingChanged(true);
        }
        t.start();
    }

    public void stop() {
        recording = false;
    }
}
