package com.pelronor.hybird.module.baidumap.methods;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.pelronor.hybird.md.engine.entity.CallbackInfo;
import com.pelronor.hybird.md.engine.util.MDTextUtil;
import com.pelronor.hybird.module.baidumap.MdModuleParams;
import com.pelronor.hybird.module.baidumap.location.LocationInterface;
import com.pelronor.hybird.module.baidumap.location.LocationUtil;
import com.pelronor.hybird.module.mdyhModule.JNIUtils;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps LocationUtil for one module call. It gathers up to continueTimes fixes, reports to the
 * webview once that many are stored, and builds an encrypted report with a risk code.
 */
public class MapLocation implements LocationInterface {
    private LocationUtil mLocationUtil;

    private String lonlat;
    private String encryptLocContent;
    private int probability; //风险值
    private JSONArray lonArr;  //坐标数据
    private Set<String> lonSet; //去重坐标集合
    private int lonArrlength = 0; //坐标数据长度
    private BDLocation mCurrentLocation;
    private String YHTPATH = ""; //期望想要访问的应用目录
    private MdModuleParams moduleParams;
    private Context mContext;

    public MapLocation(MdModuleParams params, Context context) {
        this.mContext = context;
        initParams(params);
        mLocationUtil = new LocationUtil(context, this);
    }

