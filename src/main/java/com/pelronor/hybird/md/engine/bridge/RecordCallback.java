/*
 * Turns recorder events into JSON messages sent to one JavaScript callback, which tells them apart
 * by "code". Code 0 carries an audio segment wrapped as WAV with its session id, number and final
 * flag. Code -1 carries an error message, and code 1 carries a change in recording state.
 */
package com.pelronor.hybird.md.engine.bridge;

import com.pelronor.SegmentListener;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordCallback implements SegmentListener {
    public final RecordPermissionAction owner;

    public RecordCallback(RecordPermissionAction owner) {
        this.owner = owner;
    }

    @Override
    public void onSegment(byte[] pcmData, int segmentNumber, boolean isFinalSegment, String sessionId, int sampleRate, int channels, int bitsPerSample) {
        JSONObject jsonObject = new JSONObject();
         // Each PCM segment is wrapped with the sample rate, channel count and bit depth reported
         // for that same segment.
         byte[] result = JSBridge.buildWavData(pcmData, sampleRate,channels,bitsPerSample);
        try {
            jsonObject.put("code", 0);
            // The bytes are sent as text of signed decimal values in brackets; for example, the
            // bytes 1 and -2 become "[1, -2]".
            jsonObject.put("data", Arrays.toString(result));
            jsonObject.put("sessionId", sessionId);
            jsonObject.put("segmentNumber", segmentNumber);
            jsonObject.put("isFinalSegment", isFinalSegment);
        } catch (JSONException e) {
            // A JSON failure is rethrown unchecked, so no message is sent for that segment.
            throw new RuntimeException(e);
        }
        owner.bridge.excuteCallback(owner.callbackId, jsonObject.toString(), null);
    }

    @Override
    public void onError(String msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", -1);
            jsonObject.put("msg", msg);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // Errors reuse the segment callback id, so the front end must check the code to tell them
        // from data.
        owner.bridge.excuteCallback(owner.callbackId, jsonObject.toString(), null);
    }

    @Override
    public void onRecordingChanged(boolean isRecording) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", 1);
            jsonObject.put("isRecording", isRecording);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // Code 1 reports every start or stop of recording through the same callback.
        owner.bridge.excuteCallback(owner.callbackId, jsonObject.toString(), null);
    }
}
