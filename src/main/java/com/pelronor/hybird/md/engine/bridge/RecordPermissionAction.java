/*
 * Starts segmented audio recording once the recording permission is granted. It creates a recorder
 * on the bridge and attaches a RecordCallback so that segments and errors reach the JavaScript
 * callback. If the recorder cannot be initialised, code -2 is sent instead of recording.
 */
package com.pelronor.hybird.md.engine.bridge;

import com.pelronor.SegmentRecorder;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordPermissionAction implements IPermission {
    public final JSBridge bridge;
    public final String callbackId;
    public final String params;

    public RecordPermissionAction(JSBridge bridge, String callbackId, String params) {
        this.bridge = bridge;
        this.callbackId = callbackId;
        this.params = params;
    }

    @Override
    public void onPermissionGranted() {
        // Each grant creates a new recorder and replaces the bridge's reference; the earlier one
        // is not stopped in this method.
        bridge.segmentRecorder = new SegmentRecorder(bridge.mContext);
        bridge.segmentRecorder.setSegmentListener(new RecordCallback(this));
        if(bridge.segmentRecorder.init()){
            int duration;
            try {
                JSONObject paramsJson = new JSONObject(params);
                // The "duration" parameter defaults to 3000 when absent, and is passed unchanged
                // to startRecording.
                duration = paramsJson.optInt("duration", 3000);
            } catch (JSONException e) {
                // Params that are not valid JSON throw an unchecked exception after init has
                // succeeded, and recording does not start.
                throw new RuntimeException(e);
            }
            bridge.segmentRecorder.startRecording(duration);
        }else {
            // Code -2 means init returned false, and no recording was attempted.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("code", -2);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            bridge.excuteCallback(callbackId, jsonObject.toString(), null);
        }
    }
}
