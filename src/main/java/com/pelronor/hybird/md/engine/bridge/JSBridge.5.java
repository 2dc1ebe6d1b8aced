package com.pelronor.hybird.md.engine.bridge;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.webkit.CookieManager;
import android.widget.DatePicker;
import android.widget.TimePicker;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.pelronor.SharedPrefsStore;
import com.pelronor.WinCloseListener;
import com.pelronor.AppStorage;
import com.pelronor.hybird.md.engine.context.MDApplication;
import com.pelronor.hybird.md.engine.db.SqliteDBControl;
import com.pelronor.hybird.md.engine.entity.CallbackInfo;
import com.pelronor.hybird.md.engine.entity.ExecuteSqlReq;
import com.pelronor.hybird.md.engine.entity.ExecuteSqlRes;
import com.pelronor.hybird.md.engine.entity.UIAlertParam;
import com.pelronor.hybird.md.engine.entity.UIDatePickerParam;
import com.pelronor.hybird.md.engine.entity.UIPromptParam;
import com.pelronor.hybird.md.engine.entity.WindowParam;
import com.pelronor.hybird.md.engine.ui.mob.MobActivity;
import com.pelronor.hybird.md.engine.util.MDBuildConfigUtil;
import com.pelronor.hybird.md.engine.util.MDConstants;
import com.pelronor.hybird.md.engine.util.MDGsonUtil;
import com.pelronor.hybird.md.engine.util.MDImageUtil;
import com.pelronor.hybird.md.engine.util.MDJsonUtil;
import com.pelronor.hybird.md.engine.util.MDModlueUtil;
import com.pelronor.hybird.md.engine.util.MDTextUtil;
import com.pelronor.hybird.md.engine.util.MDWebPathUtil;
import com.pelronor.hybird.md.engine.util.PermissionUtils;
import com.pelronor.AppLauncher;
import com.pelronor.PermissionTypeMapper;
import com.pelronor.Logger;
import com.pelronor.CommonAlertDialog;
import com.pelronor.ProgressDialogFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge extends MDModule implements INativieMethod {
    public Uri fileUri;
    public IPermission pendingPermission;
    public double doubleValue;
    public String deviceId;
    public String pendingCallbackId;
    public int counter = 0;
    public List<File> fileList = new ArrayList<>();
    public AtomicReference<String> textReference = new AtomicReference<>();
    public SqliteDBControl dbControl;

    public void openPicker(final String params, final String callbackId) {

        UIDatePickerParam pickerParam = null;
        if (!MDTextUtil.isEmpty(params)) {
            pickerParam = MDGsonUtil.getInstance().fromJson(params, UIDatePickerParam.class);
        }
        final Map values = new HashMap<String, String>();
        ProgressDialogFactory.showDateTimePicker(pickerParam, mContext, new DatePickerDialog.OnDateSetListener() {


            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                values.put("year", year);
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
        String realPath = resolveFilePath(callbackId, path);
        if (realPath == null) {
            excuteCallback(callbackId, null, "文件不存在 ");
        } else {
            openVideoFile(realPath);
        }

    }

    public void openWin(String data, String callbackId) {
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

        if (MDTextUtil.isEmpty(param.name) || MDTextUtil.isEmpty(param.url)) {
            // win 的 name 和 url 不能为空
            Logger.log("", 2, "name或者url为空", 0);
            return;
        }
        if (param.name.equals("root")) {
            Logger.log("", 2, "window名字不能为root", 0);
            return;
        }
        MDConstants.orientationMap.put(param.name, MDConstants.orientationMap.get("appOrientation"));

        if (param.pageParam != null) {
            param.mdpageParams = param.pageParam.toString();
        }
        param.realUrl = MDWebPathUtil.getUrlNativePath(mContext, param.url, mdWebview.getUrl());
        if (jsonObject != null) {
            if (jsonObject.has("bounces")) {
                param.windowBounces = param.bounces;
            }
        }
        setWinCloseListener(new WinCloseListener() {
            @Override
            public void onWindowClosed(String name, String winParams) {
                if (name.equals(param.name)) {
                    handleCallback(buildResponse(0, "上级页面返回参数", winParams), callbackId);
                }
            }
        });
        mdWebview.getWindow_2().openWindow(param);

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
        Activity topActivity2 = MDApplication.getStack().getTopActivity();
        final CommonAlertDialog dialog = new CommonAlertDialog(topActivity2);

        String posBtnTitle = "确定";
        List<String> btns = alertParam.buttons;
        if (btns != null) {
            if (btns.size() == 1) {
                posBtnTitle = btns.get(0);
            }

        }
        String msg = null;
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


        Object isHilightD = MDBuildConfigUtil.getBuildConfigValue(mContext, "isHighLightPos");
        boolean isHilight = isHilightD != null ? (boolean) isHilightD : true;

        dialog.withTitle(alertParam.title).withSingleButton(true).withCancelable(alertParam.cancelAble)
                .withHighlightedPositive(isHilight).withPositiveText(posBtnTitle).withMessage(msg)
                .withListener(new CommonAlertDialog.OnButtonClickListener() {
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


        mdWebview.getWindow_2().prompt(alertParam, MDApplication.getInstance().getStack().getTopActivity(),
                new ProgressDialogFactory.ConfirmCallback() {
                    @Override
                    public void onButtonClick(int index) {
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
        if (mContext instanceof MobActivity) {
            return;
        }
        AppLauncher.restartApp(mContext);
    }

    public void removeAllCookie(String param, String callbackId) {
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
        mdWebview.removeEvent(name);
    }

    public void removeLaunchView(String params, String callbackId) {
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("com.pelronor.manualclose"));
    }

    public void removePrefs(String params, String callbackId) {
        if (MDTextUtil.isEmpty(params)) {
            //清空
            AppStorage.getInstance(mContext).clear(mContext);
        } else {

            HashMap<String, String> params_ = MDJsonUtil.jsonToMap(params);
            if (params_.size() == 0) {
                AppStorage.getInstance(mContext).clear(mContext);
            } else {
                AppStorage.getInstance(mContext).remove(mContext, params_.get("key"));
            }
        }
    }

    public void removemPrefs(String params, String callbackId) {
        if (MDTextUtil.isEmpty(params)) {
            //清空
            SharedPrefsStore.getInstance(mContext).clear(mContext, true);
        } else {

            HashMap<String, String> params_ = MDJsonUtil.jsonToMap(params);
            if (params_.size() == 0) {
                SharedPrefsStore.getInstance(mContext).clear(mContext, true);
            } else {
                SharedPrefsStore.getInstance(mContext).remove(mContext, params_.get("key"), true);
            }
        }
    }

    public void requestGrantAndroidData(String param, String callbackId) {
        JSONObject reslut = new JSONObject();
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
            Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3AAndroid%2Fdata");
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                    Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            startActivityForResult(intent, 1006);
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
            if (jsonArray == null || jsonArray.length() == 0) {
                // 直接使用传入的权限列表
                JSONArray jsonArray1 = jsonObject.optJSONArray("permissList");
                permissList = new String[jsonArray1.length()];
                for (int i = 0; i < jsonArray1.length(); i++) {
                    if (jsonArray1.get(i) instanceof String) {
                        permissList[i] = (String) jsonArray1.get(i);
                    }
                }
            } else {
                List<String> permissionList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String type = jsonArray.getString(i);
                    String[] permiss = PermissionTypeMapper.getInstance().getPermissions(type, mContext);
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
                        JSONArray jsonArray1 = new JSONArray();
                        for (int i = 0; i < permission.length; i++) {
                            jsonArray1.put(permission[i]);
                        }
                        reslut.put("status", false);
                        reslut.put("permissList", jsonArray1);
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
        requestStoragePermission(new IPermission() {
            @Override
            public void onPermissionGranted() {
                String filePath = resolveFilePath(callbackId, arg);
                if (filePath == null) {
                    return;
                }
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
            String path_ = MDModlueUtil.getRealFilePath(path, mContext);

            if (!TextUtils.isEmpty(imageData)) {
                setPermiss(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new SaveImagePermissionListener(this,imageData,path_,suffix,callbackId,qb));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void saveSplash(String params, String callbackId) {
        requestStoragePermission(new SplashDownloadPermissionAction(this,params,callbackId));
    }

    public String selectSql(String data, String callbackId) {
        ExecuteSqlReq excuteSqlReq = MDJsonUtil.fromJson(data, ExecuteSqlReq.class);
        ExecuteSqlRes executeSqlRes = new ExecuteSqlRes();
        try {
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
}
