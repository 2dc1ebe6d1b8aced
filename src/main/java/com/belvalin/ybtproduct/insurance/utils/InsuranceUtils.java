/*
 * Keeps two PersonInfoEntity records per logged-in user as JSON strings in shared preferences: the
 * selected person and the user's own ("self") record. Each key is a prefix plus
 * LoginModel.getUserId(), so accounts on the same device do not read each other's entries. The
 * save methods ignore a null entity and swallow encoding errors. The get methods return null when
 * nothing is stored or the string does not decode.
 */
package com.belvalin.ybtproduct.insurance.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvalin.ybtproduct.base.utils.JsonUtil;
import com.belvalin.ybtproduct.core.helper.AppGlobalHelper;
import com.belvalin.ybtproduct.function.account.LoginModel;
import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;

import java.io.IOException;

public class InsuranceUtils {

    /**
     * The full key is this prefix plus the user id; for example, user id "42" gives
     * "pref_selected_insurance_42".
     */
    private static final String PREF_SELECTED_INSURANCE = "pref_selected_insurance_";
    private static final String PREF_SELF_INSURANCE = "pref_self_person_";

    /**
     * 保存选中缴纳险种的人的信息
     *
     * @param entity
     */
    public static void saveInsurance(Context context, PersonInfoEntity entity) {
        if (entity == null) return;
        try {
            AppGlobalHelper.setSharePref(context,
                    PREF_SELECTED_INSURANCE + LoginModel.getUserId(),
                    JsonUtil.encode(entity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取选中缴纳险种的人的信息
     *
     * @param context
     * @return
     */
    public static PersonInfoEntity getInsurance(Context context) {
        try {
            String str = AppGlobalHelper.getSharePrefStr(context, PREF_SELECTED_INSURANCE + LoginModel.getUserId());
            if (str == null) return null;
            return JsonUtil.decode(str, PersonInfoEntity.class);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * This checks only that a string is stored. It does not check that the string decodes, so
     * getInsurance can still return null after this returns true.
     */
    public static boolean hasSelectedInsurance(Context context) {
        return AppGlobalHelper.getSharePrefStr(context, PREF_SELECTED_INSURANCE + LoginModel.getUserId()) != null;
    }

    public static void saveSelf(Context context, PersonInfoEntity entity) {
        if (entity == null) return;
        try {
            AppGlobalHelper.setSharePref(context,
                    PREF_SELF_INSURANCE + LoginModel.getUserId(),
                    JsonUtil.encode(entity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static PersonInfoEntity getSelf(Context context) {
        try {
            String str = AppGlobalHelper.getSharePrefStr(context, PREF_SELF_INSURANCE + LoginModel.getUserId());
            if (str == null) return null;
            return JsonUtil.decode(str, PersonInfoEntity.class);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void clearInsuranceCache(Context context) {
        // Only the selected-person key is removed, and the self entry stays. The removal goes
        // through the preferences file named here. commit() writes synchronously before the method
        // returns.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.neusoft.si.base.gloabl",
                Context.MODE_PRIVATE);
        sharedPreferences.edit().remove(PREF_SELECTED_INSURANCE + LoginModel.getUserId()).commit();
    }
}
