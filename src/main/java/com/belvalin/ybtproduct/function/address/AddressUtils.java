package com.belvalin.ybtproduct.function.address;

import android.content.Context;

import com.belvalin.ybtproduct.core.helper.AppGlobalHelper;

/**
 * The cached delivery addresses of the user.
 */
public class AddressUtils {

    public static final String PREF_ADDRESS_LIST = "pref_address_list";
    public static final String PREF_ADDRESS_DEFAULT = "pref_address_default";

    public static void clearAddressCache(Context context) {
        AppGlobalHelper.clearSharePref(context, PREF_ADDRESS_LIST);
        AppGlobalHelper.clearSharePref(context, PREF_ADDRESS_DEFAULT);
    }
}
