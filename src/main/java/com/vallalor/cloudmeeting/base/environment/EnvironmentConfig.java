/*
 * Keeps the app's backend endpoints in public static fields and swaps them as a set by environment
 * key. The static initializer reads the key saved under "EnvironmentType" in MmkvCache, defaulting
 * to CONFIG_PRODUCT, and applies it. switchEnvironment stores a new key in currentConfig, rewrites
 * the fields through applyEnvironment and saves the key. Other code reads the fields directly, so
 * they hold whatever the last applyEnvironment call wrote, and the isXxxConfig checks compare only
 * currentConfig, not the URLs.
 */
package com.vallalor.cloudmeeting.base.environment;

import android.text.TextUtils;

import com.vallalor.cloudmeeting.base.utils.MmkvCache;

public class EnvironmentConfig {
    /**
     * These strings are what gets saved, so changing one leaves older saved values unmatched:
     * applyEnvironment then ignores them and no isXxxConfig check returns true.
     */
    public final static String CONFIG_DEV = "configDev";
    public final static String CONFIG_DEV2 = "configDev2";
    public final static String CONFIG_DEV3 = "configDev3";
    public final static String CONFIG_DEV4 = "configDev4";

    public final static String CONFIG_CK1 = "configCK1";
    public final static String CONFIG_CK2 = "configCK2";
    public final static String CONFIG_CK3 = "configCK3";
    public final static String CONFIG_CK4 = "configCK4";
    public final static String CONFIG_PRE = "configPre";
    public final static String CONFIG_PRODUCT = "configProduct";
    /**
     * applyEnvironment does nothing for this key, so the fields keep whatever values they held or
     * were assigned directly.
     */
    public final static String CONFIG_CUSTOM = "configCustom";


    /**
     * The initial values equal the CONFIG_PRODUCT set, so the fields hold production URLs until a
     * different key is applied.
     */
    public static String userServiceUrl = "https://account.confsvc.example";
    public static String portalUrl = "https://portal.confsvc.example";

    public static String webUrl = "https://web.confsvc.example";
    public static String fallbackWebUrl = "https://web.confsvc.example";

    public static String signalingUrl = "wss://signal.confsvc.example:18000/rooms/ws";
    /**
     * Contains a %s placeholder, so it is a format pattern rather than a usable URL.
     */
    public static String matchUrl = "https://portal.confsvc.example/mprc/match/%s";

    /**
     * Some environments point this at a bundled asset page and others at a remote page.
     */
    public static String h5IndexUrl = "file:///android_asset/h5resources/release/index.html";

    /**
     * Overwritten by the static initializer when a non-empty key is saved.
     */
    private static String currentConfig = CONFIG_PRODUCT;



    static {
        // Runs on the first use of the class, so the saved choice is applied before any field can
        // be read.
        loadSavedEnvironment();
    }

    public static String getUserServiceUrl(){
        return userServiceUrl;
    }

