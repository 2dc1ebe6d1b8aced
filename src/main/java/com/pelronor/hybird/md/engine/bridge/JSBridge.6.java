package com.pelronor.hybird.md.engine.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Debug;
import android.text.TextUtils;
import android.util.ArrayMap;
import com.mdlife.source.gson.com.google.gson.JsonElement;
import com.pelronor.SharedPrefsStore;
import com.pelronor.NotificationSender;
import com.pelronor.AppStorage;
import com.pelronor.hybird.md.engine.device.MDAudioManager;
import com.pelronor.hybird.md.engine.entity.SmsParam;
import com.pelronor.hybird.md.engine.entity.UIActionSheetParam;
import com.pelronor.hybird.md.engine.entity.WindowParam;
import com.pelronor.hybird.md.engine.ui.MDMainActivity;
import com.pelronor.hybird.md.engine.util.BadgeUtil;
import com.pelronor.hybird.md.engine.util.MDBrightnessUtil;
import com.pelronor.hybird.md.engine.util.MDConstants;
import com.pelronor.hybird.md.engine.util.MDGsonUtil;
import com.pelronor.hybird.md.engine.util.MDJsonUtil;
import com.pelronor.hybird.md.engine.util.MDModlueUtil;
import com.pelronor.hybird.md.engine.util.MDSharedPreference;
import com.pelronor.hybird.md.engine.util.MDTextUtil;
import com.pelronor.hybird.md.engine.util.PermissionUtils;
import com.pelronor.hybird.md.engine.util.StatusBarUtils;
import com.pelronor.hybird.md.engine.webview.MDWebview;
import com.pelronor.immersionbar.ImmersionUtils;
import com.pelronor.GlobalProgressManager;
import com.pelronor.Logger;
import com.pelronor.ActivityHelper;
import com.pelronor.LocationCallback;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge extends MDModule implements INativieMethod
{

    public static MDModule moduleInstance;
    public Uri uri;
    public String callbackId;
    public int status = 0;
    public UIActionSheetParam actionSheetParam = null;

    /**
     * 发送事件
     *
     * @param type json参数
     * @param cbId 异步回调标识
     */
    @Override
    public void sendEvent(String type, String cbId)
    {
        if (MDTextUtil.isEmpty(type))
        {
            return;
        }
        Map<String, String> jsonToMap = MDGsonUtil.jsonToMap(type);
        String name = jsonToMap.get("name");
        if (MDTextUtil.isEmpty(name))
        {
            return;
        }
        if (MDConstants.SYSTEMEVENTES.contains(name))
        {
            //不能发送系统事件
            return;
        }
        String extra = jsonToMap.get("extra");
        if (mdWebview != null)
        {
            if (mdWebview.getWindow_2() != null)
            {
                mdWebview.getWindow_2().dispatchEvnets(name, extra);
            } else
            {
                for (MDWebview webview : MDConstants.webviewList)
                {
                    webview.dispatchEvent(name, extra, mdWebview);
                }
            }
        }

    }

    /**
     * 调整Frame的层级
     *
     * @param type json参数
     * @param cbId 异步回调标识
     */
    public void sendFrameToBack(String type, String cbId)
    {
        if (MDTextUtil.isEmpty(type))
        {
            return;
        }
        Map<String, String> jsonToMap = MDGsonUtil.jsonToMap(type);
        String name = jsonToMap.get("from");
        if (MDTextUtil.isEmpty(name))
        {
            return;
        }
        String content = jsonToMap.get("to");
        mdWebview.getWindow_2().sendFrameToBack(name, content);
    }

    public String sendLocalNotification(String responseCallback, String cbId)
    {
        String text = "";
        if (MDTextUtil.isEmpty(responseCallback))
        {
            text = "0";
        } else
        {
            text = String.valueOf(NotificationSender.getInstance(mContext).send(responseCallback, mContext));
        }
        return text;
    }

    /**
     * 设置消息角标
     */
    public void setAppIconBadge(String data, String cbId)
    {
        try
        {
            final JSONObject json = new JSONObject(data);
            String number =  json.optString("number");
            if(!MDTextUtil.isEmpty(number)) {
                int num = Integer.parseInt(number);
                BadgeUtil.setBadgeCount(mContext, num);
            }
        } catch (JSONException exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * 返回结果给上一个窗口的方法
     *
     * @param data
     * @param cbId
     */
    public void setAppResult(String data, String cbId)
    {
        if (MDTextUtil.isEmpty(data))
        {
            MDModlueUtil.log("参数不能为空！");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("result", data);
        if (mContext instanceof MDMainActivity)
        {
            ((MDMainActivity) mContext).setResult(Activity.RESULT_OK, intent);
        }
    }

    //设置屏幕亮度
    public void setBrightness(String data, String cbId)
    {
        Map<String, Object> map = new ArrayMap<>();
        map.put("value", MDBrightnessUtil.getScreenBrightness(mContext) / (float) 255);
        try
        {
            JSONObject jsonObject = new JSONObject(data);
            float value = (float) jsonObject.optDouble("value");
            MDBrightnessUtil.setScreenBrightness((Activity) mContext, value);
        } catch (JSONException exception)
        {
            exception.printStackTrace();
        }
        String json = MDJsonUtil.toJson(map);
        excuteCallback(cbId, json, null);
    }

    /**
     * 设置Frame窗体属性
     *
     * @param type json参数
     * @param cbId 异步回调标识
     */
    public void setFrameAttr(String type, String cbId)
    {
        if (!MDTextUtil.isEmpty(type))
        {
            WindowParam windowParam = MDGsonUtil.getInstance().fromJson(type, WindowParam.class);
            JsonElement pageParam = windowParam.pageParam;
            if (pageParam != null)
            {
                windowParam.mdpageParams = pageParam.toString();
            }
            try
            {
                JSONObject jsonObject = new JSONObject(type);
                mdWebview.getWindow_2().setFrameAttr(windowParam, jsonObject);
            } catch (JSONException exception)
            {
                exception.printStackTrace();
            }
        }
    }

    /**
     * 设置Frame窗体组属性
     *
     * @param type json参数
     * @param cbId 异步回调标识
     */
    public void setFrameGroupAttr(String type, String cbId)
    {
        if (!MDTextUtil.isEmpty(type))
        {
            WindowParam windowParam = MDGsonUtil.getInstance().fromJson(type, WindowParam.class);
            mdWebview.getWindow_2().setFrameGroupAttr(windowParam);
        }
    }

    /**
     * 设置Frame窗体组当前索引
     *
     * @param type json参数
     * @param cbId 异步回调标识
     */
    public void setFrameGroupIndex(String type, String cbId)
    {
        if (!MDTextUtil.isEmpty(type))
        {
            WindowParam windowParam = MDGsonUtil.getInstance().fromJson(type, WindowParam.class);
            mdWebview.getWindow_2().setFrameGroupIndex(windowParam);
        }
    }

    /**
     * 设置不需要验证的 api 权限 和 获取目前设置了哪些不需要验证的api权限
     * @param type
     * @param cbId
     */
    public void setNotRequireApiPermiss(String type, String cbId)
    {
        JSONObject jsonObject = null;
        try
        {
            jsonObject = new JSONObject(type);
            int type1 = jsonObject.optInt("type");
            JSONArray permissList = jsonObject.optJSONArray("permissList");

            JSONObject jsonObject1 = new JSONObject();
            MDSharedPreference mdSharedPreference = new MDSharedPreference(mContext);
            switch (type1)
            {
                case 0:
                    for (int i = 0; i < permissList.length(); i++)
                    {
                        if (permissList.get(i) instanceof String)
                        {
                            MDConstants.apiPermissSet.add((String) permissList.get(i));
                            Date date = new Date();
                            long time = date.getTime();
                            MDConstants.apiPermissSetTime.put((String) permissList.get(i), time + "");
                        }
                    }
                    String s1 = MDGsonUtil.getInstance().toJson(MDConstants.apiPermissSet);
                    mdSharedPreference.saveData(mContext, "apiPermiss", s1);

                    jsonObject1.put("status", true);
                    excuteCallback(cbId, jsonObject1.toString(), null);
                    break;
                case 1:
                    JSONArray jsonArray = new JSONArray();
                    jsonObject1 = new JSONObject();
                    if (MDConstants.apiPermissSet != null && MDConstants.apiPermissSet.size() > 0)
                    {
                        Set<String> apiPermissSet = MDConstants.apiPermissSet;
                        for (String s : apiPermissSet)
                        {
                            jsonArray.put(s);
                        }
                    }
                    jsonObject1.put("status", true);
                    jsonObject1.put("permissList", jsonArray);
                    excuteCallback(cbId, jsonObject1.toString(), null);
                    break;
                case 2:
                    for (int i = 0; i < permissList.length(); i++)
                    {
                        if (permissList.get(i) instanceof String)
                        {
                            String permiss = (String) permissList.get(i);
                            if (MDConstants.apiPermissSet.contains(permiss))
                            {
                                MDConstants.apiPermissSet.remove(permiss);
                                MDConstants.apiPermissSetTime.remove(permissList.get(i));
                            }
                        }
                    }
                    String s2 = MDGsonUtil.getInstance().toJson(MDConstants.apiPermissSet);
                    mdSharedPreference.saveData(mContext, "apiPermiss", s2);

                    jsonObject1.put("status", true);
                    excuteCallback(cbId, jsonObject1.toString(), null);
                    break;
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    //设置播放模式（听筒或扬声器）
    public void setPlayMode(String data, String cbId)
    {
        if (data == null)
        {
            excuteCallback(cbId, null, "参数不能为空 ");
            Logger.log("", 2, "参数不能为空", 0);
        } else
        {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            try
            {
                JSONObject jsonObject = new JSONObject(data);
                int mode = jsonObject.optInt("mode");
                if (mode == 1)
                {
                    audioManager.setSpeakerphoneOn(false);
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    ((Activity) mContext).setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
                } else
                {
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    audioManager.setMicrophoneMute(false);
                    audioManager.setSpeakerphoneOn(true);
                }
            } catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
    }

    public String setPrefs(String type, String cbId)
    {
        if (MDTextUtil.isEmpty(type))
        {
            return null;
        }

        String value = null;
        JSONObject jsonObject = null;
        try
        {
            jsonObject = new JSONObject(type);
            int keyType = jsonObject.optInt("keyType");
            String key = jsonObject.optString("key");
            JSONObject jSONObject = jsonObject.optJSONObject("value");
            if (jSONObject != null)
            {
                value = jSONObject.toString();
            } else
            {
                value = jsonObject.optString("value");
                if (MDTextUtil.isEmpty(value))
                {
                    // 值为空时删除该键
                    AppStorage.getInstance(mContext).remove(mContext, key);
                    return "";
                }
            }
            AppStorage.getInstance(mContext).save(mContext, key, value);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 改变屏幕方向
     */
    public void setScreenOrientation(String type, String cbId)
    {
        MDConstants.ORIENTATION = true;
        String windowId = mdWebview.getName();
        if (MDTextUtil.isEmpty(type))
        {
            MDModlueUtil.log("屏幕方向不能为空！");
            return;
        }
        try
        {
            JSONObject jsonObject = new JSONObject(type);
            String orientation = jsonObject.optString("orientation");
            if (!(mContext instanceof OrientationSubmit))
            {
                return;
            }

            OrientationSubmit submit = (OrientationSubmit) mContext;
            switch (orientation)
            {
                case "unknown"://ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR：根据传感器旋转
                    MDConstants.orientationMap.put(windowId, 10);
                    submit.submit(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    break;
                case "portrait"://ActivityInfo.SCREEN_ORIENTATION_PORTRAIT：竖屏
                    MDConstants.orientationMap.put(windowId, 1);
                    submit.submit(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case "portraitUpsideDown"://ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT：反向竖屏
                    MDConstants.orientationMap.put(windowId, 9);
                    submit.submit(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    break;
                case "landscapeLeft"://ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE：横屏
                    MDConstants.orientationMap.put(windowId, 0);
                    submit.submit(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case "landscapeRight"://ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE：反向横屏
                    MDConstants.orientationMap.put(windowId, 8);
                    submit.submit(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
                case "landscape"://ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE：根据传感器在正向横屏和反向横屏之间旋转
                    MDConstants.orientationMap.put(windowId, 6);
                    submit.submit(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    break;
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public void setStatusBar(String optionsJson, String cbId)
    {
        if (MDTextUtil.isEmpty(optionsJson))
        {
            MDModlueUtil.log("setStatusBarColor参数为空！！！");
            return;
        }
        try
        {
            JSONObject jsonObject = new JSONObject(optionsJson);
            String color = jsonObject.optString("statusBarColor", "#f0f0f0");
            boolean statusBarDarkFont = jsonObject.optBoolean("statusBarDarkFont", true);
            ImmersionUtils.ins().setStatusBar(mdWebview.getWindow_2(), color, statusBarDarkFont);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    public void setStatusBarStyle(String statusBarColor, String cbId)
    {
        if (MDTextUtil.isEmpty(statusBarColor))
        {

        }
        JSONObject jsonObject = null;
        try
        {
            jsonObject = new JSONObject(statusBarColor);
            String style = jsonObject.optString("style", "light");
            int color = StatusBarUtils.StatusBarLightMode((Activity) mContext);
            switch (style)
            {
                case "dark":
                    StatusBarUtils.StatusBarDarkMode((Activity) mContext, color);
                    break;
                case "light":
                default:
                    StatusBarUtils.StatusBarLightMode((Activity) mContext, color);
                    break;
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public void setWebviewJSStatus(String type, String cbId)
    {
        if (MDTextUtil.isEmpty(type))
        {
            return;
        }

        JSONObject jsonObject = null;
        try
        {
            jsonObject = new JSONObject(type);
            MDConstants.ISCONTINUERUNJS = jsonObject.optBoolean("isContinusRunJS", false);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * 设置Win窗体属性
     *
     * @param type json参数
     * @param cbId 异步回调标识
     */
    public void setWinAttr(String type, String cbId)
    {
        if (!MDTextUtil.isEmpty(type))
        {
            try
            {
                JSONObject jsonObject = new JSONObject(type);
                mdWebview.getWindow_2().setWinAttr(jsonObject);
            } catch (JSONException exception)
            {
                exception.printStackTrace();
            }
        }
    }

    public String setmPrefs(String type, String cbId)
    {
        if (MDTextUtil.isEmpty(type))
        {
            return "";
        }

        String value = null;
        JSONObject jsonObject = null;
        try
        {
            jsonObject = new JSONObject(type);
            int keyType = jsonObject.optInt("keyType");
            String key = jsonObject.optString("key");
            JSONObject jSONObject = jsonObject.optJSONObject("value");
            if (jSONObject != null)
            {
                value = jSONObject.toString();
            } else
            {
                value = jsonObject.optString("value");
            }
            SharedPrefsStore.getInstance(mContext).save(mContext, key, value, true);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return value;
    }

    //显示进度
    public void showProgress(String type, String cbId)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(type);
            String content = jsonObject.optString("content", "加载中...");  // 使用用户传入的文本，默认为"加载中..."
            boolean modal = jsonObject.optBoolean("modal", true);
            
            // 尝试使用全局管理器显示进度
            boolean success = GlobalProgressManager.getInstance().show(content, modal);
            
            if (!success) {
                // 如果全局管理器失败，回退到原有方式
                Logger.log("JSBridge", 1, "全局Progress管理器显示失败，回退到本地方式", 2);
                showLocalProgress(content, modal);
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.log("JSBridge", 1, "showProgress异常: " + e.getMessage(), 3);
            e.printStackTrace();
        }
    }

    public String outputPath;
    public IPermission permissionCallback; //权限回调

    //发送短信，静默或者非静默(调起短信界面)
    public void sms(String param, String cbId)
    {
        SmsParam smsParam = null;
        if (!MDTextUtil.isEmpty(param))
        {
            //解析一下参数
            smsParam = MDGsonUtil.getInstance().fromJson(param, SmsParam.class);
        }

        //判断一下是不是静默发送短信
        if (smsParam.silent)
        {
            //静默发送短信 需要用户授权
            PermissionUtils.requestPermissions(mContext, 1, new String[]{Manifest.permission.SEND_SMS}, new SmsPermissionListener(mdWebview, cbId, smsParam), null);
        } else
        {
            //非静默发送短信
            Uri smsToUri = Uri.parse("smsto:" + smsParam.numbers.get(0));
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
            sendIntent.putExtra("sms_body", smsParam.text);
            mContext.startActivity(sendIntent);
        }
    }

    public ActivityHelper dialogHolder;

    public LocationManager locationManager;
    public LocationListener locationListener;

    //开始获取位置
    public void startLocation(String data, String cbId)
    {
        callbackId = cbId;
        //检查是否有权限
        String permissionArray[] = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        setPermiss(permissionArray, new PermissionUtils.OnPermissionListener()
        {
            @Override
            public void onPermissionGranted()
            {
                if (dialogHolder == null)
                {
                    dialogHolder = new ActivityHelper(new LocationCallback()
                    {
                        //获取位置的回调方法
                        @Override
                        public void onLocationChanged(Location location)
                        {
                            if (location != null)
                            {
                                // 获取纬度坐标
                                double latitude = location.getLatitude();
                                // 获取经度坐标
                                double longitude = location.getLongitude();
                                JSONObject jsonObject = new JSONObject();
                                try
                                {
                                    jsonObject.put("latitude", latitude);
                                    jsonObject.put("longitude", longitude);
                                    jsonObject.put("timestamp", System.currentTimeMillis());
                                } catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                                //每次获取位置 都要执行回调
                                excuteCallback(callbackId, jsonObject.toString(), null);
                            }
                        }
                    });
                }

                //开始获取位置之前的参数
                if (!MDTextUtil.isEmpty(data))
                {
                    try
                    {
                        JSONObject jsonObject = new JSONObject(data);
                        boolean autoStop = jsonObject.optBoolean("autoStop");   //是否自动停止
                        if (!autoStop)
                        {
                            //如果不需要自动停止
                            dialogHolder.setAutoStop(false);
                        }

                        double filter = jsonObject.optDouble("filter");         //定位更新的过滤值
                        if (filter > 1)
                        {
                            dialogHolder.setFilter(Float.valueOf(jsonObject.optString("filter")));
                        }

                        String accuracy = jsonObject.optString("accuracy");     //精度 10m 100m 1km 3km
                        if (!MDTextUtil.isEmpty(accuracy))
                        {
                            switch (accuracy)
                            {
                                case "10m":
                                case "100m":
                                    dialogHolder.setAccuracy(1);
                                    break;
                                case "1km":
                                case "3km":
                                    dialogHolder.setAccuracy(2);
                                    break;
                            }
                        }
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                //开始获取位置
                dialogHolder.start(mContext.getApplicationContext(), moduleInstance, callbackId);
            }

            @Override
            public void onPermissionDenied(String[] args)
            {
            }
        });
    }

    //停止定位
    public void stopLocation(String type, String cbId)
    {
        if (dialogHolder != null)
        {
            dialogHolder.stop();
        }
        if (locationManager != null && locationListener != null)
        {
            locationManager.removeUpdates(locationListener);
        }
    }

    public void startMethodTracing(String responseCallback, String cbId)
    {
        Debug.startMethodTracing("/mnt/sdcard/test");
    }

    public MediaPlayer mediaPlayer;

    /**
     * 播放录音(需要用户授权，音频类型，文件路径等)
     *
     * @param data
     */
    public void startPlay(String data, String cbId)
    {
        requestAudioPlayPermission(new AudioPlayPermissionAction(this, cbId, data));
    }

    /**
     * 开始录音
     *
     * @param responseCallback
     * @param cbId
     */
    public void startRecord(String responseCallback, String cbId)
    {
        requestAudioPlayPermission(new IPermission()
        {
            @Override
            public void onPermissionGranted()
            {
                boolean usesystem = false;
                JSONObject jsonObject = null;
                if (responseCallback != null)
                {
                    try
                    {
                        jsonObject = new JSONObject(responseCallback);
                        if (!TextUtils.isEmpty(jsonObject.optString("path")))
                        {
                            outputPath = MDModlueUtil.getRealFilePath(jsonObject.optString("path"), mContext);
                        } else
                        {
                            outputPath = createAudioFilePath();
                        }
                        usesystem = jsonObject.optBoolean("usesystem");
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                } else
                {
                    outputPath = createAudioFilePath();
                }

                if (usesystem)
                {
                    //调起系统的录音功能
                    startRecordAudio(outputPath);
                } else
                {
                    setPermiss(new String[]{Manifest.permission.RECORD_AUDIO}, new PermissionUtils.OnPermissionListener()
                    {
                        @Override
                        public void onPermissionGranted()
                        {
                            // 使用自定义的录音组件
                            MDAudioManager.getInstance().startRecord(outputPath);
                        }

                        @Override
                        public void onPermissionDenied(String[] args)
                        {
                        }
                    });
                }

                //告诉 js 已开始录音
                JSONObject statusJson = new JSONObject();
                try
                {
                    statusJson.put("status", true);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                excuteCallback(cbId, statusJson.toString(), null);
            }
        });
    }

    // 开始分段录音
    public void startRecordSegment(String responseCallback, String cbId)
    {
        // 先申请权限
        requestStoragePermission(new RecordPermissionAction(this, cbId, responseCallback));
    }

    public void stopMethodTracing(String JSONString, String cbId)
    {
        Debug.stopMethodTracing();
    }

    // 停止播放
    public void stopPlay(String JSONString, String cbId)
    {
        if (mediaPlayer != null)
        {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
