/*
 * Turns map and location events into JSON strings and passes each one, tagged with the caller's
 * callback id, to the mdgMap module. Every public method builds a fresh JSONObject with keys such
 * as status, lat/lon or id plus eventType, serializes it, and sends it through handleCallBack.
 * handleCallBack wraps the id, the payload and an error value in a CallbackInfo and calls
 * module.excuteCallback. The class keeps no fields, so its methods can be called in any order, and
 * the caller-supplied id is what links each result back to its request.
 */
package com.pelronor.hybird.module.gMap.utils;

import android.graphics.Point;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.pelronor.hybird.md.engine.entity.CallbackInfo;
import com.pelronor.hybird.md.engine.util.MDTextUtil;
import com.pelronor.hybird.module.gMap.mdgMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CallbackUtil {

    /**
     * 打开地图
     *
     * @param mCallId
     * @param module
     */
    public void openCallBack(String mCallId, mdgMap module) {
        // The open result carries only status true. If a put throws JSONException, the stack trace
        // is printed and no callback is sent, because handleCallBack sits inside the try.
        JSONObject data = new JSONObject();
        try {
            data.put("status", true);
            handleCallBack(mCallId, data.toString(), null, module);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Marker拖拽时候的回调接口
     *
     * @param mCallId
     * @param module
     * @param index
     */
    public void markerDragCallBack(String mCallId, mdgMap module, int index, String dragState) {
        JSONObject data = new JSONObject();
        try {
            // Drag and click payloads share the id/eventType layout, so the receiver tells them
            // apart by eventType ("drag" or "click"). Drag also adds dragState exactly as the
            // caller passed it.
            data.put("id", index);
            data.put("eventType", "drag");
            data.put("dragState", dragState);
            handleCallBack(mCallId, data.toString(), null, module);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marker点击时候的回调接口
     *
     * @param mCallId
     * @param module
     * @param index
     */
    public void markerClickCallBack(String mCallId, mdgMap module, int index) {
        JSONObject data = new JSONObject();
        try {
            // The index is sent unchanged as id. For example, index 3 gives
            // {"id":3,"eventType":"click"}.
            data.put("id", index);
            data.put("eventType", "click");
            handleCallBack(mCallId, data.toString(), null, module);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Marker的infoWindow点击时候的回调接口
     *
     * @param mCallId
     * @param module
     * @param index
     */
    public void infoWindowClickCallBack(String mCallId, mdgMap module, int index, String eventType) {
        JSONObject data = new JSONObject();
        try {
            data.put("id", index);
            // Unlike the marker methods, eventType here comes from the caller rather than being
            // fixed in code.
            data.put("eventType", eventType);
            handleCallBack(mCallId, data.toString(), null, module);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 定位回调
     *
     * @param mCallId
     * @param location
     * @param orientation
     * @param isFirst
     * @param module
     */
    public void getLocationCallBack(String mCallId, AMapLocation location, float orientation, Boolean isFirst, mdgMap module) {
        try {
            // A callback is built only when isFirst is true; otherwise the method returns without
            // sending anything.
            if (isFirst) {
                JSONObject data = new JSONObject();
                double lon = location.getLongitude();
                double lat = location.getLatitude();
                // The timestamp is the device clock when the payload is built, not a time read
                // from the location object.
                long time = System.currentTimeMillis();
                data.put("status", isFirst);
                data.put("lon", lon);
                data.put("lat", lat);
                data.put("timestamp", time);
                // The heading is the orientation argument, not a value taken from the location.
                data.put("heading", orientation);
                String errorInfo = location.getErrorInfo();
                // The error keys are added only when the location reports non-empty error info.
                // With empty info the payload holds just status, lon, lat, timestamp and heading.
                if (!MDTextUtil.isEmpty(errorInfo)) {
                    int error = location.getErrorCode();
                    data.put("errorMssg", errorInfo);
                    data.put("errorCode", error);
                }
                handleCallBack(mCallId, data.toString(), null, module);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取两点之间距离
     */
    public void getDistanceCallBack(String mCallId, mdgMap module, float distance) {
        JSONObject data = new JSONObject();
        try {
            data.put("status", true);
            data.put("distance", distance);
            handleCallBack(mCallId, data.toString(), null, module);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取地图中心经纬度
     */
    public void getCenterCallBack(String mCallId, mdgMap module, LatLng latLng) {
        JSONObject data = new JSONObject();
        try {
            data.put("status", true);
            // A null latLng still produces a callback with status true, but without lat/lon keys.
            if (latLng != null) {
                data.put("lat", latLng.latitude);
                data.put("lon", latLng.longitude);
            }
            handleCallBack(mCallId, data.toString(), null, module);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前缩放级别
     */
    public void getZoomLevelCallBack(String mCallId, mdgMap module, float level) {
        JSONObject data = new JSONObject();
        try {
            data.put("status", true);
            data.put("level", level);
            handleCallBack(mCallId, data.toString(), null, module);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前旋转角度
     */
    public void getRotateCallBack(String mCallId, mdgMap module, float rotate) {
        JSONObject data = new JSONObject();
        try {
            // The rotation and overlook payloads carry no status key, only the single value.
            data.put("rotation", rotate);
            handleCallBack(mCallId, data.toString(), null, module);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前的俯仰角
     */
    public void getOverlookCallBack(String mCallId, mdgMap module, float overlook) {
        JSONObject data = new JSONObject();
        try {
            data.put("overlook", overlook);
            handleCallBack(mCallId, data.toString(), null, module);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前地图可视范围
     */
    public void getRegionCallBack(String mCallId, mdgMap module, LatLngBounds latLngBounds) {
        JSONObject data = new JSONObject();
        try {
            data.put("status", true);
            // The southwest corner maps to the left-bottom keys (lb) and the northeast corner to
            // the right-top keys (rt). latLngBounds must be non-null.
            data.put("lbLat", latLngBounds.southwest.latitude);
            data.put("lbLon", latLngBounds.southwest.longitude);
            data.put("rtLat", latLngBounds.northeast.latitude);
            data.put("rtLon", latLngBounds.northeast.longitude);
            handleCallBack(mCallId, data.toString(), null, module);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void isPolygonContantPointCallBack(String callId, mdgMap module, boolean contain) {
        JSONObject data = new JSONObject();
        try {
            // Here status holds the containment result itself, not a success flag.
            data.put("status", contain);
            handleCallBack(callId, data.toString(), null, module);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void interconvertCoords(String callId, mdgMap map, LatLng latLng, Point point) {
        JSONObject data = new JSONObject();
        try {
            // latLng takes precedence: if both arguments are given, only lat/lon are sent. status
            // is false only when both are null.
            if (latLng != null) {
                data.put("status", true);
                data.put("lat", latLng.latitude);
                data.put("lon", latLng.longitude);
            } else if (point != null) {
                data.put("status", true);
                data.put("x", point.x);
                data.put("y", point.y);
            } else {
                data.put("status", false);
            }
            // Qualifying with CallbackUtil.this calls the same instance method that the other
            // builders call directly.
            CallbackUtil.this.handleCallBack(callId, data.toString(), null, map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 地图视角改变回调
     */
    public void viewChangeCallBack(String callId, mdgMap map, CameraPosition cameraPosition) {
        JSONObject data = new JSONObject();
        try {
            data.put("status", true);
            // The camera target becomes lat/lon, bearing is sent as rotate and tilt as overlook.
            // cameraPosition must be non-null.
            data.put("lat", cameraPosition.target.latitude);
            data.put("lon", cameraPosition.target.longitude);
            data.put("zoom", cameraPosition.zoom);
            data.put("rotate", cameraPosition.bearing);
            data.put("overlook", cameraPosition.tilt);
            handleCallBack(callId, data.toString(), null, map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 地图点击回调
     */
    public void clickCallBack(String callId, mdgMap map, LatLng latLng) {
        JSONObject data = new JSONObject();
        try {
            // latLng must be non-null. A null would raise NullPointerException, which the
            // JSONException handler does not catch.
            data.put("status", true);
            data.put("lat", latLng.latitude);
            data.put("lon", latLng.longitude);
            handleCallBack(callId, data.toString(), null, map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取标注当前坐标回调
     */
    public void getMarkerCoordsCallBack(String callId, mdgMap map, double lat, double lon) {
        JSONObject data = new JSONObject();
        try {
            // Only the two coordinates are sent, with no status key.
            data.put("lat", lat);
            data.put("lon", lon);
            handleCallBack(callId, data.toString(), null, map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 标注是否存在回调
     */
    public void annotationExistCallBack(String callId, mdgMap map, boolean exit) {
        JSONObject data = new JSONObject();
        try {
            // status is the existence flag passed in by the caller.
            data.put("status", exit);
            handleCallBack(callId, data.toString(), null, map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Every method in this class passes null as error and an already-serialized JSON string as
     * data. module must be non-null, since it receives the result.
     */
    public void handleCallBack(String callbackId, String data, String error, mdgMap module) {
        // A new CallbackInfo is created for each call, so no callback shares an object with
        // another.
        CallbackInfo mCallbackInfo = new CallbackInfo();
        mCallbackInfo.callbackId = callbackId;
        mCallbackInfo.data = data;
        mCallbackInfo.error = error;
        module.excuteCallback(mCallbackInfo);
    }

}