    /**
     * Overwrites all seven URL fields for a known key but leaves currentConfig and storage alone.
     * Null or empty input returns at once, and CONFIG_CUSTOM or an unknown key changes nothing.
     * Example: CONFIG_CK2 points every field at the QA hosts with dev2 paths, except matchUrl,
     * which carries the ck2 parameter.
     */
    public static void applyEnvironment(String configType) {
        if (TextUtils.isEmpty(configType)) {
            return;
        }

        switch (configType) {
            case CONFIG_DEV:
                userServiceUrl = "https://account-int.stage.confsvc.example:1443";
                portalUrl = "https://portal-int.stage.confsvc.example/dev1";
                webUrl = "https://portal-int.stage.confsvc.example/web15/dev1";
                fallbackWebUrl = "https://portal-int.stage.confsvc.example/web15/dev1";
                signalingUrl = "wss://signal-int.stage.confsvc.example:18090/rooms/ws";
                matchUrl = "https://portal-int.stage.confsvc.example/mprc/match/%s?p=dev1";
                h5IndexUrl = "https://portal-int.stage.confsvc.example/roomsctrl_app/dev1/";
                break;
            case CONFIG_DEV2:
                userServiceUrl = "https://account-int.stage.confsvc.example:2443";
                portalUrl = "https://portal-int.stage.confsvc.example/dev2";
                webUrl = "https://portal-int.stage.confsvc.example/web15/dev2";
                fallbackWebUrl = "https://portal-int.stage.confsvc.example/web15/dev2";
                signalingUrl = "wss://signal-int.stage.confsvc.example:18090/rooms/ws";
                matchUrl = "https://portal-int.stage.confsvc.example/mprc/match/%s?p=dev2";
                h5IndexUrl = "https://portal-int.stage.confsvc.example/roomsctrl_app/dev2/";
                break;
            case CONFIG_DEV3:
                userServiceUrl = "https://account-int.stage.confsvc.example:3443";
                portalUrl = "https://portal-int.stage.confsvc.example/dev3";
                webUrl = "https://portal-int.stage.confsvc.example/web15/dev3";
                fallbackWebUrl = "https://portal-int.stage.confsvc.example/web15/dev3";
                signalingUrl = "wss://signal-int.stage.confsvc.example:18090/rooms/ws";
                matchUrl = "https://portal-int.stage.confsvc.example/mprc/match/%s?p=dev3";
                h5IndexUrl = "https://portal-int.stage.confsvc.example/roomsctrl_app/dev3/";
                break;
            case CONFIG_DEV4:
                userServiceUrl = "https://account-int.stage.confsvc.example:4443";
                portalUrl = "https://portal-int.stage.confsvc.example/dev4";
                webUrl = "https://portal-int.stage.confsvc.example/web15/dev4";
                fallbackWebUrl = "https://portal-int.stage.confsvc.example/web15/dev4";
                signalingUrl = "wss://signal-int.stage.confsvc.example:18090/rooms/ws";
                matchUrl = "https://portal-int.stage.confsvc.example/mprc/match/%s?p=dev4";
                h5IndexUrl = "https://portal-int.stage.confsvc.example/roomsctrl_app/dev4/";
                break;
            case CONFIG_CK1:
                userServiceUrl = "https://account-qa.stage.confsvc.example:1443";
                portalUrl = "https://portal-qa.stage.confsvc.example/dev1";
                webUrl = "https://portal-qa.stage.confsvc.example/web15/dev1";
                fallbackWebUrl = "https://portal-qa.stage.confsvc.example/web15/dev1";
                signalingUrl = "wss://signal-qa.stage.confsvc.example:18090/rooms/ws";
                matchUrl = "https://portal-qa.stage.confsvc.example/mprc/match/%s?p=ck1";
                h5IndexUrl = "https://portal-qa.stage.confsvc.example/roomsctrl_app/dev1/";
                break;
            case CONFIG_CK2:
                userServiceUrl = "https://account-qa.stage.confsvc.example:2443";
                portalUrl = "https://portal-qa.stage.confsvc.example/dev2";
                webUrl = "https://portal-qa.stage.confsvc.example/web15/dev2";
                fallbackWebUrl = "https://portal-qa.stage.confsvc.example/web15/dev2";
                signalingUrl = "wss://signal-qa.stage.confsvc.example:18090/rooms/ws";
                matchUrl = "https://portal-qa.stage.confsvc.example/mprc/match/%s?p=ck2";
                h5IndexUrl = "https://portal-qa.stage.confsvc.example/roomsctrl_app/dev2/";
                break;
            case CONFIG_CK3:
                userServiceUrl = "https://account-qa.stage.confsvc.example:3443";
                portalUrl = "https://portal-qa.stage.confsvc.example/dev3";
                webUrl = "https://portal-qa.stage.confsvc.example/web15/dev3";
                fallbackWebUrl = "https://portal-qa.stage.confsvc.example/web15/dev3";
                signalingUrl = "wss://signal-qa.stage.confsvc.example:18090/rooms/ws";
                matchUrl = "https://portal-qa.stage.confsvc.example/mprc/match/%s?p=ck3";
                h5IndexUrl = "https://portal-qa.stage.confsvc.example/roomsctrl_app/dev3/";
                break;
            case CONFIG_CK4:
                userServiceUrl = "https://account-qa.stage.confsvc.example:4443";
                portalUrl = "https://portal-qa.stage.confsvc.example/dev4";
                webUrl = "https://portal-qa.stage.confsvc.example/web15/dev4";
                fallbackWebUrl = "https://portal-qa.stage.confsvc.example/web15/dev4";
                signalingUrl = "wss://signal-qa.stage.confsvc.example:18090/rooms/ws";
                matchUrl = "https://portal-qa.stage.confsvc.example/mprc/match/%s?p=ck4";
                h5IndexUrl = "file:///android_asset/h5resources/ck4/index.html";
                break;
            case CONFIG_PRE:
                userServiceUrl = "https://account.stage.confsvc.example";
                portalUrl = "https://portal.stage.confsvc.example";
                webUrl = "https://portal.stage.confsvc.example/web15";
                fallbackWebUrl = "https://portal.stage.confsvc.example/web15";
                signalingUrl = "wss://signal.stage.confsvc.example:18000/rooms/ws";
                matchUrl = "https://portal.stage.confsvc.example/mprc/match/%s";
                h5IndexUrl = "file:///android_asset/h5resources/pre/index.html";
                break;
            case CONFIG_PRODUCT:
                userServiceUrl = "https://account.confsvc.example";
                portalUrl = "https://portal.confsvc.example";
                webUrl = "https://web.confsvc.example";
                fallbackWebUrl = "https://web.confsvc.example";
                signalingUrl = "wss://signal.confsvc.example:18000/rooms/ws";
                matchUrl = "https://portal.confsvc.example/mprc/match/%s";
                h5IndexUrl = "file:///android_asset/h5resources/release/index.html";
                break;
            case CONFIG_CUSTOM:
                break;
            default:
                break;
        }
    }