    private void initParams(MdModuleParams moduleParams) {
        this.moduleParams = moduleParams;
        lonArr = new JSONArray();
        lonSet = new HashSet<>();
        // Expected files directory. getEncryptloc compares it with getFilesDir() and sets code 2
        // when they differ.
        YHTPATH = "/data/user/0/" + mContext.getPackageName() +"/files";
        if (moduleParams != null) {
            if (!MDTextUtil.isEmpty(moduleParams.params)) {
                try {
                    // Number of fixes to collect before the success callback fires. It stays 0
                    // when params are empty or not JSON, and then lonArr never grows.
                    lonArrlength = new JSONObject(moduleParams.params).optInt("continueTimes");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public void startLocation() {
        mLocationUtil.startLocation();
    }

    public void stopLocation() {
        mLocationUtil.stopLocation();
    }

    public void getLocation(MdModuleParams moduleParams) {
        callBack(mCurrentLocation, moduleParams);
    }

    @Override
    public void onReceive(BDLocation bdLocation) {
        mCurrentLocation = bdLocation;
        // Kept so getEncryptloc can report the risk value of the latest fix.
        probability = bdLocation.getMockGpsProbability();
        callBack(bdLocation, moduleParams);
        try {
            // Stopping comes after the callback so the final fix is still reported.
            if (isStopLocation()) {
                mLocationUtil.stopLocation();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private boolean isStopLocation() throws JSONException {
        // autoStop defaults to true. Stopping happens only once exactly continueTimes fixes are
        // stored. This throws if params are not JSON, and onReceive catches it.
        return (new JSONObject(moduleParams.params).optBoolean("autoStop", true) && lonArr.length() == lonArrlength);
    }

    private JSONObject getLonlatData() {
        double lon;
        double lat;
        Random rand = new Random();
        int randint = rand.nextInt(262);
        String jsonArrayString = null;
        try {
            if (MDTextUtil.isEmpty(jsonArrayString)) {
                return null;
            }
            JSONArray jsonArray = new JSONArray(jsonArrayString);
            // 获取数组的长度
            int length = jsonArray.length() - 1;
            if (length > 0) {
                // 创建Random对象
                Random random = new Random();
                // 生成数组的随机索引，范围在0到length-1之间
                int lonIndex = random.nextInt(length);
                int latIndex = random.nextInt(length);
                // 使用随机索引获取数组中的随机元素
                lon = jsonArray.getJSONObject(lonIndex).getDouble("lon");
                lat = jsonArray.getJSONObject(latIndex).getDouble("lat");

                JSONObject lonlatJsonObj = new JSONObject();
                lonlatJsonObj.put("lon", lon);
                lonlatJsonObj.put("lat", lat);
                return lonlatJsonObj;
            }else {
                System.out.println("The JSON array is empty.");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Success results are delivered only when the stored count reaches continueTimes. Failures and
     * a null location are delivered at once.
     */
    private void callBack(BDLocation location, MdModuleParams moduleParams) {
        JSONObject dataJsonObj = new JSONObject();
        JSONObject errorJsonObj = new JSONObject();
        CallbackInfo info = new CallbackInfo();
        info.callbackId = moduleParams.callbackId;
        try {
            if (location != null) {
                if (location.getLocType() == BDLocation.TypeGpsLocation ||
                        location.getLocType() == BDLocation.TypeNetWorkLocation ||
                        location.getLocType() == BDLocation.TypeOffLineLocation ||
                        location.getLocType() == BDLocation.TypeCacheLocation) {
                    Double longitude = 0.0;
                    Double latitude = 0.0;

                    JSONObject lonlatJsonObj = getLonlatData();
                    if(lonlatJsonObj != null ){
                        longitude = lonlatJsonObj.optDouble("lon");
                        latitude = getLonlatData().optDouble("lat");
                    }
                    if (longitude == 0) {
                        longitude = location.getLongitude();
                    }
                    if (latitude == 0) {
                        latitude = location.getLatitude();
                    }
                    dataJsonObj.put("lon", longitude);
                    dataJsonObj.put("lat", latitude);

                    lonlat = longitude + "," + latitude;
                    encryptLocContent = "lon=" + longitude + "&lat=" + latitude;
                    // Only the first continueTimes fixes are stored, while later fixes still
                    // update lonlat and encryptLocContent.
                    if (lonArr != null && lonArr.length() < lonArrlength) {
                        lonArr.put(lonlat);

                        // The set holds distinct fixes. A size of 1 means every stored fix was
                        // identical, which getEncryptloc flags as code 3.
                        lonSet.add(lonlat);
                    }
                    dataJsonObj.put("status", true);
                    dataJsonObj.put("timestamp", location.getTimeStamp());
                    dataJsonObj.put("locationType", getLocType(location));
                    dataJsonObj.put("probability", location.getMockGpsProbability());
                    info.data = dataJsonObj.toString();
                    // With continueTimes 3, the first two fixes return nothing and the third fires
                    // the callback. Every later fix fires it again, since the length stays at 3.
                    if (lonArr.length() == lonArrlength) {
                        moduleParams.mdWebview.excuteCallback(info);
                    }
                } else {
                    dataJsonObj.put("status", false);
                    errorJsonObj.put("code", location.getLocType());
                    info.data = dataJsonObj.toString();
                    info.error = errorJsonObj.toString();
                    moduleParams.mdWebview.excuteCallback(info);
                }

            } else {
                dataJsonObj.put("status", false);
                // A null location, such as getLocation before any fix, reports msg -1.
                errorJsonObj.put("msg", -1);
                info.data = dataJsonObj.toString();
                info.error = errorJsonObj.toString();
                moduleParams.mdWebview.excuteCallback(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getEncryptloc(MdModuleParams moduleParams) {
        JSONObject dataJsonObj = new JSONObject();
        CallbackInfo info = new CallbackInfo();
        info.callbackId = moduleParams.callbackId;
        try {
            // lonlat is set only by a successful fix in callBack.
            if (MDTextUtil.isEmpty(lonlat)) {
                dataJsonObj.put("status", false);
                dataJsonObj.put("msg", "请先调用定位功能");
            } else {

                JSONObject lonArrlengthJsonObj = new JSONObject();
                int Nocode = 0;
                String reson = "";
                String nowpath = mContext.getFilesDir().getPath();

                if (lonArr != null && lonArr.length() > 0) {
                    lonArrlengthJsonObj.put("lonArr", lonArr);
                }
                // Checks run in priority order and only the first match sets the code, with 0 when
                // none match. For example, probability 0, the same path and three fixes all
                // "116.4,39.9" give code 3.
                if (probability > 0) {
                    Nocode = 1;
                    reson = "风险值异常";
                } else if (!YHTPATH.equals(nowpath)){
                    Nocode = 2;
                    // A path mismatch forces the reported probability to 1.
                    probability = 1;
                    reson = "应用地址异常:" + nowpath;
                } else if (lonSet != null && lonSet.size() == 1) {
                    Nocode = 3;
                    probability = 0;
                    reson = "坐标异常:" + lonArrlengthJsonObj.toString();
                }
                // This appends to the field itself, so each call adds another probability, code
                // and reason set onto the content.
                encryptLocContent = encryptLocContent + "&probability=" + probability;
                encryptLocContent = encryptLocContent + "&code=" + Nocode;
                encryptLocContent = encryptLocContent + "&reason=" + reson;

                String encryptloc = JNIUtils.encryptString(lonlat);
                // The local shadows the field, and the field keeps the plain text.
                String encryptLocContent = JNIUtils.encryptString(this.encryptLocContent);

                dataJsonObj.put("status", true);
                dataJsonObj.put("encryptloc", encryptloc.trim());
                dataJsonObj.put("probability", probability);
                dataJsonObj.put("encryptLocContent", encryptLocContent);
            }
            info.data = dataJsonObj.toString();
            moduleParams.mdWebview.excuteCallback(info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /***
     * 将定位类型转换为名称，其余类型均视为网络定位
     */
    private String getLocType(BDLocation location) {
        if (location.getLocType() == BDLocation.TypeGpsLocation) {
            return "GPS";
        } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
            return "OffLine";
        } else if (location.getLocType() == BDLocation.TypeCacheLocation) {
            return "Cache";
        }
        return "NetWork";
    }

    public void onDestory(){
        mLocationUtil.onDestory();
    }
}
