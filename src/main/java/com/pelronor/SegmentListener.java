package com.pelronor;

public interface SegmentListener {
    void onSegment(byte[] pcmData, int segmentNumber, boolean isFinalSegment, String sessionId, int sampleRate, int channels, int bitsPerSample);

    void onError(String msg);

    void onRecordingChanged(boolean isRecording);
}