    public static String getCurrentConfig() {
        return currentConfig;
    }

    /**
     * Sets the key first and saves it last, with no check on the value. Trace:
     * switchEnvironment(CONFIG_PRE) makes isPreConfig true, loads the stage URL set and saves
     * "configPre". An empty string is also saved, but applyEnvironment skips it, and on the next
     * start loadSavedEnvironment ignores it, so production defaults apply.
     */
    public static void switchEnvironment(String configType) {
        currentConfig = configType;
        applyEnvironment(configType);
        MmkvCache.getInstance().putString("EnvironmentType",configType);
    }

    private static void loadSavedEnvironment() {
        // CONFIG_PRODUCT is used when nothing has been saved yet.
        String savedConfig = MmkvCache.getInstance().getString("EnvironmentType", CONFIG_PRODUCT);
        // An empty saved value keeps the CONFIG_PRODUCT key and the initial field values.
        if (!TextUtils.isEmpty(savedConfig)) {
            currentConfig = savedConfig;
            applyEnvironment(currentConfig);
        }
    }

    /**
     * Changes only the key: the URL fields and the saved value stay as they were, and a null key
     * would make every isXxxConfig call throw NullPointerException.
     */
    public static void setCurrentConfig(String currentConfig) {
        EnvironmentConfig.currentConfig = currentConfig;
    }

    /**
     * Exact, case-sensitive match on the key; since the constants are distinct, at most one
     * isXxxConfig check is true at a time.
     */
    public static boolean isCk1Config(){
       return  currentConfig.equals(CONFIG_CK1);
    }

    public static boolean isCk2Config(){
        return  currentConfig.equals(CONFIG_CK2);
    }

    public static boolean isCk3Config(){
        return  currentConfig.equals(CONFIG_CK3);
    }

    public static boolean isCk4Config(){
        return  currentConfig.equals(CONFIG_CK4);
    }


    public static boolean isDev3Config(){
        return  currentConfig.equals(CONFIG_DEV3);
    }

    public static boolean isDev4Config(){
        return  currentConfig.equals(CONFIG_DEV4);
    }

    /**
     * True only for CONFIG_DEV; CONFIG_DEV2 to CONFIG_DEV4 have their own checks.
     */
    public static boolean isDevConfig(){
       return  currentConfig.equals(CONFIG_DEV);
    }

    public static boolean isDev2Config(){
        return  currentConfig.equals(CONFIG_DEV2);
    }

    public static boolean isPreConfig(){
        return  currentConfig.equals(CONFIG_PRE);
    }

    /**
     * True on a fresh install, since CONFIG_PRODUCT is both the field default and the fallback for
     * a missing saved key.
     */
    public static boolean isProductConfig(){
        return  currentConfig.equals(CONFIG_PRODUCT);
    }
}
