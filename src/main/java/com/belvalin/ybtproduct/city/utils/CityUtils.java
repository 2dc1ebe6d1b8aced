/*
 * Persists region choices under fixed shared-preference keys through AppGlobalHelper. It stores
 * three things: the current city as a code/name pair, a temporary switched city as a separate
 * pair, and the full area list as a JSON string. Writing the temporary pair never touches the
 * current-city keys, and clearTempCity removes only the temporary pair. Reading the list turns any
 * decode error into null, which callers treat the same as an empty cache.
 */
package com.belvalin.ybtproduct.city.utils;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.belvalin.ybtproduct.base.utils.JsonUtil;
import com.belvalin.ybtproduct.city.data.AreaEntity;
import com.belvalin.ybtproduct.core.helper.AppGlobalHelper;

import java.io.IOException;
import java.util.List;

/**
 * 城市操作工具类
 */
public class CityUtils {

    // 存储当前城市ID
    private static final String CITY_ID = "gopay_region_id";

    // 存储当前城市名称
    private static final String CITY_NAME = "gopay_region_name";

    // 存储当前城市列表
    private static final String CITY_LIST = "gopay_region_list";

    // 临时存储切换的城市ID和名称
    private static final String TEMP_CITY_ID = "temp_region_id";
    private static final String TEMP_CITY_NAME = "temp_region_name";

    /**
     * 存储城市信息
     */
    public static void saveCity(Context context, AreaEntity areaEntity) {
        // The entity's code is stored under the ID key, so getCityId returns that code. The two
        // values are written as two separate calls.
        AppGlobalHelper.setSharePref(context, CITY_ID, areaEntity.getCode());
        AppGlobalHelper.setSharePref(context, CITY_NAME, areaEntity.getName());
    }

    /**
     * 获取城市名称
     */
    public static String getCityName(Context context) {
        return AppGlobalHelper.getSharePrefStr(context, CITY_NAME);
    }

    /**
     * 获取城市ID
     */
    public static String getCityId(Context context) {
        return AppGlobalHelper.getSharePrefStr(context, CITY_ID);
    }

    /**
     * 存储城市列表
     */
    public static void saveCityList(Context context, List<AreaEntity> areaEntities) {
        try {
            // If encoding throws, nothing is written and the error is ignored. The previously
            // cached list, or none, stays in place.
            AppGlobalHelper.setSharePref(context, CITY_LIST, JsonUtil.encode(areaEntities));
        } catch (Exception e) {
        }
    }

    /**
     * 获取城市列表
     */
    public static List<AreaEntity> getCityList(Context context) {
        try {
            String data = AppGlobalHelper.getSharePrefStr(context, CITY_LIST);
            // A missing stored string yields null, which tells CityListAgent to fetch the list
            // from the network.
            if (data == null) {
                return null;
            }
            // The anonymous TypeReference subclass keeps the generic element type, so entries
            // decode as AreaEntity objects.
            return JsonUtil.decode(data, new TypeReference<List<AreaEntity>>() {
            });
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception from reading or decoding ends here, so a corrupt cache looks the same as
        // an absent one.
        return null;
    }

    /**
     * 暂时存储切换的城市
     */
    public static void saveTempCity(Context context, AreaEntity areaEntity) {
        AppGlobalHelper.setSharePref(context, TEMP_CITY_ID, areaEntity.getCode());
        AppGlobalHelper.setSharePref(context, TEMP_CITY_NAME, areaEntity.getName());
    }

    /**
     * 获取暂时存储的切换的城市
     */
    public static AreaEntity getTempCity(Context context) {
        String id = AppGlobalHelper.getSharePrefStr(context, TEMP_CITY_ID);
        String name = AppGlobalHelper.getSharePrefStr(context, TEMP_CITY_NAME);
        // Both halves of the pair must be present. If only the ID or only the name is stored, the
        // result is null.
        if (id == null || name == null) {
            return null;
        }
        // The rebuilt entity carries only a code and a name. Any other AreaEntity fields keep
        // their defaults.
        AreaEntity areaEntity = new AreaEntity();
        areaEntity.setCode(id);
        areaEntity.setName(name);
        return areaEntity;
    }

    /**
     * 清除暂时存储的切换的城市
     */
    public static void clearTempCity(Context context) {
        // Both keys of the pair are removed together, matching the way saveTempCity writes them
        // together.
        AppGlobalHelper.clearSharePref(context, TEMP_CITY_ID);
        AppGlobalHelper.clearSharePref(context, TEMP_CITY_NAME);
    }
}
