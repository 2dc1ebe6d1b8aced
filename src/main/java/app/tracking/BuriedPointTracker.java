package app.tracking;

import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.vallalor.cloudmeeting.service.buriedpoint.IBuriedPointService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records the meeting SDK's tracking events: each one is logged and, when an analytics provider
 * (IBuriedPointService) is registered with ARouter, handed to it as event id + properties.
 */
public class BuriedPointTracker {
    private static final String TAG = "BuriedPointTracker";
    private static final BuriedPointTracker INSTANCE = new BuriedPointTracker();
    private final Gson gson = new Gson();
    private String userUniqueId;

    public static BuriedPointTracker getInstance() {
        return INSTANCE;
    }

    public void setUserUniqueId(String id) {
        userUniqueId = id;
        IBuriedPointService service = service();
        if (service != null) {
            service.setUserUniqueID(id);
        }
    }

    public String getUserUniqueId() {
        return userUniqueId;
    }

    public void logAndTrackEvent(String event, String message) {
        Log.i(TAG, event + ": " + message);
        track(event, "message", message);
    }

    public void logAndTrackBuriedPoint(String event, String tag, String message) {
        Log.i(tag, message);
        track(event, tag, message);
    }

    public void trackBuriedPoint(String event, Object data) {
        track(event, "data", data instanceof String ? data : gson.toJson(data));
    }

    public void trackErrorMsg(String message) {
        track("error_msg", "message", message);
    }

    public void trackEventName(String name) {
        track("event_name", "name", name);
    }

    public void reportError(String where, String message) {
        Log.e(TAG, where + ": " + message);
        track("error", where, message);
    }

    public void reportHttpRequest(String url, String body) {
        track("http_request", url, body);
    }

    public void reportHttpRequestResult(String body) {
        track("http_request_result", "body", body);
    }

    public void reportDeviceInfo(String nid, String name) {
        track("device_info", nid, name);
    }

    public void reportJoinMeeting(int joinType) {
        track("join_meeting", "type", joinType);
    }

    public void reportJoinMeetingResult(int code) {
        track("join_meeting_result", "code", code);
    }

    public void reportLeaveMeeting(int useTime) {
        track("leave_meeting", "use_time", useTime);
    }

    public void reportPanoError(int code) {
        track("pano_error", "code", code);
    }

    public void reportStartWatchingShare(String userId) {
        track("start_watching_share", "user_id", userId);
    }

    public void reportStartWatchingWhiteboard(String userId) {
        track("start_watching_whiteboard", "user_id", userId);
    }

    public void reportStopWatchingWhiteboard(String userId) {
        track("stop_watching_whiteboard", "user_id", userId);
    }

    public void reportStartWhiteBoard() {
        track("start_whiteboard", null, null);
    }

    public void reportStartWhiteBoardResult(int code) {
        track("start_whiteboard_result", "code", code);
    }

    public void reportStopWhiteBoard() {
        track("stop_whiteboard", null, null);
    }

    private void track(String event, String key, Object value) {
        IBuriedPointService service = service();
        if (service == null) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            if (key != null) {
                properties.put(key, value);
            }
        } catch (JSONException ignored) {
        }
        service.onEvent(event, properties);
    }

    private IBuriedPointService service() {
        try {
            return ARouter.getInstance().navigation(IBuriedPointService.class);
        } catch (RuntimeException e) {
            // ARouter not initialised yet
            return null;
        }
    }
}
