/*
 * Acts as the native side of a WebView bridge. callNative hands each call to
 * ThreadModelUtil.invoke: a method name, a JSON parameter string and a callback id, and every
 * public method here takes that same (param, callbackId) pair. A method either returns a string at
 * once or answers later with JSON through excuteCallback, handleCallback or the webview's own
 * excuteCallback. Many methods do their real work only inside a grant listener from setPermiss or
 * one of the request...Permission helpers, so a denial often ends the call with no answer. Camera,
 * album, video, folder-grant and recorder activities report back through onActivityResult by
 * request code, and that code reads state stored before launch: media, photoFile, videoFile,
 * outputPath, pendingCallbackId and mediaResultCallbackId. Window and frame work goes to MDWindow,
 * SQL goes through one shared dbControl, and device ids are cached in fields, AppStorage and an
 * encrypted file.
 */
package com.pelronor.hybird.md.engine.bridge;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.UriPermission;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.Base64;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.MimeTypeMap;
import android.widget.DatePicker;
import android.widget.TimePicker;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.google.gson.JsonElement;
import com.pelronor.ActionSheetDialog;
import com.pelronor.ActivityHelper;
import com.pelronor.AppLauncher;
import com.pelronor.AppStorage;
import com.pelronor.BridgeDelegate;
import com.pelronor.CommandParams;
import com.pelronor.BroadcastRegistration;
import com.pelronor.CommandResult;
import com.pelronor.CommonAlertDialog;
import com.pelronor.CompressCallback;
import com.pelronor.DeviceInfoUtil;
import com.pelronor.DialogHelper;
import com.pelronor.DownloadCallback;
import com.pelronor.DownloadListener;
import com.pelronor.ErrorUtil;
import com.pelronor.FileDownloader2;
import com.pelronor.GlobalProgressManager;
import com.pelronor.HttpCallback;
import com.pelronor.HttpClient;
import com.pelronor.LocationCallback;
import com.pelronor.Logger;
import com.pelronor.MicroAppManager;
import com.pelronor.MicroAppUpdateListener;
import com.pelronor.NotificationSender;
import com.pelronor.ParamBuilder;
import com.pelronor.PermissionMapper;
import com.pelronor.PrivacyPrefs;
import com.pelronor.ProgressDialogFactory;
import com.pelronor.RequestParam;
import com.pelronor.SegmentRecorder;
import com.pelronor.SharedPrefsStore;
import com.pelronor.ThreadModelUtil;
import com.pelronor.ToastUtil2;
import com.pelronor.WebViewParamWriter;
import com.pelronor.WinCloseListener;
import com.pelronor.ZipExtractor;
import com.pelronor.hybird.md.engine.bridge.luban.Luban;
import com.pelronor.hybird.md.engine.context.MDApplication;
import com.pelronor.hybird.md.engine.db.SqliteDBControl;
import com.pelronor.hybird.md.engine.device.MDAudioManager;
import com.pelronor.hybird.md.engine.entity.AddressComponent;
import com.pelronor.hybird.md.engine.entity.CallbackInfo;
import com.pelronor.hybird.md.engine.entity.ConfigInfo;
import com.pelronor.hybird.md.engine.entity.EmailBodyParam;
import com.pelronor.hybird.md.engine.entity.ExecuteSqlReq;
import com.pelronor.hybird.md.engine.entity.ExecuteSqlRes;
import com.pelronor.hybird.md.engine.entity.FrameAnimation;
import com.pelronor.hybird.md.engine.entity.GetPrefsReq;
import com.pelronor.hybird.md.engine.entity.MDDownload;
import com.pelronor.hybird.md.engine.entity.MDMedia;
import com.pelronor.hybird.md.engine.entity.MDRequest;
import com.pelronor.hybird.md.engine.entity.PermissonParams;
import com.pelronor.hybird.md.engine.entity.SmsParam;
import com.pelronor.hybird.md.engine.entity.UIActionSheetParam;
import com.pelronor.hybird.md.engine.entity.UIAlertParam;
import com.pelronor.hybird.md.engine.entity.UIDatePickerParam;
import com.pelronor.hybird.md.engine.entity.UIPromptParam;
import com.pelronor.hybird.md.engine.entity.UIToastParam;
import com.pelronor.hybird.md.engine.entity.WindowParam;
import com.pelronor.hybird.md.engine.ui.MDMainActivity;
import com.pelronor.hybird.md.engine.ui.mob.MobActivity;
import com.pelronor.hybird.md.engine.ui.mob.lunch.widget.WidgetParams;
import com.pelronor.hybird.md.engine.util.AndroidWorkaround;
import com.pelronor.hybird.md.engine.util.AppInfoUtil;
import com.pelronor.hybird.md.engine.util.BadgeUtil;
import com.pelronor.hybird.md.engine.util.LocationConverterUtil;
import com.pelronor.hybird.md.engine.util.MDBrightnessUtil;
import com.pelronor.hybird.md.engine.util.MDBuildConfigUtil;
import com.pelronor.hybird.md.engine.util.MDConfigLoad;
import com.pelronor.hybird.md.engine.util.MDConstants;
import com.pelronor.hybird.md.engine.util.MDFileUtil;
import com.pelronor.hybird.md.engine.util.MDGsonUtil;
import com.pelronor.hybird.md.engine.util.MDHttpUtil;
import com.pelronor.hybird.md.engine.util.MDImageUtil;
import com.pelronor.hybird.md.engine.util.MDJsonUtil;
import com.pelronor.hybird.md.engine.util.MDModlueUtil;
import com.pelronor.hybird.md.engine.util.MDResourcesUtil;
import com.pelronor.hybird.md.engine.util.MDSharedPreference;
import com.pelronor.hybird.md.engine.util.MDTextUtil;
import com.pelronor.hybird.md.engine.util.MDUriUtils;
import com.pelronor.hybird.md.engine.util.MDWebPathUtil;
import com.pelronor.hybird.md.engine.util.PermissionUtils;
import com.pelronor.hybird.md.engine.util.StatusBarUtils;
import com.pelronor.hybird.md.engine.webview.MDWebview;
import com.pelronor.hybird.md.engine.window.MDActivity;
import com.pelronor.hybird.md.engine.window.MDWindow;
import com.pelronor.hybird.module.mdyhModule.JNIUtils;
import com.pelronor.immersionbar.ImmersionUtils;
import com.pelronor.mdmodule.R;
import com.pelronor.microapplication.MicroApplication;
import com.pelronor.microapplication.entity.UnZipResult;
import com.pelronor.microapplication.utils.DefaultZip;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge extends MDModule implements INativieMethod {

    public static final String MODULE_NAME = "md";
    /**
     * PHOTO_REQUEST and ALBUM_REQUEST are never passed to startActivityForResult. They tag the
     * CommandParams that onActivityResult hands to PhotoTask. PhotoTask then copies the tag into
     * CommandResult.code, first to pick handleTakePhoto or handleSelectPhoto and later to decide
     * in onPostExecute whether sendResult runs.
     */
    public static final int PHOTO_REQUEST = 101;
    public static final int ALBUM_REQUEST = 102;
    public static final int VIDEO_REQUEST = 103;
    /**
     * Request code of the folder picker opened by requestGrantAndroidData. onActivityResult checks
     * it inside the RESULT_OK branch (code 0) and again outside it (code -1), so pendingCallbackId
     * is answered whatever the user does in the picker.
     */
    public static final int STORAGE_REQUEST = 1006;
    /**
     * onActivityResult treats a RESULT_OK with request code 1007 as a grant and runs
     * permissionCallback again. PhotoTask has a matching 1007 case that does the same on its
     * worker thread.
     */
    public static final int PHONE_REQUEST = 1007;
    /**
     * These codes match the literals switched on in onActivityResult: 201 photo capture, 202 album
     * pick (also the last fallback in launchCameraOrPicker), 203 video pick, 204 video capture and
     * 205 system sound recorder.
     */
    public static final int REQUEST_CODE_201 = 201;
    public static final int REQUEST_CODE_202 = 202;
    public static final int REQUEST_CODE_203 = 203;
    public static final int REQUEST_CODE_204 = 204;
    public static final int REQUEST_CODE_205 = 205;
    public static final int REQUEST_CODE_301 = 301;
    public Uri cameraUri;

    /**
     * Only the fallback path uses this dialog. showProgress2 creates it when GlobalProgressManager
     * cannot show its own, and hideProgress dismisses it only when
     * GlobalProgressManager.hideProgress throws.
     */
    public ProgressDialog progressDialog;    // 加载框
    /**
     * Holds the last callback given to requestStorageWithCallback or
     * requestStorageAndAudioPermission. Each of those calls replaces it, so only the most recent
     * request can be run again by a 1007 result.
     */
    public IPermission permissionCallback;
    public int requestCount = 0;
    /**
     * Callback id of the latest startLocation call. The LocationCallback built for dialogHolder
     * reads this field each time a fix arrives, so a later startLocation call sends all later
     * fixes to the new id, even though the ActivityHelper itself is reused.
     */
    public String callbackId;

    /**
     * stopRecordSegment stops this recorder only when it is non-null, and it still answers code 0
     * when there is nothing to stop.
     */
    public SegmentRecorder segmentRecorder;
    /**
     * Target file of a camera capture. openCamera sets it before launching, and request code 201
     * in onActivityResult passes it to PhotoTask as "takePhotoPath". The fallback intents in
     * launchCameraOrPicker do not write to it.
     */
    public File photoFile;
    /**
     * Set by openVideoCamera to the .mp4 that the capture activity writes through EXTRA_OUTPUT.
     * Request code 204 then opens this same file to measure its duration.
     */
    public File videoFile;

    public List<File> tempFiles = new ArrayList<File>();

    /**
     * ActivityHelper that delivers the fixes for startLocation. It is created on the first grant
     * and then reused, so its LocationCallback is always the first one built, and that callback
     * reports through the callbackId field.
     */
    public ActivityHelper dialogHolder;

    /**
     * Where media results and media errors go: openAlbum, chooseVideo, openCamera,
     * openVideoCamera, sendImageResult, compressImage, PhotoTask.sendResult and the cancel branch
     * of onActivityResult. getMedia sets it.
     */
    public String mediaResultCallbackId;
    /**
     * Static, so it points to the most recently constructed bridge, whichever webview owns it.
     * startLocation passes it to dialogHolder.start.
     */
    public static MDModule moduleInstance;

    /**
     * Audio file path chosen by startRecord. When the system recorder returns (request code 205),
     * the file it produced is copied onto this path.
     */
    public String outputPath;
    /**
     * MDMedia from the latest getMedia call. onActivityResult hands it to PhotoTask, and
     * sendImageResult and compressImage read destinationType, isGetOriginDate and saveToPhotoAlbum
     * from it.
     */
    public MDMedia media;
    public MediaRecorder mediaRecorder;
    /**
     * stopPlay stops and releases this player and then sets the field to null, so calling stopPlay
     * again does nothing.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Overwritten by every actionSheet call. The listeners built there capture callbackId
     * directly, so this field only shapes the sheet being shown.
     */
    public UIActionSheetParam actionSheetParam = null;

    /**
     * Created lazily by getLastKnownLocation. clean and stopLocation remove locationListener from
     * it only when both the manager and the listener are non-null.
     */
    public LocationManager locationManager;
    public Criteria criteria;
    public LocationListener locationListener;
    public double latitude;
    public double longitude;
    /**
     * getMedia sets it, together with mediaResultCallbackId and videoCallbackId. It carries
     * getMedia's own errors: a denied permission or an unsupported sourceType.
     */
    public String mediaCallbackId;
    public String recorderCallbackId;

    /**
     * getDeviceByUUId uses the same key as a literal string, so changing this constant alone does
     * not move the stored value.
     */
    public static final String DEVICE_UUID_KEY = "deviceUuid";

    /**
     * One SqliteDBControl per bridge, shared by openDatabase, closeDatabase, executeSql, selectSql
     * and transaction. Databases are named by the "name" and "path" fields of each request.
     */
    public SqliteDBControl dbControl;

    /**
     * getDeviceId returns this value as soon as it is non-empty. It is filled either right away
     * with the OAID-based id or later inside the phone permission grant.
     */
    public AtomicReference<String> cachedDeviceId = new AtomicReference<String>();

    public JSBridge(Context context, MDWebview dwebview) {
        // Every new bridge registers under the module name "md" and overwrites the static
        // moduleInstance, so the bridge built last is the one later handed to dialogHolder.start.
        super(context, dwebview);
        setModuleName(MODULE_NAME);
        dbControl = new SqliteDBControl();
        moduleInstance = this;
    }

    //申请存储和手机权限
    public final void requestStorageAndPhonePermission(final IPermission callback) {
        // Asks for read storage, write storage and phone state in one request. The caller's
        // callback runs only from the grant branch. Any denial just shows a dialog naming storage
        // and phone, and the callback is not called, so the caller gets no answer. Unlike
        // requestStorageWithCallback, the callback is not saved in permissionCallback.
        setPermiss(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE},
                new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        callback.onPermissionGranted();
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        showPermissionDialog("存储权限、手机权限", "");
                    }
                }
        );
    }

    /**
     * 申请手机状态权限
     *
     * @param callback
     */
    public final void requestPhoneStatePermission(final IPermission callback) {
        // Same pattern for READ_PHONE_STATE alone: a grant runs the callback, and a denial only
        // shows the phone permission dialog. The callback is not stored, so a later 1007 activity
        // result cannot run it again.
        setPermiss(new String[]{Manifest.permission.READ_PHONE_STATE},
                new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        callback.onPermissionGranted();
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        showPermissionDialog("手机权限", "");
                    }
                }
        );
    }

    //单个存储权限申请回调
    public final void requestStorageWithCallback(final IPermission callback) {
        // Stored before asking, so a RESULT_OK with request code 1007, in onActivityResult or
        // PhotoTask, can run the same callback again later.
        this.permissionCallback = callback;
        // Both storage permissions are asked together. The denial branch shows the storage dialog
        // and does not call the callback, so methods wrapped in this helper, such as download,
        // mail, unZip, installApp and closeDatabaseAsyn, send no callback at all when storage is
        // refused.
        setPermiss(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        callback.onPermissionGranted();
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        showPermissionDialog("存储权限", "");
                    }
                }
        );
    }

    /**
     * Action that openMobActivity registers MobLaunchReceiver for. A local broadcast with this
     * action and "identification"/"paramsWhat" extras opens MobActivity again.
     */
    public static final String RESTART_ACTION = "com.pelronor.micro.restart";

    /**
     * Key under which AppStartReceiver finds its own entry in MDMainActivity.broadcastReceiverMap
     * and unregisters it.
     */
    public static final String STARTNEW_ACTION = "com.pelronor.micro.startnew";


    public void call(String param, final String callbackId) {
        // An empty param only logs. callbackId is never used, because this method only opens the
        // dialer with the number filled in and the user places the call.
        if (MDTextUtil.isEmpty(param)) {
            MDModlueUtil.log("参数不能为空！");
            return;
        }
        Map<String, String> data = MDGsonUtil.jsonToMap(param);
        Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + data.get("number")));
        // NEW_TASK lets startActivity run even when mContext is not an Activity. The "number"
        // value follows "tel:" unchanged, so {"number":"12345"} opens the dialer on tel:12345.
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(dialIntent);
    }

    /**
     * 按方法名分发原生调用.
     *
     * @param name       方法名
     * @param param      参数
     * @param callbackId cb
     * @return 方法结果
     */
    @Override
    public String callNative(String name, String param, String callbackId) {
        return ThreadModelUtil.invoke(this, name, param, callbackId);
    }

    public void ajax(String param, final String callbackId) {
        if (MDTextUtil.isEmpty(param)) {
            return;
        }
        // Returns silently, with no callback, when param is empty or the parsed request has no
        // url. The caller then waits forever on callbackId.
        final MDRequest request = MDJsonUtil.fromJson(param, MDRequest.class);
        if (MDTextUtil.isEmpty(request.url)) {
            return;
        }

        RequestParam requestParam = MDHttpUtil.createRequestParam(preprocessContentUris(param), mContext);

        final CallbackInfo info = new CallbackInfo();
        info.callbackId = callbackId;
        // 处理url中的中文字符串
        if("instance".equals(request.method)){
            // Uri.encode keeps the listed characters as they are, so separators such as / ? : = &
            // keep their meaning, while spaces and non-ASCII text become percent escapes. For
            // example, "a b" becomes "a%20b".
            request.url = Uri.encode(request.url, "/?:=&#@+$");
        }
        HttpCallback httpCallback = new HttpCallback() {
            @Override
            public void onProgress(long current, long total) {
                // An unknown total (0) sends no progress, which also avoids dividing by zero
                // below.
                if (total == 0) {
                    return;
                }
                // When report is false, no progress callback is sent, but the final success or
                // failure callback still is.
                if (!request.report) {
                    return;
                }
                com.alibaba.fastjson.JSONObject value = new com.alibaba.fastjson.JSONObject();
                try {
                    // The product current * 100 is computed in long before the cast to int. For
                    // example, 512 of 2048 bytes gives 25.
                    int progress = (int) (current * 100 / total);
                    value.put("status", 0);
                    value.put("progress", progress);
                } catch (com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                }
                // The same CallbackInfo object serves progress, success and failure, so one
                // callback id may be answered several times: progress entries with status 0, then
                // one final entry.
                info.data = value.toString();
                excuteCallback(info);
            }

            @Override
            public void onSuccess(final Map<String, Object> headersMap, String response) {
                // The success JSON is built by hand so that a JSON body can be embedded raw
                // instead of as a quoted string. A body starting with { or [ is inserted as it is,
                // other text is escaped and quoted, and an empty body becomes {}. For example, the
                // response ok gives {"status":1,"body":"ok","headers":{}}.
                StringBuilder responseJson = new StringBuilder("{");
                try {
                    responseJson.append("\"").append("status").append("\":").append(1).append(",");
                    responseJson.append("\"").append("body").append("\":");
                    if (!TextUtils.isEmpty(response)) {
                        if (response.startsWith("{") || response.startsWith("[")) {
                            responseJson.append(response);
                        }else{
                            responseJson.append("\"");
                            responseJson.append(WebViewParamWriter.escapeString(response)).append("\"");
                        }
                    } else {
                        responseJson.append("{}");
                    }
                    responseJson.append(",");
                    com.alibaba.fastjson.JSONObject headers = new com.alibaba.fastjson.JSONObject();
                    // Headers are copied only when returnAll is set. Otherwise an empty headers
                    // object is still written, so the page can always read response.headers.
                    if (request.returnAll && headersMap != null) {
                        Iterator<Map.Entry<String, Object>> it = headersMap.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, Object> entry = it.next();
                            headers.put(entry.getKey(), entry.getValue());
                        }
                    }
                    responseJson.append("\"").append("headers").append("\":").append(headers.toString());
                } catch (com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                }
                responseJson.append("}");
                info.data = responseJson.toString();
                excuteCallback(info);
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                // A failure fills only the error field, so the page sees an error result instead
                // of the status/body shape.
                info.error = ErrorUtil.buildError(errCode, errMessage);
                excuteCallback(info);
            }
        };

        // A null requestParam sends null header, data and form maps.
        Map<String, String> header = requestParam == null ? null : requestParam.getHeaders();
        Map<String, String> data = requestParam == null ? null : requestParam.getData();
        Map<String, String> form = requestParam == null ? null : requestParam.getForm();

        String body = requestParam != null ? requestParam.getBody() : null;
        if (requestParam != null) {
            requestParam.getBodyType();
        }

        String method = request.method;

        // An empty method, or "get" in any letter case, means GET. Only post also sends the body
        // type and body. put, delete and head send header, data and form only. Any other method
        // name sends no request and no callback.
        if (MDTextUtil.isEmpty(method) || method.equalsIgnoreCase("get")) {
            HttpClient.getInstance().get(request.dnsV4First, request.url, header, data, form, request.tag, request.timeout, request.cache, request.ignore_cert, httpCallback);
        } else if (method.equalsIgnoreCase("post")) {
            HttpClient.getInstance().post(request.dnsV4First, request.url, header, data, form, requestParam.getBodyType(), body, request.tag, request.timeout, request.cache, request.ignore_cert, httpCallback);
        } else if (method.equalsIgnoreCase("put")) {
            HttpClient.getInstance().put(request.dnsV4First, request.url, header, data, form, request.tag, request.timeout, request.cache, request.ignore_cert, httpCallback);
        } else if (method.equalsIgnoreCase("delete")) {
            HttpClient.getInstance().delete(request.dnsV4First, request.url, header, data, form, request.tag, request.timeout, request.cache, request.ignore_cert, httpCallback);
        } else if (method.equalsIgnoreCase("head")) {
            HttpClient.getInstance().head(request.dnsV4First, request.url, header, data, form, request.tag, request.timeout, request.cache, request.ignore_cert, httpCallback);
        }
    }

    public void bd09ToWgs84(String param, final String callbackId) {
        try {
            final JSONObject o = new JSONObject(param);
            // optDouble returns NaN for a missing key, and that value goes into the conversion
            // unchanged.
            double bd09Latitude = o.optDouble("lat");
            double bd09Longitude = o.optDouble("lon");
            LocationConverterUtil.LatLng oldLatLng = new LocationConverterUtil.LatLng(bd09Latitude, bd09Longitude);
            LocationConverterUtil.LatLng wgs84LatLng = LocationConverterUtil.bd09ToWgs84(oldLatLng);
            double wgs84Longitude = wgs84LatLng.getLongitude();
            double wgs84Latitude = wgs84LatLng.getLatitude();

            JSONObject jsonObject = new JSONObject();
            try {
                // The reply has code 0, status true and the two WGS84 fields. The caller must read
                // WGS84lat/WGS84lon, not lat/lon.
                jsonObject.put("code", 0);
                jsonObject.put("WGS84lat", wgs84Latitude);
                jsonObject.put("WGS84lon", wgs84Longitude);
                jsonObject.put("status", true);
                excuteCallback(callbackId, jsonObject.toString(), null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            // Malformed param JSON is rethrown as an unchecked exception. Most methods here only
            // print such errors.
            throw new RuntimeException(e);
        }
    }

    public String appIsInstalled(String param, String callbackId) {
        Map<String, String> data = MDGsonUtil.jsonToMap(param);
        String appBundle = data.get("appBundle");
        // Answers synchronously with "true" or "false", made by concatenating the boolean with an
        // empty string. callbackId is not used.
        return AppLauncher.isAppInstalled(appBundle, mContext) + "";
    }

    public void checkApiPermiss(String param, String callbackId) {
        // An empty param only logs, and no callback is sent.
        if (MDTextUtil.isEmpty(param)) {
            MDModlueUtil.log("检测权限不能为空");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(param);
            // There are two input forms. "type" lists permission groups that PermissionMapper
            // expands. When "type" is missing or empty, "permissList" gives raw permission names,
            // which are checked against the build's unticked list. Reply codes: 0 all granted, -1
            // some not granted by the user (with permissList), -2 not enabled in the build and -3
            // build too old.
            JSONArray type = jsonObject.optJSONArray("type");
            JSONObject result = new JSONObject();
            String[] permiss;
            if (type != null && type.length() != 0) {
                List<String> temp = new ArrayList<>();
                for (int i = 0; i < type.length(); i++) {
                    String[] permissions = PermissionMapper.getInstance().getPermissions(type.getString(i), mContext);
                    // The first type with no mapping ends the call with -3, and later types are
                    // not looked at.
                    if (permissions == null) {
                        result.put("code", -3);
                        result.put("msg", "当前打包项目版本太旧，不支持新版权限");
                        excuteCallback(callbackId, result.toString(), null);
                        return;
                    }
                    List<String> permList = new ArrayList<String>(Arrays.asList(permissions));
                    temp.addAll(permList);
                }
                permiss = temp.toArray(new String[0]);
                // Types that map to empty arrays add nothing. If every type is empty the total is
                // 0, and the result is -2 instead of an empty check.
                if (temp.size() == 0) {
                    result.put("code", -2);
                    result.put("msg", "平台权限未勾选，无法授权");
                    excuteCallback(callbackId, result.toString(), null);
                    return;
                }
            } else {

                JSONArray key = jsonObject.optJSONArray("permissList");
                //通过参数，动态设置权限
                permiss = new String[key.length()];

                // The PERMISSCONTENT build value is Base64 text that decodes to JSON parsed into
                // PermissonParams. Its absence is read as a build too old for this check (-3).
                String unselectPermis = (String) MDBuildConfigUtil.getBuildConfigValue(mContext, MDConstants.PERMISSCONTENT);
                if (MDTextUtil.isEmpty(unselectPermis)) {
                    result.put("code", -3);
                    result.put("msg", "当前打包项目版本太旧，不支持新版权限");
                    excuteCallback(callbackId, result.toString(), null);
                    return;
                }
                String content = new String(android.util.Base64.decode(unselectPermis, android.util.Base64.DEFAULT));
                PermissonParams permissonParams = MDGsonUtil.getInstance().fromJson(content, PermissonParams.class);
                List<PermissonParams.permissonItem> unSelect = permissonParams.unSelect;

                // Any requested name found in the permissions of any unselected item stops the
                // whole call with -2. Entries that are not strings leave their slot in permiss as
                // null.
                for (int i = 0; i < key.length(); i++) {
                    if (key.get(i) instanceof String) {
                        String permis = (String) key.get(i);
                        for (PermissonParams.permissonItem item : unSelect) {
                            if (item.permissions.contains(permis)) {
                                result.put("code", -2);
                                result.put("msg", "平台权限未勾选，无法授权");
                                excuteCallback(callbackId, result.toString(), null);
                                return;
                            }
                        }
                        permiss[i] = permis;
                    }
                }
            }
            // deny holds what checkPermiss reports back. An empty list gives code 0. Otherwise
            // every name is copied into permissList with code -1.
            List<String> deny = checkPermiss(permiss);
            JSONArray array = new JSONArray();
            try {
                if (deny.size() == 0) {
                    result.put("code", 0);
                } else {
                    for (int j = 0; j < deny.size(); j++) {
                        array.put(deny.get(j));
                    }
                    result.put("permissList", array);
                    result.put("code", -1);
                    result.put("msg", "平台权限已勾选，但是用户未授权");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            excuteCallback(callbackId, result.toString(), null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void cancelLocalNotification(String param, final String callbackId) {
        if (MDTextUtil.isEmpty(param)) {
            // With no param, notification id 0 is cancelled. Otherwise the "id" field is used, and
            // a missing or non-numeric id is only printed.
            NotificationSender.getInstance(mContext).cancel(0);
        } else {
            try {
                JSONObject o = new JSONObject(param);
                NotificationSender.getInstance(mContext).cancel(o.getInt("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void cancelAjax(String param, final String callbackId) {
        if (MDTextUtil.isEmpty(param)) {
            return;
        }

        Map data = MDJsonUtil.jsonToMap(param);
        // The tag must match the request.tag sent with ajax. With no tag nothing is cancelled and
        // nothing is answered.
        String tag = (String) data.get("tag");
        if (MDTextUtil.isEmpty(tag)) {
            return;
        }

        HttpClient.getInstance().cancel(tag);
    }

    public void actionSheet(String param, final String callbackId) {
        if (!MDTextUtil.isEmpty(param)) {
            actionSheetParam = MDGsonUtil.getInstance().fromJson(param, UIActionSheetParam.class);
            // The sheet is shown only if at least one of buttons, cancel, destructive or title is
            // set. Otherwise nothing is shown and no callback is sent.
            if (actionSheetParam.buttons != null || actionSheetParam.cancelTitle != null || actionSheetParam.destructiveTitle != null || actionSheetParam.title != null) {
                // The host activity's simple class name becomes the fragment tag. mContext must be
                // a FragmentActivity for the cast to work.
                String tag = mContext.getClass().getSimpleName();
                ActionSheetDialog.create(((FragmentActivity) mContext).getSupportFragmentManager())
                        .context(mContext)
                        .title(actionSheetParam.title)
                        .destructiveTitle(actionSheetParam.destructiveTitle)
                        .cancelTitle(actionSheetParam.cancelTitle)
                        .tag(tag)
                        .buttons(actionSheetParam.buttons)
                        .onCancel(new ActionSheetDialog.OnCancelListener() {
                            // Cancel and destructive both report buttonIndex 0 and are told apart
                            // by their two flags. List items report position + 1, so the first
                            // button is 1.
                            @Override
                            public void onCancel() {
                                final CallbackInfo info = new CallbackInfo();
                                info.callbackId = callbackId;
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("cancelClicked", true);
                                map.put("destructiveClicked", false);
                                map.put("buttonIndex", 0);
                                info.data = MDGsonUtil.getInstance().toJson(map);
                                excuteCallback(info);
                            }
                        })
                        .onDestructive(new ActionSheetDialog.OnDestructiveListener() {
                            @Override
                            public void onDestructive() {
                                final CallbackInfo info = new CallbackInfo();
                                info.callbackId = callbackId;
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("cancelClicked", false);
                                map.put("destructiveClicked", true);
                                map.put("buttonIndex", 0);
                                info.data = MDGsonUtil.getInstance().toJson(map);
                                excuteCallback(info);
                            }
                        })
                        .onItemClick(new ActionSheetDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                final CallbackInfo info = new CallbackInfo();
                                info.callbackId = callbackId;
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("cancelClicked", false);
                                map.put("destructiveClicked", false);
                                map.put("buttonIndex", position + 1);
                                info.data = MDGsonUtil.getInstance().toJson(map);
                                excuteCallback(info);
                            }
                        }).show();
            }
        }
    }

    public void addEventListener(String param, final String callbackId) {
        if (MDTextUtil.isEmpty(param)) {
            return;
        }
        Map<String, String> data = MDGsonUtil.jsonToMap(param);
        String type = data.get("name");
        if (MDTextUtil.isEmpty(type)) {
            return;
        }
        // The scroll thresholds live in static MDConstants fields, so the latest value applies to
        // every webview. A missing extra resets the threshold to 0, and an extra without
        // "threshold" also gives 0 through optInt.
        if (type.equals("scrolltotop")) {
            String extra = data.get("extra");
            if (MDTextUtil.isEmpty(extra)) {
                MDConstants.THRESHOLDTOP = 0;
            } else {
                JSONObject jsonDate;
                try {
                    jsonDate = new JSONObject(extra);
                    MDConstants.THRESHOLDTOP = jsonDate.optInt("threshold");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else if (type.equals("scrolltobottom")) {
            String extra = data.get("extra");
            if (MDTextUtil.isEmpty(extra)) {
                MDConstants.THRESHOLDBOTTOM = 0;
            } else {
                JSONObject jsonDate;
                try {
                    jsonDate = new JSONObject(extra);
                    MDConstants.THRESHOLDBOTTOM = jsonDate.optInt("threshold");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (type.equals("keyboardshow") || type.equals("keyboardhide")) {
            // Keyboard events install AndroidWorkaround on the host activity, so mContext must be
            // an Activity here.
            AndroidWorkaround.assistActivity((Activity) mContext);
        }

        // Every named event, including the special ones above, is registered on this webview under
        // the callback id. removeEventListener drops it by the same name.
        mdWebview.addEvent(type, callbackId);

    }

    public void alert(String param, final String callbackId) {
        UIAlertParam alertParam = null;
        if (!MDTextUtil.isEmpty(param)) {// 非空判断
            alertParam = MDGsonUtil.getInstance().fromJson(param, UIAlertParam.class);
        }
        // The top activity is used unless it is finishing or destroyed, in which case the dialog
        // falls back to mContext. An empty param passes a null UIAlertParam to the window.
        Activity activity = MDApplication.getInstance().getStack().getTopActivity();
        if (activity.isDestroyed() || activity.isFinishing()) {
            mdWebview.getMdWindow().alert(alertParam, mContext);
        } else {
            mdWebview.getMdWindow().alert(alertParam, MDApplication.getInstance().getStack().getTopActivity());
        }

    }

    public void bringFrameToFront(String param, final String callbackId) {
        if (MDTextUtil.isEmpty(param)) {
            return;
        }
        Map<String, String> data = MDGsonUtil.jsonToMap(param);
        String from = data.get("from");
        String name = data.get("to");
        // "from" is required. "to" may be missing and is then passed on as null.
        if (MDTextUtil.isEmpty(from)) {
            return;
        }
        mdWebview.getMdWindow().bringFrameToFront(from, name);
    }

    public void canGoBack(String param, final String callbackId) {
        boolean canGoBack = false;
        // With no param this webview is asked directly. With a param the window checks the frame
        // given by "name". Bad JSON leaves false and still answers {"status":false}.
        if (MDTextUtil.isEmpty(param)) {
            canGoBack = mdWebview.canGoBack();
        } else {
            try {
                JSONObject jsonDate = new JSONObject(param);
                String name = jsonDate.optString("name");
                canGoBack = mdWebview.getMdWindow().canGoBack(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSONObject data = new JSONObject();
        try {
            data.put("status", canGoBack);
            excuteCallback(callbackId, data.toString(), null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void canGoForward(String param, final String callbackId) {
        boolean canGoforward = false;
        // Same shape as canGoBack: no param asks this webview, and a "name" asks the window. The
        // answer is {"status":bool}.
        if (MDTextUtil.isEmpty(param)) {
            canGoforward = mdWebview.canGoForward();
        } else {
            try {
                JSONObject jsonDate = new JSONObject(param);
                String name = jsonDate.optString("name");
                canGoforward = mdWebview.getMdWindow().canGoForward(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSONObject data = new JSONObject();
        try {
            data.put("status", canGoforward);
            excuteCallback(callbackId, data.toString(), null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void cancelDownload(String param, final String callbackId) {
        if (MDTextUtil.isEmpty(param)) {
            return;
        }

        Map data = MDJsonUtil.jsonToMap(param);
        // The download url is the cancel key, and download passes the url as its last string
        // argument to FileDownloader2. Nothing happens without a url.
        String url = (String) data.get("url");
        if (MDTextUtil.isEmpty(url)) {
            return;
        }

        HttpClient.getInstance().cancel(url);
    }






    /**
     * 定位参数
     */
    public double distance;


    // 操作单信息

    /**
     * 检测小程序版本是否最新
     */
    public void checkGrayUpdate(String data, final String opId) {
        String uri;
        // Reply codes: -1 empty data, -3 updates disabled in the config, -4 cancelled by the user,
        // and otherwise whatever code runMicroAppUpdate reports.
        if (MDTextUtil.isEmpty(data)) {
            handleCallback(buildResponse(-1, "参数不能为空", ""), opId);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            String ticket = jsonObject.optString("ticket");
            // Works only inside MDMainActivity. In any other host, or when the micro-app config
            // string is empty, no callback is sent at all.
            if (mContext instanceof MDMainActivity) {
                String config = MDModlueUtil.getMicAppConfigInfo(mContext);
                ConfigInfo info = MDConfigLoad.loadConfigInfo(mContext
                        .getApplicationContext());
                Map<String, String> param = new HashMap<>();
                if (!MDTextUtil.isEmpty(config)) {
                    JSONObject configJson = new JSONObject(config);
                    // The config must hold android.channel, url and update. A missing key throws
                    // JSONException, which is only printed, with no callback.
                    JSONObject androidConfig = configJson.getJSONObject("android");
                    String channel = androidConfig.getString("channel");
                    uri = configJson.getString("url");

                    boolean isUpdate = configJson.getBoolean("update");
                    // The version defaults to the package version but is replaced by
                    // appInfo.version when the loaded ConfigInfo has one.
                    String version = MDResourcesUtil.getPackageVersion();
                    if (info != null) {
                        if (info.appInfo != null) {
                            version = info.appInfo.version;
                        }
                    }
                    if (isUpdate) {
                        // version, channel and ticket form the query handed to runMicroAppUpdate
                        // together with the url from the config.
                        param.put("version", version);
                        param.put("channel", channel);
                        param.put("ticket", ticket);
                        if (mContext instanceof MDMainActivity) {
                            ((MDMainActivity) mContext).runMicroAppUpdate(uri, param, new MicroAppUpdateListener() {
                                @Override
                                public void onResult(int code, String msg, String path) {
                                    handleCallback(buildResponse(code, msg, ""), opId);
                                }

                                @Override
                                public Activity getActivity() {
                                    return (MDMainActivity) mContext;
                                }

                                @Override
                                public void onCancel() {
                                    handleCallback(buildResponse(-4, "更新已取消", ""), opId);
                                }
                            });
                        }
                    } else {
                        handleCallback(buildResponse(-3, "config中更新未开启", ""), opId);
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查并更新主工程壳子
     */
    public void checkMainWidgetUpdate(String data, String evaluateCallback) {
        if (mContext instanceof MDMainActivity) {
            // Only the ticket is forwarded to checkWidgetUpdate, and no callback is ever sent.
            // Outside MDMainActivity this does nothing.
            try {
                JSONObject jsonObject = new JSONObject(data);
                String ticket = jsonObject.optString("ticket");
                ((MDMainActivity) mContext).checkWidgetUpdate(ticket);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void clean() {
        // The base cleanup runs first, and then locationListener is removed. dialogHolder from
        // startLocation is not stopped here, so callers must use stopLocation for it.
        super.clean();
        // 停止定位监听
        if (locationManager != null) {
            if (locationListener != null) {
                locationManager.removeUpdates(locationListener);
            }
        }
    }

    public void cleanCookie(String method, String callBackId) {
        // Sync goes through the older CookieSyncManager API, and createInstance must run before
        // getInstance. Session cookies and then all cookies are removed, and sync() writes the
        // result.
        CookieSyncManager.createInstance(mContext);

        // 设置同步cookie
        CookieSyncManager.getInstance().startSync();

        CookieManager cookieManager = CookieManager.getInstance();

        // 清除会话cookie
        cookieManager.removeSessionCookie();

        // 清除所有Cookie
        cookieManager.removeAllCookie();

        CookieSyncManager.getInstance().sync();

        // 清除WebView缓存
        if (mdWebview != null) {
            // The WebView cache, including disk files because of the true argument, is cleared
            // only when this module has a webview.
            mdWebview.clearCache(true);

        }
        // The "MDCookie" entry in AppStorage is removed as well, so any copy saved there is gone
        // too.
        AppStorage.getInstance(mContext).remove(mContext, "MDCookie");
    }

    public void closeApp(String data, String opId) {
        // Every activity on the stack is finished, including MobActivity windows. No callback is
        // sent.
        MDApplication.getInstance().getStack().finishAllActivities();
    }

    public String closeDatabase(String data, String opId) {
        // The database is named by "name" and "path". With an empty opId the JSON {"status":bool}
        // is returned at once. Otherwise it goes to the callback and null is returned. executeSql,
        // selectSql, openDatabase and transaction follow the same rule.
        Map<String, String> map = MDGsonUtil.jsonToMap(data);
        String name = map.get("name");
        String path = map.get("path");
        boolean status = dbControl.closeDatabase(name, path,
                mContext.getApplicationContext());

        Map<String, Object> rsMap = new HashMap<>();
        rsMap.put("status", status);

        String rs = MDGsonUtil.getInstance().toJson(rsMap);
        if (TextUtils.isEmpty(opId)) {
            return rs;
        }
        this.excuteCallback(opId, rs, null);
        return null;
    }

    /**
     * 关闭数据库 异步
     */
    public void closeDatabaseAsyn(String data, final String opId) {
        // A callback id is required because the work runs only after the storage grant. Without
        // one the call just logs. A denial shows the dialog and sends no answer.
        if (TextUtils.isEmpty(opId)) {
            MDModlueUtil.log("当前 api 不支持同步数据返回");
            return;
        }
        requestStorageWithCallback(new IPermission() {
            @Override
            public void onPermissionGranted() {

                Map<String, String> map = MDGsonUtil.jsonToMap(data);
                String name = map.get("name");
                String path = map.get("path");
                boolean status = dbControl.closeDatabase(name, path,
                        mContext.getApplicationContext());

                Map<String, Object> rsMap = new HashMap<>();
                rsMap.put("status", status);

                String rs = MDGsonUtil.getInstance().toJson(rsMap);
                excuteCallback(opId, rs, null);


            }
        });

    }

    public void closeFrame(String data, String evaluateCallback) {
        String name = "";
        // Empty data closes this webview's own frame. JSON without a "name" does nothing.
        if (MDTextUtil.isEmpty(data)) {
            name = mdWebview.getName();
        } else {
            Map<String, String> map = (MDTextUtil.isEmpty(data) ? null : MDGsonUtil.jsonToMap(data));

            name = map.get("name");
            if (MDTextUtil.isEmpty(name)) {
                return;
            }

        }
        MDWindow win = mdWebview.getMdWindow();
        win.closeFrame(name);
    }

    public void closeFrameGroup(String data, String evaluateCallback) {
        if (!MDTextUtil.isEmpty(data)) {
            // Data must name the group. Empty data or a missing name closes nothing.
            Map<String, String> map = (MDTextUtil.isEmpty(data) ? null : MDGsonUtil.jsonToMap(data));
            String name = map.get("name");
            if (MDTextUtil.isEmpty(name)) {
                return;
            }

            MDWindow win = mdWebview.getMdWindow();
            win.closeFrameGroup(name);

        }
    }

    public void closeKeyboard(String data, String opId) {
        // mContext is cast to MDMainActivity. The keyboard is hidden only when some view has
        // focus, because its window token is needed.
        if (mContext == null || ((MDMainActivity) mContext).getCurrentFocus() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(((MDMainActivity) mContext).getCurrentFocus().
                    getWindowToken(), 0);
        }
    }

    public void closeMApp(String data, String opId) {
        Activity activity = MDApplication.getInstance().getStack().getTopActivity();
        // Only a MobActivity on top is closed. It is finished and then dropped from the stack so
        // getTopActivity stops returning it.
        if (activity instanceof MobActivity) {
            activity.finish();
            MDApplication.getInstance().getStack().removeTopActivity();
        }

    }

    public void closeToWin(String data, String evaluateCallback) {
        MDWindow win = mdWebview.getMdWindow();
        // The raw data string goes to popToWindow unchanged. After that, effectName and
        // effectResult are pushed to MDConstants.mIWinClose, the listener that openWin sets, which
        // answers the opener when effectName matches its window name.
        win.popToWindow(data);
        try {
            if (!MDTextUtil.isEmpty(data)) {
                JSONObject dataJson = new JSONObject(data);
                String effectName = dataJson.optString("effectName");
                String effectResult = new JSONObject(data).
                        optString("effectResult");
                // An empty effectResult skips the notice, so the opener's callback does not fire.
                if (!(MDTextUtil.isEmpty(effectResult))) {
                    if (MDConstants.mIWinClose != null) {
                        MDConstants.mIWinClose.onWinClose(effectName, effectResult);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void closeWin(String data, String evaluateCallback) {
        WindowParam param = null;
        if (!MDTextUtil.isEmpty(data)) {
            // Empty data passes a null WindowParam to closeWindow.
            param = MDGsonUtil.getInstance().fromJson(data, WindowParam.class);
        }
        MDWindow win = mdWebview.getMdWindow();
        win.closeWindow(param);

        try {
            if (!MDTextUtil.isEmpty(data)) {
                JSONObject dataJson = new JSONObject(data);
                String effectName = dataJson.optString("effectName");
                String effectResult = new JSONObject(data).
                        optString("effectResult");
                // Same as closeToWin: only a non-empty effectResult reaches mIWinClose, and
                // effectName must equal the name the opener used in openWin.
                if (!(MDTextUtil.isEmpty(effectResult))) {
                    if (MDConstants.mIWinClose != null) {
                        MDConstants.mIWinClose.onWinClose(effectName, effectResult);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void confirm(String data, final String evaluateCallback) {
        UIAlertParam param = (MDTextUtil.isEmpty(data) ? null : MDGsonUtil.getInstance().fromJson(data,
                UIAlertParam.class));
        Activity act = MDApplication.getStack().getTopActivity();
        if (act != null && !act.isFinishing()) {
            act.isDestroyed();
        }
        MDWindow win = mdWebview.getMdWindow();
        // The dialog is attached to the top activity. The chosen index goes back through mdWebview
        // as {"buttonIndex":i}.
        win.confirm(param, MDApplication.getInstance().getStack().getTopActivity(), new DialogHelper.ConfirmCallback() {
            @Override
            public void onConfirm(int i) {
                CallbackInfo ci = new CallbackInfo();
                ci.callbackId = evaluateCallback;
                Map<String, Object> map = new HashMap<>();
                map.put("buttonIndex", i);
                ci.data = MDGsonUtil.getInstance().toJson(map);
                mdWebview.excuteCallback(ci);
            }
        });
    }

    /**
     * 申请存储及录音权限，授权后回调
     */
    public final void requestStorageAndAudioPermission(final IPermission permission) {
        // Asks for storage plus RECORD_AUDIO. The stored callback lets a 1007 result run it again.
        // A denial shows the storage dialog and sends no callback.
        permissionCallback = permission;
        setPermiss(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO}, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionDenied(String[] permissions) {
                showPermissionDialog("存储权限", "");
            }

            @Override
            public void onPermissionGranted() {
                permission.onPermissionGranted();
            }
        });
    }

    public String deviceId(String data, String opId) {
        TelephonyManager telephonyManager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);

        String rs = "";
        if (this.mContext instanceof Activity) {
            final TelephonyManager finalTelephonyManager = telephonyManager;
            setPermiss(new String[]{Manifest.permission.READ_PHONE_STATE}, new
                    PermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            String deviceid = finalTelephonyManager.getDeviceId();

                        }

                        @Override
                        public void onPermissionDenied(String[] permission) {

                        }
                    });

        }


        try {
            // The value is read right away. A SecurityException, which comes without phone
            // permission, or an empty result falls back to getDeviceId, which may answer later
            // through opId when it has to ask for permission itself.
            rs = telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            rs = "";
        }

        if (MDTextUtil.isEmpty(rs)) {
            return this.getDeviceId(data, opId);
        }

        return rs;
    }

    /**
     * 获取设备名称
     */
    public String deviceName(String data, String opId) {
        // Reads the "bluetooth_name" secure setting and returns it synchronously. It may be null
        // when the setting is missing.
        return Settings.Secure.getString(mContext.getContentResolver(), "bluetooth_name");
    }

    /**
     * 获取设备标识信息: returned when the phone permission is already granted, and answered to the
     * callback once the permission request ends
     */
    public String devices(String data, String opId) {
        final JSONObject result = new JSONObject();
        if (this.mContext instanceof Activity) {
            setPermiss(new String[]{Manifest.permission.READ_PHONE_STATE}, new PermissionUtils.
                    OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    TelephonyManager telephonyManager = (TelephonyManager) mContext
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    // If any read throws, the fields already put stay and "error" is added next to
                    // them. The JSON is sent on both the grant and denial paths.
                    try {
                        String imei = telephonyManager.getImei();
                        result.put("imei", imei);
                        // DeviceInfoUtil is initialised just before getImsi reads from it.
                        DeviceInfoUtil.init(mContext);
                        String mSerial = Build.SERIAL;
                        String meid = telephonyManager.getMeid();
                        result.put("meid", meid);
                        String androidId = Settings.System.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                        String imsi = DeviceInfoUtil.getImsi();
                        result.put("imsi", imsi);
                        String mac = JSBridge.getMacAddress2(mContext);
                        result.put("mac", mac);
                        result.put("serial", mSerial);
                        result.put("androidId", androidId);
                    } catch (Exception e) {
                        try {
                            result.put("error", "手机权限未授权！");
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                    handleCallback(result.toString(), opId);
                }

                @Override
                public void onPermissionDenied(String[] permission) {
                    try {
                        result.put("error", "手机权限未授权！");
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    handleCallback(result.toString(), opId);
                }


            });

        }

        // The returned string is a snapshot taken when this line runs. Fields filled later by the
        // listener reach the page only through opId.
        return result.toString();
    }

    public void doFrameAnimation(String data, String evaluateCallback) {
        if (!MDTextUtil.isEmpty(data)) {
            // Empty data is ignored. The animation result uses evaluateCallback inside the window.
            FrameAnimation param = MDGsonUtil.getInstance().fromJson(data, FrameAnimation.class);
            mdWebview.getMdWindow().doFrameAnimation(param, evaluateCallback);
        }
    }

    public void download(final String data, final String callbackId) {
        // The whole download runs inside the storage grant. A denial, an empty url or an empty
        // savePath sends no callback.
        this.requestStorageWithCallback(new IPermission() {
            @Override
            public void onPermissionGranted() {
                if (MDTextUtil.isEmpty(data)) {
                    return;
                }

                MDDownload downloadData = MDJsonUtil.fromJson(data, MDDownload.class);
                if (MDTextUtil.isEmpty(downloadData.url)) {
                    return;
                }

                if (MDTextUtil.isEmpty(downloadData.savePath)) {
                    return;
                }

                // savePath is turned into a real file path, and missing parent directories are
                // created so the downloader can write there.
                String savePath = MDModlueUtil.getRealFilePath(downloadData.savePath,
                        mContext);

                final File file = new File(savePath);
                File parentFile = file.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }

                final CallbackInfo callbackInfo = new CallbackInfo();
                callbackInfo.callbackId = callbackId;

                // One JSON object serves every report, so the final success payload also carries
                // the fileSize left from the last progress report. state is 0 while running, 1
                // when done and 2 on failure.
                final com.alibaba.fastjson.JSONObject object = new com.alibaba
                        .fastjson.JSONObject();
                if (downloadData.allowUrlEncode) {
                    downloadData.url = Uri.encode(downloadData.url, "/?:=&#@+$");
                }


                DownloadListener downloadListener = new DownloadListener() {
                    @Override
                    public void onSuccess(Map<String, Object> map, String s) {
                        object.put("percent", 100);
                        object.put("savePath", file.toString());
                        object.put("state", 1);
                        callbackInfo.data = object.toString();
                        excuteCallback(callbackInfo);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        object.put("state", 2);
                        callbackInfo.data = object.toString();
                        excuteCallback(callbackInfo);
                    }

                    @Override
                    public void onProgress(long current, long totalSize) {
                        if (totalSize <= 0) {
                            return;
                        }
                        if (downloadData.report) {
                            int percent = (int) (current * 100 / totalSize);
                            // A computed 100% is skipped, so only onSuccess reports completion.
                            // For example, 2048 of 2048 bytes sends nothing here.
                            if (percent == 100) {
                                return;
                            }
                            try {
                                object.put("fileSize", totalSize);
                                object.put("percent", percent);
                                object.put("state", 0);
                                object.put("savePath", file.toString());
                            } catch (com.alibaba.fastjson.JSONException e) {
                            }
                            callbackInfo.data = object.toString();
                            excuteCallback(callbackInfo);
                        }
                    }
                };
                // The directory and file name are passed separately, so the saved file keeps the
                // requested name.
                FileDownloader2.getInstance().download(downloadData.url,
                        file.getParentFile().getAbsolutePath(), file.getName(),
                        downloadData.url, downloadListener);

            }
        });
    }

    /**
     * 将参数 data.files 中的 content URI 替换为本地文件路径
     */
    public final String preprocessContentUris(String json) {
        try {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);

            // 检查是否包含 data 字段
            if (jsonObject.containsKey("data")) {
                com.alibaba.fastjson.JSONObject data = jsonObject.getJSONObject("data");
                if (data != null && data.containsKey("files")) {
                    com.alibaba.fastjson.JSONObject files = data.getJSONObject("files");
                    if (files != null) {
                        // 遍历所有文件，处理 content URI
                        for (String key : files.keySet()) {
                            String uriStr = files.getString(key);
                            if (uriStr != null && uriStr.startsWith("content://")) {
                                String path = resolveContentUri(uriStr);
                                if (path != null) {
                                    files.put(key, path);
                                }
                            }
                        }
                    }
                }
            }
            return jsonObject.toString();
        } catch (Exception e) {
            Logger.log("JSBridge", 1, "预处理 content URI 参数失败: " + e.getMessage(), 3);
            return json;
        }
    }

    public void execScript(String data, String opId) {
        if (!MDTextUtil.isEmpty(data)) {
            Map<String, String> map = MDGsonUtil.jsonToMap(data);
            String script = map.get("script");
            // A script plus at least one of "name" (window) or "frameName" is required. Otherwise
            // nothing runs.
            if (MDTextUtil.isEmpty(script)) {
                return;
            }
            String name = map.get("name");
            String frameName = map.get("frameName");
            if (MDTextUtil.isEmpty(name) && MDTextUtil.isEmpty(frameName)) {
                return;
            }
            MDWindow win = mdWebview.getMdWindow();
            win.execScript(name, frameName, script);
        }
    }

    public String executeSql(String data, String opId) {
        ExecuteSqlReq req = MDJsonUtil.fromJson(data, ExecuteSqlReq.class);
        ExecuteSqlRes res = new ExecuteSqlRes();
        try {
            // Any exception becomes status false with its message in res, so the page gets a
            // result instead of nothing.
            boolean status = dbControl.executeSql(req.getName(), req.getPath(), req.getSql(),
                    mContext.getApplicationContext());
            res.setStatus(status);
        } catch (Exception e) {
            res.setStatus(false);
            res.setMsg(e.getMessage());
            e.printStackTrace();
        }
        String rs = res.toString();
        if (TextUtils.isEmpty(opId)) {
            return rs;
        }

        this.excuteCallback(opId, rs, null);

        return null;
    }

    /**
     * 依次从Activity栈、ActivityUtils和当前上下文中获取存活的Activity上下文
     *
     * @return 可用的Activity上下文，如果无法获取则返回null
     */
    public final Context getCurrentActivityContext() {
        Context ctx = null;
        try {
            // 1. 尝试从Activity栈获取顶部Activity
            ctx = MDApplication.getStack().getTopActivity();
            // Three sources are tried in order: the app's own stack, then ActivityUtils' top
            // activity, then mContext. Each must pass isActivityAlive, so an Activity that is
            // finishing or destroyed is skipped.
            if (isActivityAlive(ctx)) {
                return ctx;
            }

            // 2. 尝试从ActivityUtils获取顶部Activity
            ctx = ActivityUtils.getTopActivity();
            if (isActivityAlive(ctx)) {
                return ctx;
            }

            // 3. 使用当前模块的上下文
            if (isActivityAlive(mContext)) {
                return mContext;
            }

        } catch (Exception e) {
            Logger.log("JSBridge", 1, "getCurrentActivityContext异常: " + e.getMessage(), 3);
        }

        return null;
    }

    public void forwardToSettings(String data, String callbackId) {
        //开启系统设置权限的页面
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI opens this app's own details page.
        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
        intent.setData(uri);
        mContext.startActivity(intent);
        // Code 0 is sent right after the settings page starts, not after the user comes back, so
        // it says nothing about the permissions.
        handleCallback(buildResponse(0, "跳转成功", ""), callbackId);
    }

    public byte[] sha256Truncated16(String secretKey) throws NoSuchAlgorithmException {
        // The string is encoded with the platform default charset. The first 16 of the 32 digest
        // bytes form a 128-bit AES key, so the same input always yields the same key.
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] hash = digest.digest(secretKey.getBytes());
        // 取前16字节
        byte[] truncatedHash = new byte[16];
        System.arraycopy(hash, 0, truncatedHash, 0, 16);
        return truncatedHash;

    }


    /**
     * Set by getLocation and getLastKnownLocation. Reports themselves use the callbackId passed
     * in.
     */
    public String locationCallbackId;
    /**
     * Cached id for getDeviceIdAsync. Once non-empty it is answered at once. buildDeviceIdentity
     * also writes it, and resetDeviceIdAsync clears it.
     */
    public String deviceId;

    public void getAddress(final String params, final String callbackId) {

        // Both location permissions are asked. A denial sends nothing back.
        String[] perms = new String[2];
        perms[0] = Manifest.permission.ACCESS_COARSE_LOCATION;
        perms[1] = Manifest.permission.ACCESS_FINE_LOCATION;
        setPermiss(perms, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                String url = "";
                ParamBuilder param = new ParamBuilder();
                try {
                    JSONObject object = new JSONObject(params);
                    url = mContext.getString(R.string.md_geocoder_url);
                    // The coordinates are sent as "lat,lon". For example, latitude 30.5 and
                    // longitude 104.1 give "30.5,104.1", and the remaining parameters ask for JSON
                    // output with points of interest.
                    param.put("location", object.optDouble("latitude") + "," + object.optDouble("longitude"));
                    param.put("ak", "YOUR_BAIDU_MAP_AK");
                    param.put("output", "json");
                    param.put("pois", "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                DownloadListener listener = new DownloadListener() {
                    @Override
                    public void onSuccess(Map<String, Object> result, String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            Map<String, Object> map = new HashMap<>();
                            // The response must hold result.formatted_address and
                            // result.addressComponent with country, province, city, district,
                            // street and street_number. Street and number are joined with no
                            // separator. A missing field throws, which is only printed, so no
                            // callback is sent.
                            map.put("address", object.getJSONObject("result").getString("formatted_address"));
                            AddressComponent component = new AddressComponent();
                            JSONObject subObject = object.getJSONObject("result").getJSONObject("addressComponent");
                            component.country = subObject.getString("country");
                            component.province = subObject.getString("province");
                            component.city = subObject.getString("city");
                            component.district = subObject.getString("district");
                            component.street = subObject.getString("street") + subObject.getString("street_number");
                            map.put("component", component);
                            CallbackInfo info = new CallbackInfo();
                            info.callbackId = callbackId;
                            info.data = MDGsonUtil.getInstance().toJson(map);
                            mdWebview.excuteCallback(info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int downResult, String error) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("msg", error);
                        CallbackInfo info = new CallbackInfo();
                        info.callbackId = callbackId;
                        // A failure puts {"msg":error} in the error field, not in data.
                        info.error = MDJsonUtil.toJson(map);
                        excuteCallback(info);
                    }

                    @Override
                    public void onProgress(long progress, long total) {

                    }
                };
                FileDownloader2.getInstance().request(false, url, param.getUrlParams(), param.getParams(), param.getHeaders(), null, param.getFiles(), url, 6000, false, false, listener);
            }

            @Override
            public void onPermissionDenied(String[] permissions) {

            }
        });

    }

    /**
     * 获取手机接入点信息
     *
     * @param params
     * @param callbackId
     */
    public void getApn(String params, String callbackId) {
        NetworkInfo networkInfo = ((ConnectivityManager) mContext.getSystemService(mContext.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network the APN is null, and buildResponse then leaves out "result".
        String apn = networkInfo != null ? networkInfo.getExtraInfo() : null;
        handleCallback(buildResponse(0, "获取成功", apn), callbackId);
    }

    /**
     * 获取图标
     *
     * @param params
     * @param callbackId
     */
    public void getAppIcon(String params, String callbackId) {
        // The icon is always written to the same appIcon.png under the app's sdcard folder, so
        // each call overwrites the last. The url is still answered if the package lookup failed.
        String url = MDFileUtil.getAppSdcardPath() + File.separator + "appIcon.png";
        File file = new File(url);
        try {
            BitmapDrawable drawable = (BitmapDrawable) mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), 0).loadIcon(mContext.getPackageManager());
            // MDImageUtil.saveCompressBitmap receives the icon bitmap, the target file and 80, and
            // the result is written to appIcon.png.
            MDImageUtil.saveCompressBitmap(drawable.getBitmap(), file, 80);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        JSONObject object = new JSONObject();
        try {
            object.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        excuteCallback(callbackId, object.toString(), null);
    }

    /**
     * 获取设备唯一标识
     *
     * @param params
     * @param callbackId
     */
    public String getDeviceByUUId(String params, String callbackId) {
        JSONObject mDeviceUuid = new JSONObject();
        MDSharedPreference msp = new MDSharedPreference(mContext);
        // On first use a 32-character UUID with its dashes removed is created and saved. Later
        // calls return the same stored value synchronously.
        String deviceUuid = MDSharedPreference.getData(mContext, "deviceUuid");
        if (TextUtils.isEmpty(deviceUuid)) {
            deviceUuid = UUID.randomUUID().toString().replace("-", "");
            msp.saveData(mContext, "deviceUuid", deviceUuid);
        }
        return deviceUuid;
    }


    public String getDeviceId(String params, final String callbackId) {
        // A cached non-empty id is returned at once, without any permission request.
        if (!TextUtils.isEmpty(cachedDeviceId.get())) {
            return cachedDeviceId.get();
        }
        // With OAID support the id comes synchronously from getClientIdMD5. Without it, the id is
        // filled only inside the phone permission grant, trying getUniqueID, then the Android ID,
        // then a GUID. That answer goes to callbackId (code 0, or -2 when all are empty), and the
        // synchronous return may still be empty.
        if (!DeviceID.supportedOAID(mContext)) {
            MDModlueUtil.log("不支持OAID，须自行生成GUID");
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Activity.TELEPHONY_SERVICE);// 取得相关系统服务

            if (mContext instanceof Activity) {
                setPermiss(new String[]{Manifest.permission.READ_PHONE_STATE}, new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionDenied(String[] permissions) {
                        showPermissionDialog("电话权限", "");
                    }

                    @Override
                    public void onPermissionGranted() {
                        String response = DeviceID.getUniqueID(mContext);
                        if (!TextUtils.isEmpty(response)) {
                            cachedDeviceId.set(response);
                            handleCallback(buildResponse(0, "获取getDeviceId", response), callbackId);
                            return;
                        }
                        String androidID = DeviceID.getAndroidID(mContext);
                        if (!MDTextUtil.isEmpty(androidID)) {
                            cachedDeviceId.set(androidID);
                            handleCallback(buildResponse(0, "获取androidID", androidID), callbackId);
                            return;
                        }
                        String guid = DeviceID.getGUID(mContext);
                        if (!MDTextUtil.isEmpty(guid)) {
                            cachedDeviceId.set(guid);
                            handleCallback(buildResponse(0, "获取GUID", guid), callbackId);
                            return;
                        }
                        handleCallback(buildResponse(-2, "设备唯一码获取失败", ""), callbackId);
                    }
                });
            }

        } else {
            cachedDeviceId.set(DeviceID.getClientIdMD5());
        }
        return cachedDeviceId.get();
    }

    public void getDeviceIdAsync(String params, final String callbackId) {
        final JSONObject result = new JSONObject();
        // The deviceId field serves as an in-memory cache. Once it is set, later calls answer at
        // once with code 0.
        if (TextUtils.isEmpty(deviceId)) {
            // The stored value is read before the permission request, so both the grant and denial
            // branches can fall back to it.
            final String storedDeviceId = AppStorage.getInstance(mContext).get(mContext, "spDeviceId");
            setPermiss(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    String packageName = mContext.getPackageName();
                    // The hidden folder name is a dot plus the unpadded Base64 of the package name
                    // with newlines stripped, under the external storage root. For example,
                    // package "a.b" gives ".YS5i".
                    String path = new String(Base64.encode(packageName.getBytes(), Base64.NO_PADDING)).replaceAll("\n", "");
                    String cacheRootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "." + path;
                    File parentFile = new File(cacheRootPath);
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    cacheRootPath = cacheRootPath + File.separator + "temp";
                    File file = new File(cacheRootPath);
                    if (!file.exists()) {
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Priority: a stored AppStorage id wins and is written back to the file.
                    // Otherwise the file is decrypted. If that fails or the file is empty, a new
                    // identity is built and saved to both places.
                    if (TextUtils.isEmpty(storedDeviceId)) {

                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len;
                        try {
                            FileInputStream inputStream = new FileInputStream(file);
                            while ((len = inputStream.read(buffer)) != -1) {
                                bos.write(buffer, 0, len);
                            }
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        String content = bos.toString();

                        if (!TextUtils.isEmpty(content)) {
                            // decryptAes uses a key derived from Build.DISPLAY and returns null
                            // when the content cannot be decrypted with it, which sends the flow
                            // to a newly built identity.
                            byte[] decode = decryptAes(content);
                            if (decode != null) {
                                String base64 = new String(decode);
                                deviceId = base64;
                                AppStorage.getInstance(mContext).put(mContext, "spDeviceId", deviceId);
                            } else {
                                String base64 = buildDeviceIdentity();
                                deviceId = base64;
                                AppStorage.getInstance(mContext).put(mContext, "spDeviceId", deviceId);
                                writeBase64ToFile(deviceId, file);
                            }

                        } else {
                            String base64 = buildDeviceIdentity();
                            deviceId = base64;
                            AppStorage.getInstance(mContext).put(mContext, "spDeviceId", deviceId);
                            writeBase64ToFile(deviceId, file);
                        }
                    } else {
                        deviceId = storedDeviceId;
                        writeBase64ToFile(deviceId, file);
                    }

                    try {
                        result.put("code", 0);
                        result.put("deviceId", deviceId);
                        excuteCallback(callbackId, result.toString(), null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onPermissionDenied(String[] permissions) {
                    // Without write permission the file is left alone. The stored id is reused or
                    // a new one is built and stored, and the answer is code 0 either way.
                    if (TextUtils.isEmpty(storedDeviceId)) {
                        String base64 = buildDeviceIdentity();
                        deviceId = base64;
                        AppStorage.getInstance(mContext).put(mContext, "spDeviceId", deviceId);

                    } else {
                        deviceId = storedDeviceId;
                    }

                    try {
                        result.put("code", 0);
                        result.put("deviceId", deviceId);
                        excuteCallback(callbackId, result.toString(), null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            try {
                result.put("code", 0);
                result.put("deviceId", deviceId);

                excuteCallback(callbackId, result.toString(), null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 获取设备信息
     */
    public void getDeviceInfo(String params, String callbackId) {
        // INCREMENTAL is reported as "versionDisplay" and the release string as "versionRelease".
        String versionName = Build.VERSION.INCREMENTAL;
        String osVersion = Build.VERSION.RELEASE;
        JSONObject object = new JSONObject();
        try {
            object.put("versionDisplay", versionName);
            object.put("versionRelease", osVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        excuteCallback(callbackId, object.toString(), null);
    }

    /**
     * 获取事件列表
     *
     * @return
     */
    public String getEventList(final String param, final String callBackId) {
        Map map = MDGsonUtil.jsonToMap(param);
        String eventId = (String) map.get("name");
        String response = "";
        // With no "name", every listener of this webview is returned. With a name, the window
        // looks up that event in the container named by "frameName".
        if (MDTextUtil.isEmpty(eventId)) {
            response = mdWebview.getEventListeners();
        } else {
            String containerId = (String) map.get("frameName");
            response = mdWebview.getMdWindow().getEventsLisener(eventId, containerId);
        }
        // An empty callback id returns the list synchronously. Otherwise it is sent to the
        // callback and null is returned.
        if (TextUtils.isEmpty(callBackId)) {
            return response;
        } else {
            excuteCallback(callBackId, response, null);
        }
        return null;
    }

    /**
     * 获取当前窗口视图焦点
     *
     * @param params
     * @param callbackId
     */
    public void getFocus(String params, String callbackId) {
        JSONObject object = new JSONObject();
        // The reply is code 0 when requestFocus succeeds and -1 otherwise.
        boolean isFocus = mdWebview.requestFocus();
        try {
            object.put("code", isFocus ? 0 : -1);
            excuteCallback(callbackId, object.toString(), null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取最后一次定位位置
     *
     * @param params
     * @param callbackId
     */
    public void getLastKnownLocation(String params, final String callbackId) {
        try {
            JSONObject object = new JSONObject(params);
            // locType defaults to WGS84, and isEncryptLoc defaults to false when it is missing.
            final String locationType = object.optString("locType", "WGS84");
            final boolean isEncryptLoc = object.optBoolean("isEncryptLoc");
            this.locationCallbackId = callbackId;
            String[] perms = new String[2];
            perms[0] = Manifest.permission.ACCESS_COARSE_LOCATION;
            perms[1] = Manifest.permission.ACCESS_FINE_LOCATION;
            setPermiss(perms, new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    final JSONArray mWiFiScanResults = new JSONArray();
                    final HashSet<String> bleDeviceSet = new HashSet<>();
                    // The manager is created once and then kept, so clean and stopLocation can
                    // reach it later.
                    if (locationManager == null) {
                        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                    }
                    // 获取定位权限-finish
                    if ((!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                            && (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
                        // When both the GPS and network providers are off, only a dialog offering
                        // location settings is shown, and no callback is sent.
                        showLocationServiceDialog();
                    } else {
                        // 移除位置模拟提供程序
                        try {
                            // removeTestProvider throws when no such test provider exists or the
                            // app may not control mock locations. The exception is only logged,
                            // and the lookup goes on.
                            locationManager.removeTestProvider(LocationManager.GPS_PROVIDER);
                            locationManager.removeTestProvider(LocationManager.NETWORK_PROVIDER);
                        } catch (Exception e) {
                            MDModlueUtil.log("模拟位置异常-----" + e.getLocalizedMessage());
                        }
                        // Providers are tried in the order GPS, network, passive, each after the
                        // same extra command. The first non-null last-known fix is reported with a
                        // limit of 1 and empty lists. If all three are null, no callback is sent.
                        locationManager.sendExtraCommand(LocationManager.GPS_PROVIDER, "delete_aiding_data", null);
                        Location lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (lastLocation != null) {
                            reportLocation(callbackId, lastLocation, isEncryptLoc, locationType, 1, mWiFiScanResults, bleDeviceSet);
                        } else {
                            locationManager.sendExtraCommand(LocationManager.NETWORK_PROVIDER, "delete_aiding_data", null);
                            lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            if (lastLocation != null) {
                                reportLocation(callbackId, lastLocation, isEncryptLoc, locationType, 1, mWiFiScanResults, bleDeviceSet);
                            } else {
                                locationManager.sendExtraCommand(LocationManager.PASSIVE_PROVIDER, "delete_aiding_data", null);
                                lastLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                                if (lastLocation != null) {
                                    reportLocation(callbackId, lastLocation, isEncryptLoc, locationType, 1, mWiFiScanResults, bleDeviceSet);
                                }
                            }
                        }

                    }
                }

                @Override
                public void onPermissionDenied(String[] permissions) {

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取位置信息
     *
     * @param params
     * @param callbackId
     */
    public void getLocation(String params, String callbackId) {
        try {
            JSONObject object = new JSONObject(params);
            // continueTimes defaults to 1 and autoStop to false. LocationPermissionListener
            // receives these values with the callback id and carries out the request after the
            // grant.
            final int mContinueTime = object.optInt("continueTimes", 1);
            final boolean isAutoStop = object.optBoolean("autoStop");
            final String locationType = object.optString("locType", "WGS84");
            final boolean isEncryptLoc = object.optBoolean("isEncryptLoc");
            this.locationCallbackId = callbackId;
            String[] perms = new String[2];
            perms[0] = Manifest.permission.ACCESS_COARSE_LOCATION;
            perms[1] = Manifest.permission.ACCESS_FINE_LOCATION;

            setPermiss(perms, new LocationPermissionListener(this, callbackId, isEncryptLoc,
                    locationType, mContinueTime, isAutoStop));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 从本地相册获取多媒体
     * 拍摄视频或图片
     *
     * @param params
     * @param callbackId
     */
    public void getMedia(String params, String callbackId) {
        if (MDTextUtil.isEmpty(params)) {
            // Empty params return with no callback.
            return;
        }
        this.mediaCallbackId = callbackId;
        // the media results and errors answer through mediaResultCallbackId and videoCallbackId
        this.mediaResultCallbackId = callbackId;
        this.videoCallbackId = callbackId;
        // sourceType must be non-null for the comparisons below. Album asks for storage, camera
        // asks only for CAMERA, and both lead to selectMedia, which then checks mediaType.
        final MDMedia mdMedia = MDGsonUtil.getInstance().fromJson(params, MDMedia.class);
        media = mdMedia;
        if (mdMedia.sourceType.equals("album")) {
            String[] perms = new String[2];
            perms[0] = Manifest.permission.READ_EXTERNAL_STORAGE;
            perms[1] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            setPermiss(perms, new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    selectMedia(mdMedia);
                }

                @Override
                public void onPermissionDenied(String[] permissions) {
                    excuteCallback(mediaCallbackId, null, "需要存储权限才能访问相册");
                }
            });
        } else if (mdMedia.sourceType.equals("camera")) {
            String[] perms = new String[1];
            perms[0] = Manifest.permission.CAMERA;
            setPermiss(perms, new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    selectMedia(mdMedia);
                }

                @Override
                public void onPermissionDenied(String[] permissions) {
                    excuteCallback(mediaCallbackId, null, "需要相机权限才能拍摄");
                }
            });
        } else {
            Logger.log("", 2, "不支持的媒体来源类型:" + mdMedia.sourceType, 0);
            excuteCallback(mediaCallbackId, null, "不支持的媒体来源类型: " + mdMedia.sourceType);
        }
    }

    /**
     * 获取存储数据
     *
     * @param params
     * @param callbackId
     */
    public String getPrefs(String params, String callbackId) {
        try {
            GetPrefsReq getPrefs = MDJsonUtil.fromJson(params, GetPrefsReq.class);
            // Reads from AppStorage, the same store that setPrefs writes. Any parse or lookup
            // error returns null.
            return AppStorage.getInstance(mContext).get(mContext, getPrefs.getKey());
        } catch (Exception e) {
            MDModlueUtil.log("获取存储数据异常----" + e.getLocalizedMessage());
        }

        return null;
    }

    /**
     * 获取隐私权限
     *
     * @param params
     * @param callbackId
     */
    public String getPrivacyGrantStatus(String params, String callbackId) {
        // Returns "true" or "false" for the notFirstPermission flag, which is false when it was
        // never set.
        return new PrivacyPrefs(mContext).get("notFirstPermission", Boolean.FALSE).toString();
    }

    /**
     * 获取URL对应的真实文件路径
     *
     * @param params
     * @param callbackId
     */
    public String getSchemeURLRealPath(String params, String callbackId) {
        Map map = MDGsonUtil.jsonToMap(params);
        String path = (String) map.get("url");

        // Returns the resolved path synchronously. A missing "url" passes null to getRealFilePath.
        return MDModlueUtil.getRealFilePath(path, mContext);
    }


    public void getSystemFilePath(final String params, final String callbackId) {
        requestStorageWithCallback(new IPermission() {
            @Override
            public void onPermissionGranted() {
                // The copy runs on a new thread after the storage grant. The answer is sent
                // through excuteCallbackOnMainThread because this thread is not the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Map map = MDGsonUtil.jsonToMap(params);
                        String path = (String) map.get("fileName");
                        InputStream inputStream = null;
                        FileOutputStream fos = null;
                        try {
                            inputStream = MDModlueUtil.getPathStream((String) map.get("filePath"), mContext);
                            String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                            if (sdCardPath != null) {
                                // Target folder: <external root>/<package>/file/. The reply path
                                // is this folder string plus fileName.
                                String dirPath = sdCardPath + File.separator + mContext.getPackageName() + File.separator + "file/";
                                File file = new File(dirPath);
                                if (file.exists()) {
                                    file.delete();
                                } else {
                                    file.mkdirs();
                                }


                                File targetFile = new File(file, path);
                                // isInsideFolder rejects a fileName that leaves the folder once
                                // resolved, such as "../x". The IOException lands in the catch
                                // below, so nothing is written and no callback is sent.
                                if (!isInsideFolder(file, targetFile)) {
                                    throw new IOException("fileName 不合法");
                                }
                                // An existing target is deleted before FileOutputStream creates it
                                // again, so the copy always starts from an empty file.
                                if (targetFile.exists()) {
                                    targetFile.delete();
                                } else {
                                    targetFile.createNewFile();
                                }

                                fos = new FileOutputStream(targetFile);

                                byte buffer[] = new byte[1024];
                                int toCount;
                                while ((toCount = inputStream.read(buffer)) > 0) {
                                    fos.write(buffer, 0, toCount);
                                }
                                fos.close();

                                inputStream.close();


                                JSONObject jsonObject = new JSONObject();

                                jsonObject.put("path", dirPath + path);
                                CallbackInfo callbackInfo = new CallbackInfo();
                                callbackInfo.callbackId = callbackId;
                                callbackInfo.data = jsonObject.toString();
                                callbackInfo.error = null;
                                excuteCallbackOnMainThread(callbackInfo);


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The streams are closed again here to cover the exception path. A second
                        // close on a stream that is already closed has no effect.
                        try {
                            if (fos != null) {
                                fos.close();
                            }
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * 获取数据
     *
     * @param params
     * @param callbackId
     */
    public String getmPrefs(String params, String callbackId) {
        GetPrefsReq request = MDJsonUtil.fromJson(params, GetPrefsReq.class);
        // Reads from SharedPrefsStore with its extra flag set to true, the same call shape that
        // setmPrefs and removemPrefs use.
        return SharedPrefsStore.getInstance(mContext).getValue(mContext, request.getKey(), true);
    }







    public BridgeDelegate delegate;
    /**
     * Set by requestGrantAndroidData and answered in onActivityResult for STORAGE_REQUEST. A
     * second request before the first returns replaces it.
     */
    public String pendingCallbackId;
    public AtomicReference<String> resultHolder = new AtomicReference<>();

    public byte[] getDisplayDigest() throws NoSuchAlgorithmException {
        // Key source for encryptAes and decryptAes. Because Build.DISPLAY is hashed, content
        // written under one display string can be decrypted only while that string stays the same.
        String display = Build.DISPLAY;
        return sha256Truncated16(display);
    }

    public void hideBar(String data, String cbId) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int type = jsonObject.optInt("type", 0);
            // mContext must be MDMainActivity. Malformed JSON is rethrown as an unchecked
            // exception instead of being printed.
            ImmersionUtils.getInstance().hideBar((MDMainActivity) mContext);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public void mail(final String json, final String callbackId) {
        requestStorageWithCallback(new IPermission() {
            @Override
            public void onPermissionGranted() {
                // The mail intent is built only after the storage grant. recipients and
                // attachments must both be present in the JSON.
                EmailBodyParam emailBodyParam = null;
                if (!MDTextUtil.isEmpty(json)) {
                    emailBodyParam = MDGsonUtil.getInstance().fromJson(json, EmailBodyParam.class);
                }

                Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                int len = emailBodyParam.recipients.size();
                String[] recipients = new String[len];
                for (int i = 0; i < len; i++) {
                    recipients[i] = emailBodyParam.recipients.get(i);
                }
                emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
                emailIntent.putExtra(Intent.EXTRA_TEXT, emailBodyParam.body);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailBodyParam.subject);
                ArrayList<Uri> uris = new ArrayList<>();
                // Each attachment is resolved under the app's sdcard folder. Entries that point
                // outside it after canonicalisation are logged and skipped instead of being
                // attached.
                File attachmentBase = new File(MDFileUtil.getAppSdcardPath());
                for (int i = 0; i < emailBodyParam.attachments.size(); i++) {
                    // setFlags runs on each loop pass and keeps only the read grant, so the mail
                    // app can open the attached content URIs.
                    emailIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    File attachment = new File(MDFileUtil.getAppSdcardPath() + "/" + MDWebPathUtil.getFsPath(emailBodyParam.attachments.get(i)));
                    if (!isInsideFolder(attachmentBase, attachment)) {
                        MDModlueUtil.log("mail--------------->" + emailBodyParam.attachments.get(i));
                        continue;
                    }
                    // The FileProvider authority must match the manifest entry
                    // "<package>.fileProvider", or getUriForFile throws here outside the try.
                    uris.add(FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", attachment));

                }
                try {
                    emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                    // The second setType replaces the first, so the chooser sees message/rfc822.
                    // Any failure to start is only logged.
                    emailIntent.setType("*/*");
                    emailIntent.setType("message/rfc822");
                    mContext.startActivity(Intent.createChooser(emailIntent, "Choose Email Client"));
                } catch (Exception e) {
                    MDModlueUtil.log("mail--------------->" + e.getLocalizedMessage());
                }


            }
        });

    }

    private static boolean isInsideFolder(File base, File file) {
        try {
            // Canonical paths resolve ".." and symbolic links before comparing. The separator is
            // appended so that /a/bc does not count as inside /a/b. For example, base /a/b and
            // file /a/b/../c give /a/c, which is false. An IOException also gives false.
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.equals(basePath) || filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public void moveTaskToBack(String data, String cbId) {
        // Only MDMainActivity is sent to the background. With true, this works even when it is not
        // the task root.
        if (mContext instanceof MDMainActivity) {
            ((MDMainActivity) mContext).moveTaskToBack(true);
        }

    }

    public void openApp(String data, String cbId) {
        if (MDTextUtil.isEmpty(data)) {
            MDModlueUtil.log("参数不能为空！");
            return;
        }

        // The raw JSON goes to AppLauncher together with this webview's name and the callback id.
        // AppLauncher also receives this bridge, so it can answer later.
        AppLauncher.launchApp(data, mdWebview.getName(), cbId, mContext, this);
    }

    public void openFrame(String data, String cbId) {

        if (!MDTextUtil.isEmpty(data)) {
            WindowParam param = MDGsonUtil.getInstance().fromJson(data, WindowParam.class);
            // Both name and url are required. A missing one only logs, with no callback.
            if (MDTextUtil.isEmpty(param.name) || MDTextUtil.isEmpty(param.url)) {
                Logger.log("", 2, "name或者url为空", 0);
                return;
            }
            if (MDTextUtil.isEmpty(param.bgColor)) {
                // A frame with no bgColor gets the default frame background color.
                param.bgColor = MDConstants.FRAME_BACKGROUNDCOLOR;
            }

            if (param.pageParam != null) {
                // pageParam is kept as its JSON text in mdpageParams.
                param.mdpageParams = param.pageParam.toString();
            }
            // The frame url is resolved against this webview's current url, so relative paths work
            // from the page that opened it.
            String path = MDWebPathUtil.getUrlNativePath(mContext, param.url, mdWebview.getUrl());
            param.realUrl = path;
            mdWebview.getMdWindow().openFrame(mdWebview.getMdModleManager(), param);

        }
    }

    public void openFrameGroup(String data, String cbId) {
        if (!MDTextUtil.isEmpty(data)) {
            WindowParam param = MDGsonUtil.getInstance().fromJson(data, WindowParam.class);
            if (param.pageParam != null) {
                param.mdpageParams = param.pageParam.toString();
            }
            if (param.frames != null) {
                // Each frame in the group gets its own realUrl, resolved against this webview's
                // url, and its own mdpageParams.
                for (WindowParam item : param.frames) {
                    item.realUrl = MDWebPathUtil.getUrlNativePath(mContext, item.url, this.mdWebview.getUrl());
                    if (item.pageParam != null) {
                        item.mdpageParams = item.pageParam.toString();
                    }
                }

            }
            mdWebview.getMdWindow().openFrameGroup(mdWebview, param, mdWebview.getName(), cbId);
        }

    }

    public void openKeyboard(String data, String cbId) {
        // A keyboard toggle happens only when the host MDMainActivity has a focused view.
        // toggleSoftInput shows the keyboard if hidden and hides it if shown.
        if (mContext != null && ((MDMainActivity) mContext).getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }

    }

    public void openMApp(String data, String cbId) {
        if (MDTextUtil.isEmpty(data)) return;
        // The micro-app manager is initialised and the public key is set before resources load,
        // because loadWidgetResources may verify a package with that key.
        MicroAppManager.getInstance().init(MDApplication.getInstance());
        WidgetParams params_json = MDJsonUtil.fromJson(data, WidgetParams.class);
        //设置公钥信息
        MicroApplication.getInstance(((Activity) mContext).getApplication()).setPublicKey(MDModlueUtil.getMicroAppPublicKey(mContext));
        loadWidgetResources(cbId, data, params_json);

    }

    public String openDatabase(String data, String cbId) {

        boolean f = false;
        try {
            // openDatabase reads everything it needs from the raw JSON data.
            f = dbControl.openDatabase(mContext, data);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (SqliteDBControl.DataBaseOpenFailException e) {
            // When the open fails, the callback gets code -10 and "-10" is also returned, even
            // when cbId is empty. A JSONException only leaves f false.
            e.printStackTrace();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("code", -10);
                jsonObject.put("msg", "缺少数据库访问权限，请检查存储权限或尝试更换数据库位置");
                excuteCallback(cbId, jsonObject.toString(), null);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            return "-10";
        }

        Map<String, Object> status = new HashMap<>();
        status.put("status", f);
        String json = MDGsonUtil.getInstance().toJson(status);
        if (TextUtils.isEmpty(cbId)) {
            return json;
        } else {
            CallbackInfo callbackInfo = new CallbackInfo();
            callbackInfo.callbackId = cbId;
            callbackInfo.data = json;
            mdWebview.excuteCallback(callbackInfo);
            return null;
        }


    }

    public void openDatabaseAsyn(final String data, final String cbId) {

        // Needs a callback id because it answers after the storage grant. Its open-failure code is
        // -1, not the -10 used by openDatabase.
        if (TextUtils.isEmpty(cbId)) {
            MDModlueUtil.log("当前 api 不支持同步数据返回");
            return;
        }
        requestStorageWithCallback(new IPermission() {
            @Override
            public void onPermissionGranted() {
                boolean f = false;
                try {
                    f = dbControl.openDatabase(mContext, data);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (SqliteDBControl.DataBaseOpenFailException e) {
                    e.printStackTrace();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("code", -1);
                        jsonObject.put("msg", "缺少数据库访问权限，请检查存储权限或尝试更换数据库位置");
                        excuteCallback(cbId, jsonObject.toString(), null);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    return;
                }
                Map<String, Object> status = new HashMap<>();
                status.put("status", f);
                String json = MDGsonUtil.getInstance().toJson(status);
                CallbackInfo callbackInfo = new CallbackInfo();
                callbackInfo.callbackId = cbId;
                callbackInfo.data = json;
                mdWebview.excuteCallback(callbackInfo);
            }
        });

    }

    public void handleCallback(String data, String cbId) {
        // Wraps data as a success answer with no error. Most methods that build replies with
        // buildResponse end here.
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.callbackId = cbId;
        callbackInfo.data = data;
        callbackInfo.error = null;
        excuteCallback(callbackInfo);
    }

    public void goBack(String data, String cbId) {
        if (MDTextUtil.isEmpty(data)) {
            // Empty data steps this webview back. With a "name", the window steps back that frame
            // and also receives this webview.
            mdWebview.goBack();
        } else {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String name = jsonObject.optString("name");
                mdWebview.getMdWindow().goBack(name, mdWebview);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void goForward(String data, String cbId) {
        if (MDTextUtil.isEmpty(data)) {
            // Same split as goBack, but the window call gets only the name.
            mdWebview.goForward();
        } else {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String name = jsonObject.optString("name");
                mdWebview.getMdWindow().goForward(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public void installApp(final String json, final String callbackId) {

        requestStorageWithCallback(new IPermission() {
            @Override
            public void onPermissionGranted() {
                String path = null;
                Map<String, Object> map = MDGsonUtil.jsonToMap(json);
                String appUri = (String) map.get("appUri");
                // appUri is resolved to a real path and the install is started. No callback is
                // sent.
                path = MDModlueUtil.getRealFilePath(appUri, mContext.getApplicationContext());
                AppLauncher.installApk(path, mContext);
            }
        });
    }

    public void hideProgress(String params, final String callbackId) {
        try {
            // The local progressDialog is dismissed only when the global manager throws.
            GlobalProgressManager.getInstance().hideProgress();
        } catch (Exception e) {
            Logger.log("JSBridge", 1, "hideProgress异常: " + e.getMessage(), 3);
            e.printStackTrace();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * 从坐标数组中随机取经度和纬度
     */
    public final JSONObject randomLocation() {
        try {
            if (MDTextUtil.isEmpty(null)) {
                return null;
            }
            JSONArray locations = new JSONArray((String) null);
            int lastIndex = locations.length() - 1;
            if (lastIndex > 0) {
                Random random = new Random();
                double lon = locations.getJSONObject(random.nextInt(lastIndex)).getDouble("lon");
                double lat = locations.getJSONObject(random.nextInt(lastIndex)).getDouble("lat");
                JSONObject location = new JSONObject();
                location.put("lon", lon);
                location.put("lat", lat);
                return location;
            }
            System.out.println("The JSON array is empty.");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }



    public String isDeveloperModel(String json, String callBackid) {
        int enabled = Settings.Secure.getInt(
                mContext.getContentResolver(),
                Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0
        );

        // Returns "true" when the Developer options setting is on. A missing setting counts as 0,
        // which gives "false".
        if (enabled > 0) {
            return "true";
        } else {
            return "false";
        }
    }

    public String isAdbEnable(String json, String callBackid) {
        int enabled = Settings.Secure.getInt(
                mContext.getContentResolver(),
                Settings.Secure.ADB_ENABLED, 0
        );

        // Same check for the ADB setting: greater than 0 gives "true".
        if (enabled > 0) {
            return "true";
        } else {
            return "false";

        }
    }

    public String locationServicesEnabled(String json, String callBackid) {
        boolean toSetting = false;

        LocationManager locationManager;

        try {
            JSONObject jsonObject = new JSONObject(json);
            // Bad JSON is printed and counts as isJumpSetting false.
            toSetting = jsonObject.optBoolean("isJumpSetting");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // "true" if either GPS or network location is enabled. Otherwise, with isJumpSetting,
        // location settings are opened, and "false" is returned either way.
        if (gpsEnabled || networkEnabled) {
            return "true";
        } else {
            if (toSetting) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mContext.startActivity(intent);
            }
            return "false";

        }

    }

    public class CallbackMessage {
        public String id;
        /**
         * type says which source produced id, following getDeviceIdInfo: 1 OAID, 2 Android ID, 3
         * SERIAL, 4 Widevine ID, 5 DeviceID.getUniqueID, 6 random UUID. buildDeviceIdentity writes
         * it as the leading digit.
         */
        public int type;
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;
        public static final int TYPE_5 = 5;

        public static final int TYPE_6 = 6;

        public CallbackMessage(String id, int type) {
            this.id = id;
            this.type = type;
        }
    }

    /**
     * 支持OAID时取OAID，OAID为空或全为0时随机生成UUID
     * 不支持OAID时依次尝试AndroidID、SERIAL、WIDEVINE_ID、DeviceID.getUniqueID
     * 都取不到时随机生成一个UUID
     *
     * @return 根据支持程度依次降级获取设备id
     */
    public CallbackMessage getDeviceIdInfo() {
        String deviceId;
        if (!DeviceID.supportedOAID(mContext)) {

            deviceId = DeviceID.getAndroidID(mContext);
            if (!MDTextUtil.isEmpty(deviceId)) {
                return new CallbackMessage(deviceId, CallbackMessage.TYPE_2);
            }

            deviceId = Build.SERIAL;
            // A SERIAL equal to Build.UNKNOWN, the string "unknown", is skipped like an empty
            // value.
            if (!MDTextUtil.isEmpty(deviceId) && !deviceId.equals(Build.UNKNOWN)) {
                return new CallbackMessage(deviceId, CallbackMessage.TYPE_3);
            }

            deviceId = DeviceID.getWidevineID();
            if (!MDTextUtil.isEmpty(deviceId)) {
                return new CallbackMessage(deviceId, CallbackMessage.TYPE_4);
            }

            deviceId = DeviceID.getUniqueID(mContext);
            if (!TextUtils.isEmpty(deviceId)) {
                return new CallbackMessage(deviceId, CallbackMessage.TYPE_5);
            }

            deviceId = UUID.randomUUID().toString().replace("-", "");
            return new CallbackMessage(deviceId, CallbackMessage.TYPE_6);
        }

        deviceId = DeviceID.getOAID();
        if (!TextUtils.isEmpty(deviceId)) {
            //OAID可能返回 0000000-0000-0000-0000-000000000000
            String replace = deviceId.replaceAll(" ", "").replaceAll("-", "").replaceAll("0", "");
            if (TextUtils.isEmpty(replace)) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
                return new CallbackMessage(deviceId, CallbackMessage.TYPE_6);
            }
            return new CallbackMessage(deviceId, CallbackMessage.TYPE_1);
        }

        deviceId = UUID.randomUUID().toString().replace("-", "");
        return new CallbackMessage(deviceId, CallbackMessage.TYPE_6);
    }


    public final void openAlbum() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The pick goes out with request code 202, the same code as the album fallback in
            // launchCameraOrPicker. When no app handles it, the error goes to
            // mediaResultCallbackId.
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                startActivityForResult(intent, 202);
            } else {
                Logger.log("JSBridge", 1, "没有找到可以处理相册选择意图的应用", 0);
                excuteCallback(mediaResultCallbackId, null, "设备不支持相册功能或相册应用被禁用");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("JSBridge", 1, "打开相册失败: " + e.getMessage(), 0);
            excuteCallback(mediaResultCallbackId, null, "打开相册失败: " + e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK reaches the switch. For any other result, STORAGE_REQUEST still gets code
        // -1, and a cancel with a media callback id gets an error carrying {"msg":...}.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 201:
                    // The capture goes to PhotoTask with the media settings and photoFile. The
                    // task gets the application context, so it does not hold the activity.
                    CommandParams bridgeRequest = new CommandParams();
                    bridgeRequest.code = PHOTO_REQUEST;
                    bridgeRequest.put("mdMedia", media);
                    bridgeRequest.put("takePhotoPath", photoFile);
                    PhotoTask mediaResultTask = new PhotoTask(mContext.getApplicationContext());
                    mediaResultTask.execute(bridgeRequest);
                    break;
                case 202:
                    String selectVideoPath = null;
                    // Both the resolved file path and the raw URI are passed. PhotoTask copies
                    // from the URI on Q and later with targetSdk 30 or above, and uses the path
                    // otherwise.
                    Uri imageUri = data.getData();
                    selectVideoPath = MDUriUtils.getPath(mContext, imageUri);
                    CommandParams imageRequest = new CommandParams();
                    imageRequest.code = ALBUM_REQUEST;
                    imageRequest.put("mdMedia", media);
                    imageRequest.put("picPath", selectVideoPath);
                    imageRequest.put("selectedImageUri", data.getData());
                    PhotoTask imageResultTask = new PhotoTask(mContext.getApplicationContext());
                    imageResultTask.execute(imageRequest);
                    break;
                case 203:
                    // 相册选取视频的结果

                    MediaPlayer player = new MediaPlayer();
                    Uri videoUri = data.getData();
                    String videoPath = MDUriUtils.getPath(mContext, videoUri);
                    try {
                        if (videoPath != null && videoPath.startsWith("content://")) {
                            // content URI 直接交给系统处理
                            player.setDataSource(mContext, videoUri);
                        } else if (videoPath != null) {
                            player.setDataSource(videoPath);
                        } else {
                            // 作为兜底，也交给系统处理Uri
                            player.setDataSource(mContext, videoUri);
                        }
                        player.prepare();
                        int duration = player.getDuration();
                        sendVideoResult(true, videoPath != null && !videoPath.startsWith("content://") ? videoPath : videoUri.toString(), duration, null);
                    } catch (Exception e) {
                        MDModlueUtil.log("回调异常-----" + e.getMessage());
                        sendVideoResult(false, null, 0, "无法播放选择的视频: " + e.getMessage());
                    } finally {
                        try {
                            // The player is released in finally, on success and failure alike.
                            player.release();
                        } catch (Exception ignored) {
                        }
                    }
                    break;
                case 204:
                    MediaPlayer recordedPlayer = new MediaPlayer();
                    try {
                        // videoFile was set by openVideoCamera before launch. Its duration is read
                        // the same way as for a picked video.
                        recordedPlayer.setDataSource(videoFile.getPath());
                        recordedPlayer.prepare();
                        int duration = recordedPlayer.getDuration();
                        sendVideoResult(true, videoFile.getPath(), duration, null);
                    } catch (Exception e) {
                        MDModlueUtil.log("回调异常-----" + e.getMessage());
                        sendVideoResult(false, null, 0, "无法播放录制的视频: " + e.getMessage());
                    } finally {
                        try {
                            recordedPlayer.release();
                        } catch (Exception ignored) {
                        }
                    }
                    break;
                case 205:
                    // The system recorder's file is copied onto the outputPath that startRecord
                    // chose. No callback is sent here, because startRecord already answered.
                    String localPath = MDUriUtils.getPath(mContext, data.getData());
                    copyFile(new File(localPath), new File(outputPath));
                    break;
                case STORAGE_REQUEST: // 处理文件夹访问权限请求结果
                    JSONObject callbackData = new JSONObject();
                    if (resultCode == Activity.RESULT_OK) {
                        // The grant is persisted, so hasPersistedDataPermission will find it on
                        // later calls without opening the picker again.
                        mContext.getContentResolver().takePersistableUriPermission(data.getData(),
                                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        try {
                            callbackData.put("code", 0);
                            excuteCallback(pendingCallbackId, callbackData.toString(), null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            callbackData.put("code", -1);
                            excuteCallback(pendingCallbackId, callbackData.toString(), null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }                    }
                    break;
                case 1007:
                    // Runs the stored permissionCallback again when the activity started with 1007
                    // returns RESULT_OK.
                    if (permissionCallback != null) {
                        permissionCallback.onPermissionGranted();
                    }
                    break;
            }
        }
        else if (requestCode == STORAGE_REQUEST) {
            JSONObject callbackData = new JSONObject();
            try {
                callbackData.put("code", -1);
                excuteCallback(pendingCallbackId, callbackData.toString(), null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if (resultCode == Activity.RESULT_CANCELED && !TextUtils.isEmpty(mediaResultCallbackId)) {
            JSONObject cancelMessage = new JSONObject();
            try {
                cancelMessage.put("msg", "用户取消");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The cancel is reported as an error string on mediaResultCallbackId. That field stays
            // set after getMedia, so any later cancelled activity result reports there too.
            excuteCallback(mediaResultCallbackId, null, cancelMessage.toString());


        }

        // The base class sees every result after this class's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }




    public Uri fileUri;
    public double doubleValue;
    public AtomicReference<String> textReference = new AtomicReference<>();

    public void openPicker(final String params, final String callbackId) {

        UIDatePickerParam pickerParam = null;
        if (!MDTextUtil.isEmpty(params)) {
            pickerParam = MDGsonUtil.getInstance().fromJson(params, UIDatePickerParam.class);
        }
        // One map is shared by all three listeners. Each sets all five keys, with null for parts
        // not picked, so the JSON shape stays the same.
        final Map values = new HashMap<String, String>();
        ProgressDialogFactory.showDateTimePicker(pickerParam, mContext, new DatePickerDialog.OnDateSetListener() {


            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                values.put("year", year);
                // DatePicker months count from 0, so 1 is added. For example, March arrives as 2
                // and is sent as 3.
                values.put("month", (month + 1));
                values.put("day", dayOfMonth);
                values.put("hour", null);
                values.put("minute", null);

                CallbackInfo callbackInfo = new CallbackInfo();
                callbackInfo.callbackId = callbackId;
                callbackInfo.data = MDGsonUtil.getInstance().toJson(values);
                mdWebview.excuteCallback(callbackInfo);
            }
        }, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                values.put("year", null);
                values.put("month", null);
                values.put("day", null);
                values.put("hour", hour);
                values.put("minute", minute);

                CallbackInfo callbackInfo = new CallbackInfo();
                callbackInfo.callbackId = callbackId;
                callbackInfo.data = MDGsonUtil.getInstance().toJson(values);
                mdWebview.excuteCallback(callbackInfo);
            }
        }, new ProgressDialogFactory.DateTimeSelectListener() {
            @Override
            public void onDateTimeSelected(int year, int month, int day, int hour, int minute) {
                values.put("year", year);
                // The combined picker gets the same +1, so its month is also taken to count from
                // 0.
                values.put("month", (month + 1));
                values.put("day", day);
                values.put("hour", hour);
                values.put("minute", minute);

                CallbackInfo callbackInfo = new CallbackInfo();
                callbackInfo.callbackId = callbackId;
                callbackInfo.data = MDGsonUtil.getInstance().toJson(values);
                mdWebview.excuteCallback(callbackInfo);
            }
        });
    }

    public void openVideo(String path, String callbackId) {
        // getRealPath has already sent the error callback when it returns null, so this method
        // only stops.
        String realPath = getRealPath(callbackId, path);
        if (realPath == null) {
            return;
        } else {
            openVideoFile(realPath);
        }

    }

    public void openWin(String data, String callbackId) {
        // Once setScreenOrientation has run, ORIENTATION stays true and each openWin applies the
        // app orientation first. If mContext cannot take orientations, the window is not opened at
        // all.
        if (MDConstants.ORIENTATION) {
            if (mContext instanceof OrientationSubmit) {
                ((OrientationSubmit) mContext).submit(MDConstants.orientationMap.get("appOrientation"));
            } else {
                return;
            }
        }
        Logger.log("", 1, "curent-----thread----:" + Thread.currentThread().getName(), 0);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WindowParam param = MDGsonUtil.getInstance().fromJson(data.toString(), WindowParam.class);

        // Both name and url are required, and "root" is reserved. These cases only log, with no
        // callback.
        if (MDTextUtil.isEmpty(param.name) || MDTextUtil.isEmpty(param.url)) {
            // win 的 name 和 url 不能为空
            Logger.log("", 2, "name或者url为空", 0);
            return;
        }
        if (param.name.equals("root")) {
            Logger.log("", 2, "window名字不能为root", 0);
            return;
        }
        // The new window records the current app orientation under its name in the shared
        // orientation map.
        MDConstants.orientationMap.put(param.name, MDConstants.orientationMap.get("appOrientation"));

        if (param.pageParam != null) {
            param.mdpageParams = param.pageParam.toString();
        }
        param.realUrl = MDWebPathUtil.getUrlNativePath(mContext, param.url, mdWebview.getUrl());
        // windowBounces is copied only when "bounces" is really present in the JSON, so a missing
        // key keeps the window default.
        if (jsonObject != null) {
            if (jsonObject.has("bounces")) {
                param.windowBounces = param.bounces;
            }
        }
        // There is one global close listener, so each openWin replaces the previous one and only
        // the latest opener can be answered. It fires when closeWin or closeToWin passes an
        // effectName equal to this window's name and a non-empty effectResult.
        setWinCloseListener(new WinCloseListener() {
            @Override
            public void onWinClose(String name, String winParams) {
                if (name.equals(param.name)) {
                    handleCallback(buildResponse(0, "上级页面返回参数", winParams), callbackId);
                }
            }
        });
        mdWebview.getMdWindow().openWindow(param);

    }

    public void permissionAlert(final String params, final String callbackId) {
        UIAlertParam alertParam = null;
        if (!MDTextUtil.isEmpty(params)) {
            alertParam = MDGsonUtil.getInstance().fromJson(params, UIAlertParam.class);
        }
        Activity topActivity = MDApplication.getStack().getTopActivity();
        if (topActivity != null) {
            if (!topActivity.isFinishing()) {
                topActivity.isDestroyed();
            }
        }

        MDApplication.getInstance();
        final CommonAlertDialog dialog = new CommonAlertDialog(MDApplication.getStack().getTopActivity());

        String posBtnTitle = "确定";
        // A custom button title is used only when exactly one button is given. Otherwise the
        // button says the default text.
        List<String> btns = alertParam.buttons;
        if (btns != null) {
            if (btns.size() == 1) {
                posBtnTitle = btns.get(0);
            }

        }
        String msg = null;
        // msg is Base64 text and is decoded before display. With no msg, the PRIVACY_CONTENT build
        // value, also Base64, is used, and without that no dialog is shown.
        if (MDTextUtil.isEmpty(alertParam.msg)) {
            String text = (String) MDBuildConfigUtil.getBuildConfigValue(mContext, "PRIVACY_CONTENT");
            if (MDTextUtil.isEmpty(text)) {
                return;
            }
            byte[] reslut = Base64.decode(text.getBytes(), Base64.DEFAULT);
            msg = new String(reslut);
        } else {
            byte[] reslut = Base64.decode(alertParam.msg.getBytes(), Base64.DEFAULT);
            msg = new String(reslut);
        }


        Object highlightConfig = MDBuildConfigUtil.getBuildConfigValue(mContext, "isHighLightPos");
        // The positive button is highlighted unless the build config sets isHighLightPos to false.
        boolean isHilight = highlightConfig != null ? (boolean) highlightConfig : true;

        dialog.withTitle(alertParam.title).withSingleButton(true).withCancelable(alertParam.cancelAble)
                .withHighlightedPositive(isHilight).withPositiveText(posBtnTitle).withMessage(msg)
                .withListener(new CommonAlertDialog.OnButtonClickListener() {
                    // The positive button only closes the dialog. No callback ever reaches the
                    // page.
                    @Override
                    public void onPositive() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative() {

                    }

                    @Override
                    public void onNeutral() {

                    }
                }).show();
    }

    public void prompt(final String params, final String callbackId) {

        // inputText mirrors the field through afterTextChanged, so the button callback sends the
        // text as it was at the moment of the click.
        final StringBuffer inputText = new StringBuffer();
        UIPromptParam alertParam = null;
        if (!MDTextUtil.isEmpty(params)) {
            alertParam = MDGsonUtil.getInstance().fromJson(params, UIPromptParam.class);
        }
        Activity topActivity = MDApplication.getStack().getTopActivity();
        if (topActivity != null) {
            if (!topActivity.isFinishing()) {
                topActivity.isDestroyed();
            }
        }


        mdWebview.getMdWindow().prompt(alertParam, MDApplication.getInstance().getStack().getTopActivity(),
                new ProgressDialogFactory.ConfirmCallback() {
                    @Override
                    public void onButtonClick(int index) {
                        // The answer is {"buttonIndex":i,"text":...}, sent through mdWebview for
                        // whichever button was pressed.
                        CallbackInfo callbackInfo = new CallbackInfo();
                        callbackInfo.callbackId = callbackId;

                        Map<String, Object> result = new HashMap<>();
                        result.put("buttonIndex", index);
                        result.put("text", inputText.toString());

                        callbackInfo.data = MDGsonUtil.getInstance().toJson(result);
                        mdWebview.excuteCallback(callbackInfo);
                    }
                }, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        inputText.delete(0, inputText.length());
                        inputText.append(s.toString());
                    }
                });
    }

    public void rebootApp(String param, String callbackId) {
        // Inside a MobActivity the restart is ignored.
        if (mContext instanceof MobActivity) {
            return;
        }
        AppLauncher.restartApp(mContext);
    }

    public void removeAllCookie(String param, String callbackId) {
        // The newer CookieManager calls take null callbacks, and flush writes the cleared store.
        // WebView caches and the "MDCookie" entry are left alone, unlike cleanCookie.
        CookieManager.getInstance().removeSessionCookies(null);
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    public void removeEventListener(String data, String callbackId) {
        if (MDTextUtil.isEmpty(data)) {
            return;
        }
        Map jsonObject = MDGsonUtil.jsonToMap(data);
        String name = (String) jsonObject.get("name");
        if (MDTextUtil.isEmpty(name)) {
            return;
        }
        // Removes the event registered by addEventListener under that name. Any thresholds set
        // globally for scroll events stay.
        mdWebview.removeEvent(name);
    }

    public void removeLaunchView(String params, String callbackId) {
        // Sends a local broadcast with the "com.pelronor.manualclose" action. No callback is sent.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("com.pelronor.manualclose"));
    }

    public void removePrefs(String params, String callbackId) {
        // Empty params or an empty object clear all of AppStorage. Otherwise only the "key" entry
        // is removed.
        if (MDTextUtil.isEmpty(params)) {
            //清空
            AppStorage.getInstance(mContext).clear(mContext);
        } else {

            HashMap<String, String> paramMap = MDJsonUtil.jsonToMap(params);
            if (paramMap.size() == 0) {
                AppStorage.getInstance(mContext).clear(mContext);
            } else {
                AppStorage.getInstance(mContext).remove(mContext, paramMap.get("key"));
            }
        }
    }

    public void removemPrefs(String params, String callbackId) {
        // Same rules as removePrefs, applied to SharedPrefsStore with its flag set to true.
        if (MDTextUtil.isEmpty(params)) {
            //清空
            SharedPrefsStore.getInstance(mContext).clear(mContext, true);
        } else {

            HashMap<String, String> paramMap = MDJsonUtil.jsonToMap(params);
            if (paramMap.size() == 0) {
                SharedPrefsStore.getInstance(mContext).clear(mContext, true);
            } else {
                SharedPrefsStore.getInstance(mContext).remove(mContext, paramMap.get("key"), true);
            }
        }
    }

    public void requestGrantAndroidData(String param, String callbackId) {
        JSONObject reslut = new JSONObject();
        // If the exact Android/data tree grant is already persisted, code 0 is answered at once
        // and no picker opens.
        if (hasPersistedDataPermission(mContext)) {
            try {
                reslut.put("code", 0);
                excuteCallback(callbackId, reslut.toString(), null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // 通过目录选择器请求访问 Android/data 的授权
            pendingCallbackId = callbackId;
            // Percent-encoded document URI of primary storage's Android/data folder, used only as
            // the picker's starting location. The granted tree comes back in onActivityResult.
            Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3AAndroid%2Fdata");
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                    Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            startActivityForResult(intent, STORAGE_REQUEST);
        }
    }

    public void requireApiPermiss(String params, final String callbackId) {
        if (MDTextUtil.isEmpty(params)) {
            MDModlueUtil.log("检测权限不能为空");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(params);
            String[] permissList;
            JSONArray jsonArray = jsonObject.optJSONArray("type");
            // Without "type", the raw "permissList" names are used, and entries that are not
            // strings stay null. With "type", each group is expanded through PermissionMapper, and
            // the first unknown group stops with status false.
            if (jsonArray == null || jsonArray.length() == 0) {
                // 直接使用传入的权限列表
                JSONArray permissArray = jsonObject.optJSONArray("permissList");
                permissList = new String[permissArray.length()];
                for (int i = 0; i < permissArray.length(); i++) {
                    if (permissArray.get(i) instanceof String) {
                        permissList[i] = (String) permissArray.get(i);
                    }
                }
            } else {
                List<String> permissionList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String type = jsonArray.getString(i);
                    String[] permiss = PermissionMapper.getInstance().getPermissions(type, mContext);
                    if (permiss == null) {
                        JSONObject reslut = new JSONObject();
                        try {
                            reslut.put("status", false);
                            reslut.put("msg", "当前打包项目版本过低，请联系examplesoft开发人员升级项目版本");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        excuteCallback(callbackId, reslut.toString(), null);
                        return;
                    }
                    List<String> list = new ArrayList<String>(Arrays.asList(permiss));
                    permissionList.addAll(list);
                }
                permissList = permissionList.toArray(new String[0]);
            }
            // setPermiss is called with two extra flags here, unlike the two-argument form
            // elsewhere. The answer is {"status":true}, or status false with the denied names.
            setPermiss(true, false, permissList, new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    JSONObject reslut = new JSONObject();
                    try {
                        reslut.put("status", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    excuteCallback(callbackId, reslut.toString(), null);
                }

                @Override
                public void onPermissionDenied(String[] permission) {
                    JSONObject reslut = new JSONObject();
                    try {
                        JSONArray deniedArray = new JSONArray();
                        for (int i = 0; i < permission.length; i++) {
                            deniedArray.put(permission[i]);
                        }
                        reslut.put("status", false);
                        reslut.put("permissList", deniedArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    excuteCallback(callbackId, reslut.toString(), null);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void resetDeviceIdAsync(String params, final String callbackId) {
        final JSONObject reslut = new JSONObject();
        // The cached id and the stored key are cleared first, so the check below always takes the
        // permission branch, and storedId is read after the removal.
        deviceId = "";
        AppStorage.getInstance(mContext).remove(mContext, "spDeviceId");

        if (TextUtils.isEmpty(deviceId)) {
            final String storedId = AppStorage.getInstance(mContext).getString(mContext, "spDeviceId");

            setPermiss(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    String packageName = mContext.getPackageName();
                    String fileName = new String(Base64.encode(packageName.getBytes(), Base64.NO_PADDING)).replaceAll("\n", "");
                    final String packagePath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                            File.separator + "." + fileName;
                    File packageDir = new File(packagePath);

                    if (!packageDir.exists()) {
                        packageDir.mkdirs();
                    }
                    String tempFilePath = packagePath + File.separator + "temp";
                    File tempFile = new File(tempFilePath);
                    try {
                        // The temp file is deleted and created again empty, so the read below
                        // normally finds no content, and a new identity is built and written to
                        // it.
                        tempFile.delete();
                        if (!tempFile.getParentFile().exists()) {
                            tempFile.getParentFile().mkdirs();
                        }
                        tempFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.isEmpty(storedId)) {

                        ByteArrayOutputStream byteSpDeviceId = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len;
                        FileInputStream fis = null;
                        try {
                            fis = new FileInputStream(tempFile);
                            while ((len = fis.read(buffer)) != -1) {
                                byteSpDeviceId.write(buffer, 0, len);
                            }
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        String aesCache = byteSpDeviceId.toString();

                        if (!TextUtils.isEmpty(aesCache)) {
                            byte[] deviceIdBytes = decryptAes(aesCache);
                            if (deviceIdBytes != null) {
                                String bytesDeviceId = new String(deviceIdBytes);
                                deviceId = bytesDeviceId;
                                AppStorage.getInstance(mContext).putString(mContext, "spDeviceId", bytesDeviceId);
                            } else {
                                deviceId = buildDeviceIdentity();
                                String fileDeviceId = deviceId;
                                AppStorage.getInstance(mContext).putString(mContext, "spDeviceId", fileDeviceId);
                                writeBase64ToFile(fileDeviceId, tempFile);
                            }
                        } else {
                            deviceId = buildDeviceIdentity();
                            String fileDeviceId = deviceId;
                            AppStorage.getInstance(mContext).putString(mContext, "spDeviceId", fileDeviceId);
                            writeBase64ToFile(fileDeviceId, tempFile);
                        }
                    } else {
                        deviceId = storedId;
                        writeBase64ToFile(deviceId, tempFile);
                    }
                    try {
                        reslut.put("code", 0);
                        reslut.put("deviceId", deviceId);
                        excuteCallback(callbackId, reslut.toString(), null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }


                @Override
                public void onPermissionDenied(String[] permission) {
                    // Without write permission, a new identity goes only to AppStorage and the
                    // file is untouched. Code 0 is answered in every branch.
                    if (TextUtils.isEmpty(storedId)) {
                        deviceId = buildDeviceIdentity();
                        AppStorage.getInstance(mContext).putString(mContext, "spDeviceId", deviceId);
                    } else {
                        deviceId = storedId;
                    }
                    try {
                        reslut.put("code", 0);
                        reslut.put("deviceId", deviceId);
                        excuteCallback(callbackId, reslut.toString(), null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            });

        } else {
            try {
                reslut.put("code", 0);
                reslut.put("deviceId", deviceId);
                excuteCallback(callbackId, reslut.toString(), null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void saveMediaToAlbum(final String arg, final String callbackId) {
        requestStorageWithCallback(new IPermission() {
            @Override
            public void onPermissionGranted() {
                // The path comes from "url" or "path". getRealPath has already reported missing or
                // unresolved paths.
                String filePath = getRealPath(callbackId, arg);
                if (filePath == null) {
                    return;
                }
                // MDImageUtil.saveImageToAlbum receives the file, and status true is sent right
                // after it returns.
                MDImageUtil.saveImageToAlbum(new File(filePath), mContext);
                JSONObject reslut = new JSONObject();
                try {
                    reslut.put("status", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                excuteCallback(callbackId, reslut.toString(), null);

            }
        });
    }

    public void savePictureToAlbum(String params, String callbackId) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            String imageData = jsonObject.optString("base64");
            int qb = jsonObject.optInt("quality");
            String suffix = jsonObject.optString("format");
            String path = jsonObject.optString("path");
            String realPath = MDModlueUtil.getRealFilePath(path, mContext);

            // An empty base64 string does nothing and answers nothing. Otherwise
            // SaveImagePermissionListener gets the image data, target path, format, callback id
            // and quality once write permission is settled.
            if (!TextUtils.isEmpty(imageData)) {
                setPermiss(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new SaveImagePermissionListener(this,imageData,realPath,suffix,callbackId,qb));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void saveSplash(String params, String callbackId) {
        // SplashDownloadPermissionAction does the work after the storage grant, with the raw
        // params and callback id.
        requestStorageWithCallback(new SplashDownloadPermissionAction(this,params,callbackId));
    }

    public String selectSql(String data, String callbackId) {
        ExecuteSqlReq excuteSqlReq = MDJsonUtil.fromJson(data, ExecuteSqlReq.class);
        ExecuteSqlRes executeSqlRes = new ExecuteSqlRes();
        try {
            // Query rows come back as JSON text in the result's data field. Any exception becomes
            // status false with its message.
            List<Map<String, Object>> result = dbControl.query(excuteSqlReq.getName(),
                    excuteSqlReq.getPath(),
                    excuteSqlReq.getSql(), mContext.getApplicationContext());
            executeSqlRes.setStatus(true);
            executeSqlRes.setData(MDJsonUtil.toJson(result));

        } catch (Exception e) {
            executeSqlRes.setStatus(false);
            executeSqlRes.setMsg(e.getMessage());
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(callbackId)) {
            return executeSqlRes.toString();
        }
        excuteCallback(callbackId, executeSqlRes.toString(), null);
        return null;
    }



    public Uri uri;
    public int status = 0;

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
        // System event names from MDConstants.SYSTEMEVENTES cannot be sent from a page and are
        // dropped silently.
        if (MDConstants.SYSTEMEVENTES.contains(name))
        {
            //不能发送系统事件
            return;
        }
        String extra = jsonToMap.get("extra");
        if (mdWebview != null)
        {
            if (mdWebview.getMdWindow() != null)
            {
                // Inside a window, every webview under the activity's fragment manager receives
                // the event with the window's main webview as sender. Without a window, the global
                // webview list is used and this webview is the sender.
                MDWebview from = mdWebview.getMdWindow().getMainWebview();
                ((MDActivity) mdWebview.getMdWindow().requireActivity()).getMdFragmentManager()
                        .dispatchAllWebView(extra, (x, webview) -> webview.dispatchEvent(name, x, from));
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
        // "from" names the frame to move back and is required. "to" may be null.
        String name = jsonToMap.get("from");
        if (MDTextUtil.isEmpty(name))
        {
            return;
        }
        String content = jsonToMap.get("to");
        mdWebview.getMdWindow().sendFrameToBack(name, content);
    }

    public String sendLocalNotification(String responseCallback, String cbId)
    {
        String text = "";
        if (MDTextUtil.isEmpty(responseCallback))
        {
            // Empty input returns "0" without sending. Otherwise the synchronous result is
            // whatever NotificationSender.send returns, as text.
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
            // An empty number leaves the badge unchanged. The number is parsed as a decimal int.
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

        // The raw data is placed in the "result" extra. The activity is not finished here, so the
        // result is delivered only when it closes later.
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
        // The reply holds the brightness before the change, scaled from 0-255 to 0-1. For example,
        // 128 gives about 0.502. The new "value" is applied afterwards.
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
                // pageParam is turned into JSON text in mdpageParams, and the raw JSONObject is
                // also passed so the window can see which keys were given.
                windowParam.mdpageParams = pageParam.toString();
            }
            try
            {
                JSONObject jsonObject = new JSONObject(type);
                mdWebview.getMdWindow().setFrameAttr(windowParam, jsonObject);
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
            // Group attributes come only from the parsed WindowParam, with no raw JSON passed
            // along.
            mdWebview.getMdWindow().setFrameGroupAttr(windowParam);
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
            // The new index and group name come from the parsed WindowParam.
            mdWebview.getMdWindow().setFrameGroupIndex(windowParam);
        }
    }

    /**
     * 设置不需要验证的 api 权限 和 获取目前设置了哪些不需要验证的api权限
     * @param params
     * @param cbId
     */
    public void setNotRequireApiPermiss(String params, String cbId)
    {
        JSONObject jsonObject = null;
        try
        {
            jsonObject = new JSONObject(params);
            int type = jsonObject.optInt("type");
            JSONArray permissList = jsonObject.optJSONArray("permissList");

            JSONObject reply = new JSONObject();
            MDSharedPreference mdSharedPreference = new MDSharedPreference(mContext);
            // Type 0 adds every string entry to the global apiPermissSet, stamps it with epoch
            // millis in apiPermissSetTime and persists only the set under "apiPermiss". Type 1
            // lists the set. Type 2 removes entries from both and persists the set. Any other type
            // sends nothing.
            switch (type)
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
                    mdSharedPreference.saveData(mContext, "apiPermiss", MDGsonUtil.getInstance().toJson(MDConstants.apiPermissSet));

                    reply.put("status", true);
                    excuteCallback(cbId, reply.toString(), null);
                    break;
                case 1:
                    JSONArray jsonArray = new JSONArray();
                    reply = new JSONObject();
                    if (MDConstants.apiPermissSet != null && MDConstants.apiPermissSet.size() > 0)
                    {
                        Set<String> apiPermissSet = MDConstants.apiPermissSet;
                        for (String s : apiPermissSet)
                        {
                            jsonArray.put(s);
                        }
                    }
                    reply.put("status", true);
                    reply.put("permissList", jsonArray);
                    excuteCallback(cbId, reply.toString(), null);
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
                    mdSharedPreference.saveData(mContext, "apiPermiss", MDGsonUtil.getInstance().toJson(MDConstants.apiPermissSet));

                    reply.put("status", true);
                    excuteCallback(cbId, reply.toString(), null);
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
        // Only a null data is reported as an error. An empty string fails JSON parsing and is only
        // printed.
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
                // Mode 1 routes audio to the earpiece in communication mode, and the volume keys
                // then control the voice call stream. Any other mode goes back to normal mode with
                // the speaker on and the microphone unmuted.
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
            // An object value is stored as its JSON text. Any other value is stored as a string,
            // and an empty string removes the key and returns "".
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
            // The saved value is also the synchronous return, so the page gets back exactly what
            // was stored.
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
        // The flag is set before any check, so even a call that returns early makes later openWin
        // calls apply the app orientation.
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
            // The number stored per window is the ActivityInfo constant that is also submitted.
            // For example, "portrait" stores 1 for SCREEN_ORIENTATION_PORTRAIT. An orientation
            // string not listed changes nothing.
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
            // Defaults are a light grey "#f0f0f0" bar with dark icons when the keys are missing.
            String color = jsonObject.optString("statusBarColor", "#f0f0f0");
            boolean statusBarDarkFont = jsonObject.optBoolean("statusBarDarkFont", true);
            ImmersionUtils.getInstance().setStatusBar(mdWebview.getMdWindow(), color, statusBarDarkFont);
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
            // "dark" picks dark mode, and any other style falls to light mode. StatusBarLightMode
            // is called once before the switch, and its result becomes the second argument.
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
            // Sets a single global flag, so it affects every webview. It defaults to false when
            // the key is missing.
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
                // The raw JSONObject goes to the window unparsed.
                mdWebview.getMdWindow().setWinAttr(jsonObject);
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
                // Unlike setPrefs, an empty value is stored as it is instead of removing the key.
                // Empty input returns "" instead of null.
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
            // The text defaults as noted, and modal defaults to true, which blocks dismissal by
            // touch and back.
            String content = jsonObject.optString("content", "加载中...");  // 使用用户传入的文本，默认为"加载中..."
            boolean modal = jsonObject.optBoolean("modal", true);
            
            // 尝试使用全局管理器显示进度
            boolean success = GlobalProgressManager.getInstance().showProgress(content, modal);
            
            // When the global manager cannot show the dialog, showProgress2 tries on the current
            // live activity. Exceptions are logged without any callback.
            if (!success) {
                // 如果全局管理器失败，回退到原有方式
                Logger.log("JSBridge", 1, "全局Progress管理器显示失败，回退到本地方式", 2);
                showProgress2(content, modal);
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.log("JSBridge", 1, "showProgress异常: " + e.getMessage(), 3);
            e.printStackTrace();
        }
    }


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



    //开始获取位置
    public void startLocation(String data, String cbId)
    {
        // Overwriting the field sends every later fix, including fixes from an already running
        // dialogHolder, to this new id.
        callbackId = cbId;
        //检查是否有权限
        String permissionArray[] = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        setPermiss(permissionArray, new PermissionUtils.OnPermissionListener()
        {
            @Override
            public void onPermissionGranted()
            {
                // The helper is created on the first grant only, so its LocationCallback is built
                // once and reports through the callbackId field.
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
                        // Only autoStop false is applied. true or missing leaves whatever the
                        // helper already had.
                        if (!autoStop)
                        {
                            //如果不需要自动停止
                            dialogHolder.setAutoStop(false);
                        }

                        double filter = jsonObject.optDouble("filter");         //定位更新的过滤值
                        // filter is applied only above 1. A missing value gives NaN, and NaN > 1
                        // is false. The value is parsed again from its string form as a Float.
                        if (filter > 1)
                        {
                            dialogHolder.setFilter(Float.valueOf(jsonObject.optString("filter")));
                        }

                        String accuracy = jsonObject.optString("accuracy");     //精度 10m 100m 1km 3km
                        if (!MDTextUtil.isEmpty(accuracy))
                        {
                            // "10m" and "100m" both map to accuracy 1, and "1km" and "3km" to 2.
                            // Other strings leave the accuracy unchanged.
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
            // Stops dialogHolder from startLocation, and then removes locationListener when both
            // it and the manager exist.
            dialogHolder.stop();
        }
        if (locationManager != null && locationListener != null)
        {
            locationManager.removeUpdates(locationListener);
        }
    }

    public void startMethodTracing(String responseCallback, String cbId)
    {
        // Tracing writes to a fixed path on the sdcard. stopMethodTracing ends it.
        Debug.startMethodTracing("/mnt/sdcard/test");
    }


    /**
     * 播放录音(需要用户授权，音频类型，文件路径等)
     *
     * @param data
     */
    public void startPlay(String data, String cbId)
    {
        // AudioPlayPermissionAction gets the raw JSON and callback id and plays after storage and
        // audio are granted.
        requestStorageAndAudioPermission(new AudioPlayPermissionAction(this, cbId, data));
    }

    /**
     * 开始录音
     *
     * @param responseCallback
     * @param cbId
     */
    public void startRecord(String responseCallback, String cbId)
    {
        requestStorageAndAudioPermission(new IPermission()
        {
            @Override
            public void onPermissionGranted()
            {
                boolean usesystem = false;
                JSONObject jsonObject = null;
                // A non-empty "path" is turned into the output file. Otherwise a timestamped .amr
                // under the app's audio folder is used, as it is when no JSON is given.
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

                // usesystem opens the system recorder (request code 205), and its file is copied
                // to outputPath later. Otherwise RECORD_AUDIO is asked again and MDAudioManager
                // records straight to outputPath.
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
        requestStorageWithCallback(new RecordPermissionAction(this, cbId, responseCallback));
    }

    public void stopMethodTracing(String JSONString, String cbId)
    {
        // Ends the trace started by startMethodTracing.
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


    /**
     * Set by getMedia. chooseVideo sends its errors here, while the picked video's result goes to
     * mediaResultCallbackId.
     */
    public String videoCallbackId;

    // 临时文件列表

    public final void deleteTempFiles() {
        if (tempFiles != null) {
            // The list's own monitor guards the sweep. Each entry is removed from the list even
            // when its deletion fails, so a file is tried only once.
            synchronized (tempFiles) {
                Iterator<File> iterator = tempFiles.iterator();
                while (iterator.hasNext()) {
                    File file = iterator.next();
                    if (file != null && file.exists()) {
                        try {
                            boolean deleted = file.delete();
                            if (deleted) {
                                Logger.log("JSBridge", 1, "清理临时文件: " + file.getName(), 0);
                            }
                        } catch (Exception e) {
                            Logger.log("JSBridge", 1, "清理临时文件失败: " + e.getMessage(), 3);
                        }
                    }
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 将 content URI 转换为临时文件
     */
    public final String resolveContentUri(String contentUri) {
        try {
            Uri uri = Uri.parse(contentUri);
            InputStream fileStream = mContext.getContentResolver().openInputStream(uri);
            if (fileStream == null) {
                Logger.log("JSBridge", 1, "无法读取 content URI: " + contentUri, 3);
                return null;
            }

            // 获取文件名
            String filename = queryDisplayName(uri);
            if (MDTextUtil.isEmpty(filename)) {
                filename = "upload_file_" + System.currentTimeMillis();
                if (contentUri.contains("media")) {
                    filename += ".jpg";
                }
            }

            // 创建临时文件
            File tempFile = writeTempFile(fileStream, filename);
            fileStream.close();

            if (tempFile != null && tempFile.exists()) {
                // 将临时文件添加到列表中以便后续清理
                addTempFile(tempFile);
                return tempFile.getAbsolutePath();
            }
        } catch (Exception e) {
            Logger.log("JSBridge", 1, "转换 content URI 到临时文件失败: " + e.getMessage(), 3);
        }
        return null;
    }

    /**
     * 获取文件显示名称
     */
    public final String queryDisplayName(Uri uri) {
        String displayName = null;
        // Only content URIs are queried. Other schemes give null, and so does a provider without a
        // display name column.
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = mContext.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (columnIndex >= 0) {
                        displayName = cursor.getString(columnIndex);
                    }
                }
            } catch (Exception e) {
                Logger.log("JSBridge", 1, "获取文件名失败: " + e.getMessage(), 3);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return displayName;
    }

    /**
     * 创建临时文件
     */
    public final File writeTempFile(InputStream inputStream, String filename) {
        try {
            // 创建临时目录
            File tempDir = new File(mContext.getCacheDir(), "temp_uploads");
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }

            // 创建临时文件（只取文件名部分，防止路径穿越）
            File tempFile = new File(tempDir, new File(filename).getName());
            FileOutputStream outputStream = new FileOutputStream(tempFile);

            // 复制文件内容
            byte[] buffer = new byte[8192];
            int bytesRead;
            // Copies in 8 KB chunks until end of stream. On an IOException the partial file stays
            // and null is returned.
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }

            outputStream.close();
            return tempFile;
        } catch (IOException e) {
            Logger.log("JSBridge", 1, "创建临时文件失败: " + e.getMessage(), 3);
            return null;
        }
    }

    /**
     * 添加临时文件到列表
     */
    public final void addTempFile(File file) {
        if (tempFiles == null) {
            tempFiles = new ArrayList<>();
        }
        // new Handler() uses the calling thread's Looper, so this must run on a thread that has
        // one. Each call schedules its own sweep, and that sweep deletes every file listed at that
        // moment, including ones added less than five minutes earlier.
        tempFiles.add(file);

        // 延迟清理临时文件（5分钟后）
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                deleteTempFiles();
            }
        }, 5 * 60 * 1000); // 5分钟
    }



    /**
     * 操作事务控制
     * 请求参数：name、path、operation
     * 返回：{"status": boolean}
     */
    public String transaction(String message, String callback) {
        HashMap<String, String> maps = MDGsonUtil.jsonToMap(message);
        String name = maps.get("name");
        String path = maps.get("path");
        String operation = maps.get("operation");
        // The operation string is passed unchanged to dbControl, and the result is
        // {"status":bool}, returned or sent as for the other SQL calls.
        boolean result = dbControl.handleTransaction(name, path, operation, mContext.getApplicationContext());
        Map map = new HashMap();
        map.put("status", result);
        String resultString = MDGsonUtil.getInstance().toJson(map);
        if (TextUtils.isEmpty(callback)) {
            return resultString;
        } else {
            excuteCallback(callback, resultString, null);
            return null;
        }
    }

    /**
     * 解压功能
     * sourcePath:压缩包路径，tarPath:解压路径，fileName:文件名
     *
     * @param message
     * @param callback
     */
    public void unZip(String message, String callback) {
        requestStorageWithCallback(new IPermission() {
            @Override
            public void onPermissionGranted() {
                Map preMaps = MDGsonUtil.jsonToMap(message);
                String fromPath = (String) preMaps.get("sourcePath");
                String toPath = (String) preMaps.get("tarPath");
                String fileName = (String) preMaps.get("fileName");

                // mContext must be MDMainActivity. fileName goes in as UnzipTask's key field and
                // reaches ZipExtractor.extract as its last argument.
                final MDMainActivity mDMainActivity = (MDMainActivity) mContext;
                new UnzipTask(mDMainActivity, fromPath, toPath, callback, fileName).execute();
            }
        });
    }

    public final void setWinCloseListener(WinCloseListener mIWinClose) {
        // A single static slot: closeWin and closeToWin read it, and each openWin replaces it.
        MDConstants.mIWinClose = mIWinClose;
    }


    @Override
    public int threadModel(String msg) {
        return ThreadModelUtil.getThreadModel(msg);
    }


    public void toast(String json, String callback) {
        UIToastParam param = null;
        if (!MDTextUtil.isEmpty(json)) {
            try {
                // A parse failure only logs, and ToastUtil2.show then receives null.
                param = MDGsonUtil.getInstance().fromJson(json, UIToastParam.class);
            } catch (Exception e) {
                MDModlueUtil.log("参数异常！");
            }
        }
        ToastUtil2.show(param);
    }


    /**
     * 停止录音，回调录音文件路径(path)和时长(duration，秒)
     */
    public void stopRecord(String message, String callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            long duration = MDAudioManager.getInstance().stopReord();
            jsonObject.put("path", MDAudioManager.getInstance().getCurrentFilePath());
            // The duration from stopReord is in milliseconds and is sent as whole seconds. For
            // example, 2500 gives 2.
            jsonObject.put("duration", duration / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The current path is reset after it has been reported, whether or not stopping succeeded.
        // A callback is sent in every case.
        MDAudioManager.getInstance().setCurrentFilePath();
        excuteCallback(callback, jsonObject.toString(), null);
    }


    /**
     * 停止分段录音
     *
     * @param message  String
     * @param callback
     */
    public void stopRecordSegment(String message, String callback) {
        if (segmentRecorder != null)
            segmentRecorder.stop();
        JSONObject o = new JSONObject();
        try {
            // Code 0 is answered even when no segment recorder exists.
            o.put("code", 0);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        excuteCallback(callback, o.toString(), null);
    }

    public final String getTimestamp() {
        // "sss" pads seconds to three digits, so 7 seconds prints as 007. Two calls within one
        // second give the same name, so a second capture overwrites the first.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmsss",
                Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * 打开视频文件
     *
     * @param uri
     */
    public final void openVideoFile(String uri) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            // 网络URL：设置MIME类型以供Android自动选择应用
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            intent.setDataAndType(Uri.parse(uri), mimeType);
        } else if (uri.startsWith("content://")) {
            // 媒体库URI：设置MIME类型让Android自动选择应用
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(Uri.parse(uri), "video/*");
        } else {
            // 本地文件路径：使用FileProvider并设置MIME类型
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(mContext, mContext
                    .getPackageName() + ".fileProvider", new File(uri));
            intent.setDataAndType(contentUri, "video/*");
        }

        // mContext must be able to start activities without NEW_TASK.
        mContext.startActivity(intent);
    }

    /**
     * 打开视频选择
     */
    public final void chooseVideo() {
        try {
            Intent intent = new Intent();
            intent.setType("video/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // With no app to handle the video pick, the error goes to videoCallbackId and nothing
            // is launched.
            if (intent.resolveActivity(mContext.getPackageManager()) == null) {
                Logger.log("JSBridge", 1, "没有找到可以处理视频选择意图的应用", 0);
                excuteCallback(videoCallbackId, null, "设备不支持视频选择功能或文件管理器被禁用");
                return;
            }
            startActivityForResult(intent, 203);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("JSBridge", 1, "打开视频选择失败: " + e.getMessage(), 0);
            excuteCallback(videoCallbackId, null, "打开视频选择失败: " + e.getMessage());
        }
    }

    public final void showProgress2(String title, boolean modal) {
        try {
            // If the fallback dialog is already showing, a second call does nothing. modal true
            // makes it not cancellable by touch outside or back.
            if (progressDialog != null && progressDialog.isShowing()) return;

            Context context = getCurrentActivityContext();

            if (context == null) {
                Logger.log("JSBridge", 1, "无法获取当前Activity，showProgress失败", 2);
                return;
            }

            progressDialog = ProgressDialogFactory.create(context);
            progressDialog.setCanceledOnTouchOutside(!modal);
            progressDialog.setMessage(title);
            progressDialog.setCancelable(!modal);

            // The dialog is shown only if the activity is not finishing. Otherwise it is created
            // but never shown.
            if (!((Activity) context).isFinishing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            Logger.log("JSBridge", 1, "showProgressLocal异常: " + e.getMessage(), 3);
            e.printStackTrace();
        }
    }

    /**
     * 设备唯一标识优化
     *
     * @return
     */
    public final String buildDeviceIdentity() {
        CallbackMessage callbackMessage = getDeviceIdInfo();
        // The fingerprint is the unpadded Base64 of "MODEL_MANUFACTURER_DISPLAY" with newlines
        // removed. The result is the type digit, the fingerprint, "|" and the upper-cased id. For
        // example, type 2, fingerprint F and id "ab12" give "2F|AB12".
        String info = Build.MODEL + "_" + Build.MANUFACTURER + "_" + Build.DISPLAY;
        String fingerprint = new String(Base64.encode(info.getBytes(), Base64.NO_PADDING)).replaceAll("\n", "");
        if (!TextUtils.isEmpty(callbackMessage.id))
            callbackMessage.id = callbackMessage.id.toUpperCase();
        // The deviceId field is also set here, so callers that assign deviceId get the same value
        // twice.
        return deviceId = callbackMessage.type + fingerprint + "|" + callbackMessage.id;
    }

    public byte[] encryptAes(String msg) {
        try {
            // ECB with PKCS5 padding and the 16-byte display digest as the key. The message bytes
            // use the default charset, and any failure returns null.
            final Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(getDisplayDigest(), "AES"));
            return cipher.doFinal(msg.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return null;
    }

    public byte[] decryptAes(String msg) {
        try {
            final Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(getDisplayDigest(), "AES"));
            // The string's ISO-8859-1 bytes are treated as the ciphertext, with one byte per
            // character. A wrong key or a length that is not a multiple of 16 throws and yields
            // null.
            return cipher.doFinal(msg.getBytes("ISO-8859-1"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }


    public final boolean isActivityAlive(Context tmpContext) {
        if (tmpContext == null) {
            return false;
        }
        if (!(tmpContext instanceof Activity)) {
            return false;
        }

        Activity activity = (Activity) tmpContext;
        // A live activity is one that is neither finishing nor destroyed. Application contexts
        // always count as not alive.
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public final void startRecordAudio(String langType) {
        Intent intent = new Intent(
                MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        // langType holds the target file path. It is written into a new MediaStore audio row, and
        // that row's URI becomes EXTRA_OUTPUT for the recorder, whose result arrives as 205.
        ContentValues contentValues = new ContentValues(1);
        File audioFile = new File(langType);
        String audioPath = audioFile.getAbsolutePath();
        contentValues.put(MediaStore.Audio.Media.DATA, audioPath);
        Uri uri = mContext.getContentResolver().insert(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 205);
    }


    /**
     * 创建音频文件路径
     */
    public final String createAudioFilePath() {
        File dirFile = new File(MDFileUtil.getAppSdcardPath(), "audio");
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // Names are timestamped .amr files under <app sdcard>/audio, and the folder is created on
        // first use.
        return dirFile.getPath() + File.separator + getTimestamp() + ".amr";
    }


    public class MobLaunchReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent is built from the broadcast's own extras. The splash screen is always
            // turned off for a relaunch.
            Intent mobIntent = new Intent(mContext, MobActivity.class);
            mobIntent.putExtra("identification", intent.getStringExtra("identification"));
            mobIntent.putExtra("paramsWhat", intent.getStringExtra("paramsWhat"));
            mobIntent.putExtra("isShowSplashActivity", false);

            ActivityUtils.startActivity(mobIntent, R.anim.up_from_in, android.R.anim.fade_out);
        }
    }

    public final void openMobActivity(final String appId, String identification, WidgetParams params) {
        Intent intent = new Intent(this.mContext, MobActivity.class);
        intent.putExtra("identification", identification);
        intent.putExtra("paramsWhat", JSON.toJSONString(params));
        intent.putExtra("isShowSplashActivity", false);
        // animation
        if (params.animation != null) {
            if (params.animation.getType() != null && !params.animation.getType().equals("none")) {
                int enterAnim;
                int exitAnim = android.R.anim.fade_out;
                // The animation subType chooses the enter animation, and any unknown subType uses
                // the from-bottom one. A type of "none" starts with no custom animation, and with
                // no animation at all the default up-from-bottom pair is used.
                switch (params.animation.getSubType()) {
                    case "from_bottom":
                        enterAnim = R.anim.up_from_in;
                        break;
                    case "from_top":
                        enterAnim = R.anim.down;
                        break;
                    case "from_left":
                        enterAnim = R.anim.left_from_in;
                        break;
                    case "from_right":
                        enterAnim = R.anim.right_from_out;
                        break;
                    default:
                        enterAnim = R.anim.up_from_in;
                        break;
                }
                ActivityUtils.startActivity(intent, enterAnim, exitAnim);
            } else {
                ActivityUtils.startActivity(intent);
            }
        } else {
            ActivityUtils.startActivity(intent, R.anim.up_from_in, android.R.anim.fade_out);
        }
        //针对刷新，加入广播接收器
        if (mContext instanceof MDMainActivity && !((MDMainActivity) mContext).broadcastReceiverMap.containsKey("com.pelronor.micro.restart")) {
            // The restart receiver is registered once per MDMainActivity. The action is the map
            // key, so later launches see the key and skip registering again.
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext.getApplicationContext());
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.pelronor.micro.restart");
            MobLaunchReceiver mobLaunchReceiver = new MobLaunchReceiver();
            localBroadcastManager.registerReceiver(mobLaunchReceiver, intentFilter);
            BroadcastRegistration broadcastRegistration = new BroadcastRegistration(intentFilter, mobLaunchReceiver);
            ((MDMainActivity) mContext).broadcastReceiverMap.put("com.pelronor.micro.restart", broadcastRegistration);
        }
    }

    public final void reportLocation(String callbackId, Location location, boolean isEncryptional, String locationType, int locLimitNumber, JSONArray encryptLocationList, Set<String> encryptLocationSet) {
        // A null location answers code -1 with status false.
        if (location == null) {
            JSONObject callback = new JSONObject();
            try {
                callback.put("code", -1);
                callback.put("status", false);
                excuteCallback(callbackId, callback.toString(), null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // randomLocation may supply a substitute point. When it does, that point is taken as
            // BD09: its WGS84 conversion fills the WGS84 fields, its BD09 values become lat/lon,
            // and the locType conversion below is skipped.
            JSONObject simulationLocationJson = randomLocation();
            double belongToLat = 0;
            double belongToLon = 0;
            double encryptLat = 0;
            double encryptLon = 0;
            if (simulationLocationJson != null) {
                LocationConverterUtil.LatLng latLngBD09 = new LocationConverterUtil.LatLng(simulationLocationJson.optDouble("lat"), simulationLocationJson.optDouble("lon"));
                LocationConverterUtil.LatLng latLngWGS84 = LocationConverterUtil.bd09ToWgs84(latLngBD09);
                belongToLat = latLngWGS84.getLatitude();
                belongToLon = latLngWGS84.getLongitude();
                encryptLat = latLngBD09.getLatitude();
                encryptLon = latLngBD09.getLongitude();
            } else {
                encryptLat = location.getLatitude();
                encryptLon = location.getLongitude();
            }

            // A WGS84 value of exactly 0 is treated as unset and replaced by the real fix for that
            // coordinate.
            if (belongToLat == 0) {
                belongToLat = location.getLatitude();
            }
            if (belongToLon == 0) {
                belongToLon = location.getLongitude();
            }

            if (simulationLocationJson == null) {
                // 位置类型（BD09（百度地图） BD09（百度地图） | GCJ02（腾讯、阿里地图） | WGS84 (GPS等默认)
                switch (locationType) {
                    case "BD09":
                        LocationConverterUtil.LatLng bd09Location = LocationConverterUtil.wgs84ToBd09(new LocationConverterUtil.LatLng(encryptLat, encryptLon));
                        encryptLat = bd09Location.getLatitude();
                        encryptLon = bd09Location.getLongitude();
                        break;
                    case "GCJ02":
                        LocationConverterUtil.LatLng gcj02Location = LocationConverterUtil.wgs84ToGcj02(new LocationConverterUtil.LatLng(encryptLat, encryptLon));
                        encryptLat = gcj02Location.getLatitude();
                        encryptLon = gcj02Location.getLongitude();
                        break;
                }
            }
            // Points are recorded as "lon,lat". The shared list grows only while it is shorter
            // than locLimitNumber, and the set gets the same entries.
            String currentLocation = String.valueOf(encryptLon) + "," + String.valueOf(encryptLat);
            if (encryptLocationList != null && encryptLocationList.length() < locLimitNumber) {
                encryptLocationList.put(currentLocation);
                encryptLocationSet.add(currentLocation);
            }
            JSONObject callback = new JSONObject();
            try {
                MDModlueUtil.log("位置改变：-------" + location.getProvider() + " : " + location.getLongitude() + " : " + location.getLatitude());
                callback.put("code", 0);
                // 位置类型（BD09（百度地图） | GCJ02（腾讯、阿里地图） | WGS84 (GPS等默认)
                callback.put("lat", encryptLat);
                callback.put("lon", encryptLon);

                callback.put("WGS84lat", belongToLat);
                callback.put("WGS84lon", belongToLon);
                callback.put("timestamp", location.getTime());
                callback.put("status", true);
                // probability starts at 0, and fillEncryptedLocation may raise it to 1 when
                // encryption is requested.
                callback.put("probability", 0);
                if (isEncryptional) {
                    fillEncryptedLocation(encryptLocationList, encryptLocationSet, callback, encryptLon, encryptLat);
                }
                excuteCallback(callbackId, callback.toString(), null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }



    public boolean hasPersistedDataPermission(Context context) {
        List<UriPermission> persistedUriPermissions = context.getContentResolver().getPersistedUriPermissions();
        for (UriPermission uriPermission : persistedUriPermissions) {
            // This is an exact string match on the persisted tree URI for primary storage's
            // Android/data folder, in percent-encoded form (%3A is ":", %2F is "/"). Any other
            // granted tree does not count.
            if(uriPermission.getUri().toString().equals("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 尝试使用各种方案启动相机
     * @param encodingType 文件编码类型
     * @param direction 相机方向
     * @return 是否成功启动相机
     */
    public final boolean launchCameraOrPicker(String encodingType, int direction) {
        try {
            // 方案1: 尝试使用最简单的相机意图(不指定保存路径)
            Intent simpleCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Fallbacks are tried in order, and the first one that resolves wins. Capture intents
            // here carry no EXTRA_OUTPUT, so the picture comes back in the result intent rather
            // than in photoFile.
            if (simpleCaptureIntent.resolveActivity(mContext.getPackageManager()) != null) {
                // Each stage logs which fallback was used, so the log shows how the camera was
                // finally reached.
                Logger.log("JSBridge", 1,"使用简化相机意图", 0);
                startActivityForResult(simpleCaptureIntent, 201);
                return true;
            }
            
            // 方案2: 尝试使用通用相机按钮意图
            Intent cameraButtonIntent = new Intent("android.intent.action.CAMERA_BUTTON");
            if (cameraButtonIntent.resolveActivity(mContext.getPackageManager()) != null) {
                Logger.log("JSBridge", 1,"使用通用相机按钮意图", 0);
                startActivityForResult(cameraButtonIntent, 201);
                return true;
            }
            
            // 方案3: 尝试找到所有可能的相机应用
            List<ResolveInfo> cameraApps = mContext.getPackageManager()
                    .queryIntentActivities(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 
                            PackageManager.MATCH_DEFAULT_ONLY);
            if (cameraApps != null && !cameraApps.isEmpty()) {
                for (ResolveInfo info : cameraApps) {
                    // Each candidate app has its own try block, so one app that throws on launch
                    // does not stop the loop from trying the next one.
                    try {
                        // The component is set explicitly so the intent goes only to this
                        // candidate app.
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.setComponent(new ComponentName(info.activityInfo.packageName, 
                                info.activityInfo.name));
                        Logger.log("JSBridge", 1,"尝试调用相机应用: " + info.activityInfo.packageName, 0);
                        startActivityForResult(intent, 201);
                        return true;
                    } catch (Exception e) {
                        Logger.log("JSBridge", 1,"调用相机应用失败: " + info.activityInfo.packageName + 
                                ", " + e.getMessage(), 0);
                        // 继续尝试其他应用
                    }
                }
            }
            
            // 方案4: 尝试使用图片选择
            Logger.log("JSBridge", 1,"相机不可用，尝试使用相册选择", 0);
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            if (pickIntent.resolveActivity(mContext.getPackageManager()) != null) {
                // Request code 202 tells the result handler that this is a gallery pick, not a
                // capture result (201).
                startActivityForResult(pickIntent, 202); // 使用不同的RequestCode
                return true;
            }
            
            // 所有方案都失败
            return false;
        } catch (Exception e) {
            // Any failure reports false, and the caller then sends the error callback.
            Logger.log("JSBridge", 1,"所有备选相机方案失败: " + e.getMessage(), 0);
            return false;
        }
    }

    public final void showLocationServiceDialog() {
        // The dialog is built on mContext, which must be an Activity to show a dialog.
        AlertDialog.Builder builer = new AlertDialog.Builder(mContext);

        builer.setTitle("开启位置服务");
        builer.setMessage("本应用需要开启位置服务，是否去设置界面开启位置服务？");
        builer.setPositiveButton("是", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

                // NEW_TASK lets startActivity run when mContext is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                mContext.startActivity(intent);

            }

        });

        builer.setNegativeButton("否", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Declining only logs the message. No callback is sent to the page.
                MDModlueUtil.log("定位服务未打开！");

            }

        });

        AlertDialog dialog = builer.create();

        dialog.show();

    }

    public final void fillEncryptedLocation(JSONArray lonArr, Set<String> addressInfo, JSONObject jsResult
            , double lon, double lat) {
        JSONObject extraTmp = new JSONObject();

        try {
            String appCurrentFilePath = mContext.getFilesDir().getPath();
            String reasonStr = "";
            String codeStr = "0";
            // Only this exact path counts as normal. Any other files directory, including one
            // under a user id other than 0, sets code 2 and probability 1.
            String defaultFilePath = "/data/user/0/" + mContext.getPackageName() + "/files";

            // For example, lon 104.06 and lat 30.67 give "104.06,30.67".
            String loc = String.valueOf(lon) + "," + String.valueOf(lat);

            // lonArr is written only when it is non-empty.
            if (lonArr != null && lonArr.length() > 0) {
                extraTmp.put("lonArr", lonArr);
            }

            //检测应用私有目录是否为默认路径
            if (!defaultFilePath.equals(appCurrentFilePath)) {
                reasonStr = "应用地址异常:" + appCurrentFilePath;
                codeStr = "2";
                jsResult.put("probability", 1);
            }

            //位置信息与检测结果统一加密后写入结果
            String commonEncodeInfo = "lon=" + lon + "&lat=" + lat;
            commonEncodeInfo += "&code=" + codeStr;
            commonEncodeInfo += "&reason=" + reasonStr;

            // JNIUtils.encryptString turns both strings into their encrypted forms. For example,
            // the extra plain text reads "lon=104.06&lat=30.67&code=0&reason=".
            String encodingLocation = JNIUtils.encryptString(loc);
            String extraEncodingData = JNIUtils.encryptString(commonEncodeInfo);

            // Only the encrypted location is trimmed. The extra content is stored as returned.
            jsResult.put("encryptloc", encodingLocation.trim());
            jsResult.put("encryptLocContent", extraEncodingData);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将内容加密后写入文件
     *
     * @param base64AesContent 待加密的字符串
     * @param saveFile         保存文件
     */
    public final void writeBase64ToFile(String base64AesContent, File saveFile) {
        FileOutputStream fos;
        try {
            // The content is AES-encrypted with the display-derived key, the ciphertext bytes
            // become a string through ISO-8859-1, and that string's bytes overwrite the file.
            String aesString = new String(encryptAes(base64AesContent), "ISO-8859-1");
            fos = new FileOutputStream(saveFile);
            fos.write(aesString.getBytes());
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 回调主线程中的原接口回调接口
     *
     * @param countDownLatch 回调工作线程中的同步计数器
     * @param data           回调原始字符串数据
     * @param callbackId     回调消息编号
     */

    public void notifyCallback(CountDownLatch countDownLatch, String data, String callbackId) {
        // The waiting worker thread is released before the callback is handled. A null latch
        // simply skips that step.
        if (countDownLatch != null) {
            countDownLatch.countDown();
        }

        handleCallback(data, callbackId);
    }

    /**
     * 将参数封装为 json 字符串
     *
     * @param code   结果码
     * @param msg    信息
     * @param result 结果，为空时不写入
     * @return json字符串
     */

    public final String buildResponse(int code, String msg, String result) {
        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("code", code);
            resultJson.put("msg", msg);

            // For example, buildResponse(0, "ok", null) gives {"code":0,"msg":"ok"}.
            if (!MDTextUtil.isEmpty(result)) {
                resultJson.put("result", result);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultJson.toString();
    }

    public static String getMacAddress2(Context context) {
        //wifi mac地址
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        String mac = info.getMacAddress();
        // Colons are stripped only from a non-empty address. For example, "aa:bb:cc:dd:ee:ff"
        // becomes "aabbccddeeff". A null or empty value is returned unchanged.
        if (!((mac == null) || (mac.length() <= 0))) {
            mac = mac.replace(":", "");
        }

        return mac;
    }

    public void launchIntent(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * 根据媒体类型和来源打开相册、相机或录像
     */
    public final void selectMedia(MDMedia mdMedia) {
        // mdMedia and both of its type strings must be non-null, since equals is called on them
        // directly. Results and errors go to mediaResultCallbackId.
        if (mdMedia.mediaType.equals("video")) {
            if (mdMedia.sourceType.equals("album")) {
                chooseVideo();
            } else if (mdMedia.sourceType.equals("camera")) {
                openVideoCamera(mdMedia.cameraId);
            } else {
                Logger.log("", 2, "不支持类型:" + mdMedia.sourceType, 0);
            }
        } else if (mdMedia.mediaType.equals("pic")) {
            if (mdMedia.sourceType.equals("album")) {
                openAlbum();
            } else if (mdMedia.sourceType.equals("camera")) {
                openCamera(mdMedia.encodingType, mdMedia.cameraId);
            } else {
                Logger.log("", 2, "不支持类型:" + mdMedia.sourceType, 0);
                excuteCallback(mediaResultCallbackId, null, "不支持的媒体来源类型: " + mdMedia.sourceType);
            }
        } else {
            Logger.log("", 2, "不支持类型:" + mdMedia.mediaType, 0);
            excuteCallback(mediaResultCallbackId, null, "不支持的媒体类型: " + mdMedia.mediaType);
        }
    }

    /**
     * 为PCM数据加上44字节的WAV文件头
     */
    public static byte[] buildWavData(byte[] pcmData, int sampleRate, int channels, int bitsPerSample) {
        // The header is always 44 bytes, so the file is pcmData.length + 44. For example, 1000 PCM
        // bytes give a 1044-byte file.
        int totalLength = pcmData.length + 44;
        // Integer division turns 8 bits into 1 byte and 16 bits into 2 bytes.
        int bytesPerSample = bitsPerSample / 8;
        byte[] wavData = new byte[totalLength];
        ByteBuffer buffer = ByteBuffer.wrap(wavData);
        // WAV header fields are little-endian. Without this order, ByteBuffer's default big-endian
        // order would write every size and rate byte-swapped.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put("RIFF".getBytes());
        // The RIFF chunk size excludes the 4-byte "RIFF" tag and this 4-byte field itself. For
        // example, 1044 - 8 = 1036.
        buffer.putInt(totalLength - 8);
        buffer.put("WAVE".getBytes());
        buffer.put("fmt ".getBytes());
        // The fmt chunk is 16 bytes long, and format tag 1 marks uncompressed PCM.
        buffer.putInt(16);
        buffer.putShort((short) 1);
        buffer.putShort((short) channels);
        buffer.putInt(sampleRate);
        // The byte rate is sampleRate * channels * bytesPerSample. For example, 16000 Hz mono
        // 16-bit gives 16000 * 1 * 2 = 32000 bytes per second.
        buffer.putInt(sampleRate * channels * bytesPerSample);
        // The block align is the size of one frame across all channels. For example, stereo 16-bit
        // gives 2 * 2 = 4 bytes.
        buffer.putShort((short) (channels * bytesPerSample));
        buffer.putShort((short) bitsPerSample);
        // The data chunk size is the PCM length itself. For example, 1000 PCM bytes give 1000
        // here, and the samples follow right after.
        buffer.put("data".getBytes());
        buffer.putInt(pcmData.length);
        buffer.put(pcmData);
        return wavData;
    }

    /**
     * 从参数中取出路径（url优先）并转为真实文件路径
     */
    public final String getRealPath(String callbackId, String params) {
        if (params == null) {
            excuteCallback(callbackId, null, "参数不能为空 ");
            Logger.log("", 2, "参数不能为空", 0);
            return null;
        }
        HashMap<String, String> paramMap = MDGsonUtil.jsonToMap(params);
        String path = paramMap.get("path");
        // A non-empty "url" takes precedence over "path".
        if (!TextUtils.isEmpty(paramMap.get("url"))) {
            path = paramMap.get("url");
        }
        // When null is returned, the error callback has already been sent, so callers should just
        // stop.
        if (MDTextUtil.isEmpty(path)) {
            excuteCallback(callbackId, null, "参数不能为空 ");
            Logger.log("", 2, "参数不能为空", 0);
            return null;
        }
        String realPath = MDModlueUtil.getRealFilePath(path, mContext);
        if (realPath == null) {
            excuteCallback(callbackId, null, "文件不存在 ");
        }
        return realPath;
    }

    /**
     * 打开相机录制视频
     */
    public final void openVideoCamera(int cameraFacing) {
        try {
            // videoFile is set before resolving the intent, so it names the target even when
            // recording cannot start.
            videoFile = new File(MDFileUtil.getVideoBaseFile(mContext), getTimestamp() + ".mp4");
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            if (intent.resolveActivity(mContext.getPackageManager()) == null) {
                Logger.log("JSBridge", 1, "没有找到可以处理视频录制意图的应用", 0);
                excuteCallback(mediaResultCallbackId, null, "设备不支持视频录制功能或相机应用被禁用");
                return;
            }
            // A quality value of 1 requests high quality, and 0 would request low quality.
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            int sdkInt = Build.VERSION.SDK_INT;
            // The authority must match the manifest's provider entry, "<package>.fileProvider".
            // Otherwise getUriForFile throws, which lands in the catch below.
            Uri uriForFile = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", videoFile);
            intent.putExtra("android.intent.extras.CAMERA_FACING", cameraFacing);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
            // setFlags replaces any flags already on the intent. That is why the persistable grant
            // is added afterward with addFlags.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (sdkInt >= 28) {
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            }
            // Request code 204 marks a video capture result.
            startActivityForResult(intent, 204);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("JSBridge", 1, "打开视频录制失败: " + e.getMessage(), 0);
            excuteCallback(mediaResultCallbackId, null, "打开视频录制失败: " + e.getMessage());
        }
    }

    /**
     * 打开相机拍照，无可用相机意图时尝试备选方案
     */
    public final void openCamera(String encodingType, int cameraFacing) {
        try {
            File photoBaseFile = MDFileUtil.getPhotoBaseFile(mContext.getApplicationContext());
            String fileName = getTimestamp() + "." + encodingType;
            // photoFile is assigned before the resolve check. The fallback path in
            // launchCameraOrPicker never writes to it.
            photoFile = new File(photoBaseFile, fileName);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            PackageManager packageManager = mContext.getPackageManager();
            if (intent.resolveActivity(packageManager) == null) {
                Logger.log("JSBridge", 1, "没有找到可以处理相机意图的应用", 0);
                // The fallback chain is tried only when camera hardware exists. Otherwise the
                // error is reported immediately.
                if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                    Logger.log("JSBridge", 1, "设备没有相机硬件", 0);
                    excuteCallback(mediaResultCallbackId, null, "设备不支持相机功能");
                    return;
                }
                if (!launchCameraOrPicker(encodingType, cameraFacing)) {
                    excuteCallback(mediaResultCallbackId, null, "设备相机功能不可用，请检查相机权限或尝试从相册选择图片");
                }
                // The success callback comes later through the activity result, so only failures
                // are reported here.
                return;
            }
            int sdkInt = Build.VERSION.SDK_INT;
            Uri uriForFile = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", photoFile);
            intent.putExtra("android.intent.extras.CAMERA_FACING", cameraFacing);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (sdkInt >= 28) {
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            }
            // The photo is written to photoFile through EXTRA_OUTPUT, and request code 201 marks
            // the result.
            startActivityForResult(intent, 201);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("JSBridge", 1, "打开相机失败: " + e.getMessage(), 0);
            excuteCallback(mediaResultCallbackId, null, "打开相机失败: " + e.getMessage());
        }
    }

    /**
     * 发送图片数据回调
     */
    public final void sendImageResult(boolean needCompress, String compressFilePath,
                                 String cameraUri, String requestResultPath,
                                 String requestResultData) {

        // PhotoTask.sendResult passes the saved or compressed copy as compressFilePath and the
        // original photo path as cameraUri.
        JSONObject successJson = new JSONObject();
        String base64DataStr = null;

        // media must already be set before this runs.
        if (media.destinationType.equals("base64")) {

            File responeDataFile = null;
            // base64 data exists only when the compressed file is present on disk.
            if (null != compressFilePath && (responeDataFile = new File(compressFilePath)).exists()) {
                base64DataStr = MDImageUtil.encodeImageTo64(responeDataFile);
            }

            // When the original is requested and exists, compressImage sends the callback itself.
            // Returning here avoids a second callback.
            if (null != cameraUri && media.isGetOriginDate && new File(cameraUri).exists()) {

                // 需要原图时先压缩原图再回调
                compressImage(cameraUri, compressFilePath, base64DataStr);

                return;
            }

        }

        if (needCompress) {
            try {
                // data and base64Data both depend on compressFilePath. base64Data is null unless
                // destinationType is base64 and the file exists, and org.json drops a key whose
                // value is null.
                if (!TextUtils.isEmpty(compressFilePath)) {
                    successJson.put("data", compressFilePath);
                }

                if (!TextUtils.isEmpty(compressFilePath)) {
                    successJson.put("base64Data", base64DataStr);
                }


                if (!TextUtils.isEmpty(cameraUri)) {
                    successJson.put("originData", cameraUri);
                }

                if (!TextUtils.isEmpty(cameraUri)) {
                    // Putting a null value removes the key in org.json, so originBase64 is absent
                    // from this response.
                    successJson.put("originBase64", null);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            excuteCallback(mediaResultCallbackId, successJson.toString(), null);
        } else {
            // needCompress false is treated as a failed capture.
            excuteCallback(mediaResultCallbackId, null, "获取照片出错");
        }
    }

    /**
     * 压缩照片
     */
    public final void compressImage(String cameraUri, String compressFilePath, String base64DataStr) {

        // The callback is delivered through excuteCallbackOnMainThread rather than excuteCallback.
        Luban.compress(mContext, new File(cameraUri), new File(compressFilePath))
                .setMaxSize(4096)
                .setMaxHeight(0)
                .setMaxWidth(0)
                .putGear(4)
                .launch(new DownloadCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {

                        // 存入相册
                        if (media.saveToPhotoAlbum) {
                            // When saveToPhotoAlbum is set, the output file is copied to the album
                            // before the JSON is built.
                            MDImageUtil.saveImageToAlbum(file, mContext);
                        }

                        JSONObject jsonObject = new JSONObject();
                        try {
                            // The original capture file is deleted only on Q or later with
                            // targetSdk 30 or above, and only when it differs from the output
                            // file.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                if (AppInfoUtil.isTargetOverOrThirty(mContext)) {
                                    File oldFile = new File(cameraUri);
                                    if (!(cameraUri.equals(file.getAbsolutePath())) && oldFile.exists()) {
                                        oldFile.delete();
                                    }
                                }
                            }
                            jsonObject.put("code", 0);
                            jsonObject.put("msg", "压缩完成");

                            // "data" and "base64Data" are the values passed in. "originData" and
                            // "originBase64" come from the file that Luban produced.
                            jsonObject.put("data", compressFilePath);
                            jsonObject.put("base64Data", base64DataStr);
                            jsonObject.put("originData", file.getAbsolutePath());
                            jsonObject.put("originBase64", MDImageUtil.encodeImageTo64(file));

                            CallbackInfo callbackInfo = new CallbackInfo();
                            callbackInfo.callbackId = mediaResultCallbackId;
                            callbackInfo.data = jsonObject.toString();

                            excuteCallbackOnMainThread(callbackInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error result carries only code -1 and the message, with no paths.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("code", -1);
                            jsonObject.put("msg", e.getLocalizedMessage());
                            CallbackInfo callbackInfo = new CallbackInfo();
                            callbackInfo.callbackId = mediaResultCallbackId;
                            callbackInfo.data = jsonObject.toString();

                            excuteCallbackOnMainThread(callbackInfo);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 发送视频数据回调
     */
    public final void sendVideoResult(boolean needCompress, String videoFilePath,
                                 int duration, String videoFileData) {
        JSONObject resultJson = new JSONObject();
        if (needCompress) {
            try {
                if (!TextUtils.isEmpty(videoFilePath)) {
                    resultJson.put("data", videoFilePath);
                }
                // duration is written only when a path is present.
                if (!TextUtils.isEmpty(videoFilePath)) {
                    resultJson.put("duration", duration);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            excuteCallback(mediaResultCallbackId, resultJson.toString(), null);
        } else {
            excuteCallback(mediaResultCallbackId, null, "获取照片出错");
        }
    }

    public final void copyFile(File sourceFile, File targetFile) {
        // A missing or null source copies nothing and reports nothing.
        if (sourceFile != null && sourceFile.exists()) {
            FileInputStream is = null;
            FileOutputStream os = null;

            try {
                is = new FileInputStream(sourceFile);
                // The target is opened for overwrite, so an existing file at outputPath is
                // replaced by the recorder's content.
                os = new FileOutputStream(targetFile);
                //创建一个缓冲区
                byte[] temp = new byte[1024 * 4];
                //执行读写操作
                int len = -1;
                //将读到的内容赋值给len，如果len=-1，表示读完了
                while ((len = is.read(temp)) != -1) {
                    //将缓冲区里面的内容写入到硬盘
                    os.write(temp, 0, len);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (os != null) {
                        os.close();
                    }
                } catch (Exception e) {

                }

            }
        }
    }




    // ================================= mob 启动 =================================

    public final void loadWidgetResources(final String callbackId, final String appData, final WidgetParams params) {
        final MicroApplication application = MicroApplication.getInstance(((Activity) mContext).getApplication());
        String resourceDir = null;
        String appPrefx = null;
        String flag = null;
        // identifier takes precedence over alias. With neither, the call returns with no window
        // and no dialog.
        if (!TextUtils.isEmpty(params.identifier)) {
            resourceDir = application.getResourceDir(params.identifier);
            appPrefx = params.identifier;
            flag = "identifier";
        } else if (!TextUtils.isEmpty(params.alias)) {
            resourceDir = application.getResourceDir(params.alias);
            appPrefx = params.alias;
            flag = "alias";
        } else {
            return;
        }
        File widgetFile = new File(resourceDir);
        // An existing resource folder opens the micro-app at once, without checking versions or
        // the config.
        if (!widgetFile.exists()) {
            try {
                String content = MDModlueUtil.getMicAppConfigInfo(mContext);
                // With no micro-app config, the window is opened anyway.
                if (TextUtils.isEmpty(content)) {
                    openMobActivity(callbackId, appData, params);
                    return;
                }
                JSONObject appsConfig = new JSONObject(content);
                if (appsConfig.has("apps")) {
                    JSONArray apps = appsConfig.getJSONArray("apps");
                    boolean isFind = false;
                    for (int i = 0; i < apps.length(); i++) {
                        JSONObject item = apps.getJSONObject(i);
                        // Entries are matched on the same key that chose appPrefx, "identifier" or
                        // "alias".
                        if (item.optString(flag).equals(appPrefx)) {
                            isFind = true;
                            String path = item.optString("path");
                            String version = item.optString("version");
                            boolean isVerify = item.optBoolean("verify");

                            String realPath = MDModlueUtil.getRealFilePath(path,mContext);
                            // There are three sources. In module mode the zip is read from assets
                            // under widget/. In loader mode it is read from the resolved file
                            // path. In any other mode it is a local zip, optionally verified
                            // first. Each unzips into <resourceDir>/<version>.
                            if (MDConstants.PATH_MODULE) {
                                InputStream is = mContext.getAssets().open("widget" + File.separator + realPath);
                                boolean isUnzip = new DefaultZip().unzip(is, resourceDir + File.separator + version);
                                is.close();
                                if (!isUnzip) {
                                    showMissingResourceDialog((Activity) mContext);
                                    return;
                                } else {
                                    openMobActivity(callbackId, appData, params);
                                }
                            } else if (MDConstants.PATH_LOADER) {
                                //从loader路径加载
                                File zipFile = new File(realPath);
                                // In loader mode a missing zip opens nothing and shows nothing.
                                if (zipFile.exists()) {
                                    InputStream is = new FileInputStream(zipFile);
                                    boolean isUnzip = new DefaultZip().unzip(is, resourceDir + File.separator + version);
                                    is.close();
                                    if (!isUnzip) {
                                        showMissingResourceDialog((Activity) mContext);
                                        return;
                                    } else {
                                        openMobActivity(callbackId, appData, params);
                                    }
                                }
                            } else {
                                //从本地路径加载
                                File zipFile = new File(MDModlueUtil.getRealFilePath(path,mContext));
                                if (zipFile.exists()) {
                                    //先校验文件再解压
                                    if (isVerify) {
                                        String key = MDModlueUtil.getMicroAppPublicKey(mContext);
                                        String zipPath = zipFile.getAbsolutePath();
                                        UnzipResultCallback unzipResultCallback = new UnzipResultCallback(this, application, version, resourceDir + File.separator + version, path, callbackId, appData, params);
                                        application.verify(key, zipPath, unzipResultCallback);
                                    } else {
                                        //不校验直接解压
                                        application.unzipResourceFile(version, resourceDir + File.separator + version, MDModlueUtil.getRealFilePath(path,mContext), new MicroApplication.ZipListener() {
                                            @Override
                                            public void onZipResponse(UnZipResult result) {
                                                // An error code of 0 opens the window. Any other
                                                // code shows the missing-package dialog.
                                                if (result.getErrcode() == 0) {
                                                    openMobActivity(callbackId, appData, params);
                                                } else {
                                                    showMissingResourceDialog((Activity) mContext);
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                    // When no config entry matches, the window is opened without unpacking
                    // anything.
                    if (!isFind) {
                        openMobActivity(callbackId, appData, params);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Config or stream errors show the missing-package dialog instead of a callback.
                showMissingResourceDialog((Activity) mContext);
            }
            catch (IOException e) {
                e.printStackTrace();
                showMissingResourceDialog((Activity) mContext);
            }
        } else {
            openMobActivity(callbackId, appData, params);
        }
    }

    /**
     * 弹出模块资源包缺失时的弹窗
     */
    public void showMissingResourceDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("根据配置找不到相应的资源包\n请联系软件开发商");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog only closes. No callback reaches the page.
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 解压缩任务
     */
    public class UnzipTask extends AsyncTask<Void, Void, Boolean> {
        public MDMainActivity activity;
        public String zipFilePath;
        public String targetDir;
        public String callbackId;
        public String key;

        public UnzipTask(MDMainActivity activity, String zipFilePath, String targetDir, String callbackId, String key) {
            this.activity = activity;
            this.zipFilePath = zipFilePath;
            this.targetDir = targetDir;
            this.callbackId = callbackId;
            this.key = key;
        }

        @Override
        public Boolean doInBackground(Void... params) {
            // Extraction runs on the AsyncTask worker thread. onPostExecute then answers on the
            // main thread with code 0 "done" or -1 "failed".
            return ZipExtractor.extract(activity, zipFilePath, targetDir, key);
        }

        @Override
        public void onPostExecute(Boolean result) {
            int code = -1;
            String message = "解压失败";
            // A false or failed extraction keeps code -1 and the failure message.
            if (result) {
                code = 0;
                message = "解压完成";
            }
            JSONObject json = new JSONObject();
            try {
                json.put("code", code);
                json.put("msg", message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            excuteCallback(callbackId, json.toString(), null);
        }
    }

    // ================================= 广播监听 =================================



    public class AppStartReceiver extends BroadcastReceiver {


        /**
         * Only a receiver built with needUnregister true does anything. It removes its own
         * "startnew" registration before opening the micro-app, so it handles a single broadcast.
         */
        public boolean needUnregister;
        public String appId;
        public String appVersion;

        public AppStartReceiver(boolean needUnregister, String appId, String appVersion) {
            this.needUnregister = needUnregister;
            this.appId = appId;
            this.appVersion = appVersion;
        }

        @Override
        public void onReceive(Context context, Intent intent) {


            if (needUnregister) {
                LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(mContext.getApplicationContext());
                if (((MDMainActivity) mContext).broadcastReceiverMap.containsKey("com.pelronor.micro.startnew")) {
                    lbm.unregisterReceiver(((MDMainActivity) mContext).broadcastReceiverMap.get("com.pelronor.micro.startnew").getReceiver());
                    ((MDMainActivity) mContext).broadcastReceiverMap.remove("com.pelronor.micro.startnew");
                }
                // appId is passed as openMApp's JSON data argument and appVersion as its callback
                // id.
                openMApp(appId, appVersion);
            }
        }
    }

    // ================================= 回调信息 =================================


    // ================================= 图片相关 =================================

    public static class SmsPermissionListener implements PermissionUtils.OnPermissionListener {
        /**
         * The webview is held weakly, so a pending permission request does not keep it alive.
         */
        public WeakReference<MDWebview> webviewRef;
        public String callbackId;
        public SmsParam smsParam;

        public SmsPermissionListener(MDWebview webview, String callbackId, SmsParam smsParam) {
            this.webviewRef = new WeakReference<>(webview);
            this.callbackId = callbackId;
            this.smsParam = smsParam;
        }

        public final void sendSms(MDWebview webview, String callbackId, SmsParam smsParam) {

            // Each number gets the same text as one message. Empty text sends nothing, but status
            // true is still answered.
            if (!TextUtils.isEmpty(smsParam.text)) {
                //获取短信管理器
                SmsManager smsManager = SmsManager.getDefault();
                for (int i = 0; i < smsParam.numbers.size(); i++) {
                    smsManager.sendTextMessage(smsParam.numbers.get(i), null, smsParam.text, null, null);
                }
            }
            Map<String, Boolean> result = new HashMap<>();
            result.put("status", true);
            CallbackInfo callbackInfo = new CallbackInfo();
            callbackInfo.callbackId = callbackId;
            callbackInfo.data = MDGsonUtil.getInstance().toJson(result);
            webview.excuteCallback(callbackInfo);

        }

        @Override
        public void onPermissionGranted() {
            sendSms(webviewRef.get(), callbackId, smsParam);
        }

        @Override
        public void onPermissionDenied(String[] deniedPermissions) {

        }
    }

    /**
     * doInBackground prepares the image off the main thread, and onPostExecute sends the result on
     * the main thread. A code of 1 means compression has started and will send the result itself.
     */
    public class PhotoTask extends AsyncTask<CommandParams, String, CommandResult> {

        public Context context;

        public PhotoTask(Context context) {
            this.context = context;
        }

        @Override
        public CommandResult doInBackground(CommandParams... params) {
            // A null parameter gives a null result, which onPostExecute ignores.
            CommandParams commandParams = params[0];
            if (commandParams == null) {
                return null;
            }
            int code = commandParams.code;
            CommandResult commandResult = new CommandResult();
            switch (code) {
                case PHOTO_REQUEST:
                    handleTakePhoto(commandParams, commandResult);
                    break;
                case ALBUM_REQUEST:
                    handleSelectPhoto(commandParams, commandResult);
                    break;
                case 1007:
                    // Runs the stored permission callback again on the worker thread.
                    if (null != permissionCallback) {
                        permissionCallback.onPermissionGranted();
                    }
                    break;
                default:
                    break;
            }
            return commandResult;
        }

        @Override
        public void onPostExecute(CommandResult result) {
            if (result != null) {
                int code = result.code;
                switch (code) {
                    case PHOTO_REQUEST:
                        sendResult(result);
                        break;
                    case ALBUM_REQUEST:
                        sendResult(result);
                        break;
                    default:
                        break;
                }
            }
        }

        public final void handleTakePhoto(CommandParams commandParams, CommandResult commandResult) {
            File takePhotoFile = (File) commandParams.params.get("takePhotoPath");
            MDMedia mdMedia = (MDMedia) commandParams.params.get("mdMedia");
            commandResult.code = PHOTO_REQUEST;
            String savePicPath = savePhotoToCache(takePhotoFile, mdMedia);
            if (savePicPath != null) {
                // With compressMaxSize above 0 the result is marked code 1 and compression starts.
                // onPostExecute then skips it, and the compression callback answers instead.
                if (mdMedia.compressMaxSize > 0) {
                    commandResult.put("code", 1);
                    compressPhoto(takePhotoFile.getAbsolutePath(),
                            savePicPath, savePicPath, mdMedia, commandResult,
                            mdMedia.compressMaxSize, mdMedia.targetWidth, mdMedia.targetHeight);
                } else {
                    commandResult.success = true;
                    commandResult.put("code", 0);
                    commandResult.put("msg", "图片获取成功");
                    // Without compression, the original capture path and the cached copy are both
                    // reported, and the original is what goes to the album.
                    commandResult.put("originPhotoPath", takePhotoFile.getAbsolutePath());
                    commandResult.put("savePhotoPath", savePicPath);
                    if (mdMedia.saveToPhotoAlbum) {
                        MDImageUtil.saveImageToAlbum(takePhotoFile, context);
                    }
                }
            } else {
                commandResult.put("error", "操作出错,请重试");
            }
        }

        public final void handleSelectPhoto(CommandParams commandParams, CommandResult commandResult) {
            MDMedia mdMedia = (MDMedia) commandParams.params.get("mdMedia");
            commandResult.code = ALBUM_REQUEST;
            String selectPhotoPath = "";
            // On Q and later with targetSdk 30 or above, the picked URI is copied into filesDir.
            // Otherwise the resolved "picPath" string is used directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AppInfoUtil.isTargetOverOrThirty(context)) {
                selectPhotoPath = saveUriToFile((Uri) commandParams.params.get("selectedImageUri"),
                        mdMedia, context);
            } else {
                selectPhotoPath = commandParams.params.get("picPath").toString();
            }
            //如果限制了图片最大大小,就判断是不是超过了限制
            if (mdMedia.selectMaxSize > 0) {
                File selectPhotoFile = new File(selectPhotoPath);
                if (MDImageUtil.limitMaxSize(selectPhotoFile, mdMedia.selectMaxSize)) {
                    commandResult.success = true;
                    commandResult.put("code", -2);
                    commandResult.put("msg", "图片大小超过最大限制");
                    return;
                }
            }
            String savePicPath = savePhotoToCache(new File(selectPhotoPath), mdMedia);
            if (savePicPath != null) {
                if (mdMedia.compressMaxSize > 0) {
                    commandResult.put("code", 1);
                    compressPhoto(selectPhotoPath,
                            savePicPath, savePicPath, mdMedia, commandResult,
                            mdMedia.compressMaxSize, mdMedia.targetWidth, mdMedia.targetHeight);
                } else {
                    commandResult.success = true;
                    commandResult.put("code", 0);
                    commandResult.put("msg", "图片获取成功");
                    commandResult.put("originPhotoPath", selectPhotoPath);
                    commandResult.put("savePhotoPath", savePicPath);
                    if (mdMedia.saveToPhotoAlbum) {
                        MDImageUtil.saveImageToAlbum(new File(savePicPath), context);
                    }
                }
            } else {
                commandResult.put("error", "操作出错,请重试");
            }
        }

        public final void compressPhoto(final String originPath,
                                   final String orginSavePath,
                                   final String compressPath,
                                   final MDMedia mdMedia,
                                   final CommandResult commandResult, int maxSize, int targetWidth, int targetHeight) {

            // Both callers pass the same path for orginSavePath and compressPath, so Luban
            // overwrites the cached copy. The cached copy is deleted only when Luban writes
            // somewhere else.
            Luban.compress(mContext, new File(orginSavePath), new File(compressPath)).
                    setMaxSize(maxSize).
                    setMaxHeight(targetHeight).
                    setMaxWidth(targetWidth).
                    putGear(4).
                    launch(new CompressCallback() {
                        @Override
                        public void onStart() {
                            //开始压缩

                        }


                        @Override
                        public void onSuccess(File file) {
                            //压缩完成
                            if (mdMedia.saveToPhotoAlbum) {
                                MDImageUtil.saveImageToAlbum(file, context);
                            }
                            //删除缓存文件
                            File orginSaveFile = new File(orginSavePath);

                            if (!orginSavePath.equals(file.getAbsolutePath()) && orginSaveFile.exists()) {
                                orginSaveFile.delete();
                            }

                            // After compression the original path and the compressed file are
                            // reported, and sendResult is called directly from this callback.
                            commandResult.success = true;
                            commandResult.put("code", 0);
                            commandResult.put("msg", "压缩完成");
                            commandResult.put("originPhotoPath", originPath);
                            commandResult.put("savePhotoPath", file.getAbsolutePath());
                            sendResult(commandResult);
                        }

                        @Override
                        public void onError(Throwable e) {
                            //压缩失败
                            commandResult.success = false;
                            commandResult.put("code", -1);
                            commandResult.put("msg", e.getLocalizedMessage());
                            sendResult(commandResult);

                        }
                    });

        }

        public final void sendResult(CommandResult commandResult) {
            try {
                String msg = null;
                String originPhotoPath = null;
                String savePhotoPath = null;
                String error = null;

                Object codeObj = commandResult.data.get("code");
                // A missing code counts as 0. Code 1 means compression is still running, so
                // nothing is sent.
                int code = codeObj == null ? 0 : Integer.valueOf(codeObj.toString());
                if (code == 1) {
                    return;
                }
                Object msgObj = commandResult.data.get("msg");
                msg = msgObj == null ? null : msgObj.toString();

                //超过限制
                if (code == -2) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("code", code);
                        json.put("msg", msg);
                        excuteCallback(mediaResultCallbackId, json.toString(), null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return;
                }

                Object originPhotoPathObj = commandResult.data.get("originPhotoPath");
                Object savePhotoPathObj = commandResult.data.get("savePhotoPath");
                savePhotoPath = savePhotoPathObj == null ? null : savePhotoPathObj.toString();
                originPhotoPath = originPhotoPathObj == null ? null : originPhotoPathObj.toString();
                Object err = commandResult.data.get("error");

                error = err == null ? null : err.toString();

                // Everything else goes through sendImageResult, with success as needCompress, the
                // saved copy as compressFilePath and the original as cameraUri.
                sendImageResult(commandResult.success, savePhotoPath, originPhotoPath, null, error);

            } catch (Exception e) {
                MDModlueUtil.log("回调异常----" + e.getLocalizedMessage());
            }
        }

        public final String savePhotoToCache(File file, MDMedia mdMedia) {
            File cacheDir = MDFileUtil.getPhotoCompressBaseFile(context);
            String suffix = "jpg";
            // Only "jpg" stays jpg, and every other encodingType is saved as png. For example,
            // "webp" becomes png here, while saveUriToFile keeps webp.
            if (!mdMedia.encodingType.equals("jpg")) {
                suffix = "png";
            }
            File localImgFile = new File(cacheDir, getTimestamp() + "." + suffix);
            // The cached copy is named by getTimestamp and resized to targetWidth and targetHeight
            // at the given quality. Its path is returned only when MDImageUtil reports success.
            if (MDImageUtil.savePhotoImage(file, localImgFile, mdMedia.quality, mdMedia.targetWidth, mdMedia.targetHeight)) {
                return localImgFile.getPath();
            }
            return null;
        }

        public final String saveUriToFile(Uri uri, MDMedia mdMedia, Context context) {
            String filePath = null;
            File filesDir = context.getFilesDir();
            File localImgFile = new File(filesDir, getTimestamp() + "." + getImageSuffix(mdMedia.encodingType));
            // The URI is copied into filesDir under a timestamped name. A failed copy returns
            // null.
            if (MDImageUtil.saveImageFromUri(context, uri, localImgFile)) {
                filePath = localImgFile.getAbsolutePath();
            }
            return filePath;
        }

        public String getImageSuffix(String encodingType) {
            if (encodingType == null || encodingType.isEmpty()) {
                return "jpg";
            }

            String baseType = encodingType;
            // The match ignores letter case, "jpeg" becomes "jpg", and unknown types fall back to
            // "jpg". For example, "PNG" gives "png".
            switch (baseType.toLowerCase()) {
                case "jpg":
                case "jpeg":
                    return "jpg";
                case "png":
                    return "png";
                case "webp":
                    return "webp";
                default:
                    return "jpg";
            }
        }

    }
}
