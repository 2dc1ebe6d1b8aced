/*
 * Persists the chosen UI language tag in private SharedPreferences and applies it as a Locale.
 * switchLanguage only saves the tag. attachBaseContext returns a new context configured with the
 * saved locale, while updateApplicationLocale rewrites the given context's Resources in place.
 * Every path maps the tag through supportLanguage and falls back to zh-HK for anything not found
 * there; the LocaleList calls need API level 24.
 */
package com.jess.arms.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.util.Log;

import java.util.HashMap;
import java.util.Locale;

/**
 * ================================================
 * 语言切换
 * <p>
 */
public class LanguageUtil {
    private static final String TAG = "LanguageUtil";

    private static final String LanguageSP = "language_sp";
    private static final String LanguageKey = "language_key";

    /**
     * Keys are Language values matched case-sensitively; for example zh-CN maps to
     * Locale.SIMPLIFIED_CHINESE.
     */
    private static HashMap<String, Locale> supportLanguage = new HashMap<String, Locale>(4) {
        {
            put(Language.ZH_CN.value, Locale.SIMPLIFIED_CHINESE);
            put(Language.ZH_HK.value, Locale.forLanguageTag("zh-HK"));
        }
    };

    private static void saveLanguageSP(Context context, String language) {
        SharedPreferences sp = context.getSharedPreferences(LanguageSP, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(LanguageKey, language);
        // commit writes synchronously, so the value is readable as soon as this returns; its
        // boolean result is ignored.
        edit.commit();
    }

    public static String getLanguageSP(Context context) {
        SharedPreferences sp = context.getSharedPreferences(LanguageSP, Context.MODE_PRIVATE);
        return sp.getString(LanguageKey, "");
    }

    public static boolean isZhHK(Context context) {
        String languageLocale = getLanguageSP(context);
        // No saved choice counts as zh-HK, matching the fallback locale; any other saved tag, such
        // as zh-CN, returns false.
        if (languageLocale != null && !languageLocale.isEmpty()) {
            return languageLocale.equals(Language.ZH_HK.value);
        }
        return true;
    }

    public static Context attachBaseContext(Context context) {
        String languageLocal = getLanguageSP(context);
        return createConfigurationContext(context, languageLocal);
    }

    private static Locale getLanguageLocale(String language) {
        // Example: zh-cn or an empty string is not a key, so the zh-HK locale is returned.
        if (supportLanguage.containsKey(language)) {
            Log.e(TAG, "getLanguageLocale==haskey==>" + language);
            return supportLanguage.get(language);
        } else {
            Log.e(TAG, "getLanguageLocale==noKey==default===>" + language);
            return supportLanguage.get(Language.ZH_HK.value);
        }
    }

    private static Context updateConfiguration(Context context, String language) {
        Configuration configuration = context.getResources().getConfiguration();

        Locale locale = getLanguageLocale(language);
        Log.e(TAG, "Language updateConfiguration==== " + locale.getLanguage());

        configuration.setLocales(new LocaleList(locale));

        return context;
    }

    private static Context createConfigurationContext(Context context, String language) {
        Configuration configuration = context.getResources().getConfiguration();

        Locale locale = getLanguageLocale(language);
        Log.d(TAG, "current Language locale = " + locale);

        configuration.setLocales(new LocaleList(locale));
        // Returns a separate context whose resources use the locale; the caller must use the
        // returned context for it to take effect.
        return context.createConfigurationContext(configuration);
    }

    public static void switchLanguage(Context context, String language) {
        Log.d(TAG, "switchLanguage " + language);
        // Only persists the tag; the running UI keeps its locale until attachBaseContext or
        // updateApplicationLocale runs again.
        saveLanguageSP(context, language);
    }

    public static void updateApplicationLocale(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();

        Locale locale = getLanguageLocale(getLanguageSP(context));
        configuration.setLocales(new LocaleList(locale));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
