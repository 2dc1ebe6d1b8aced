/*
 * Stores and reads SharedPreferences values in the file named by sDefaultFileName unless another
 * is given. Integer, Long, Boolean and Float go through the typed getters and setters as they are.
 * Strings and other objects become text, Gson JSON for objects, which is encrypted with
 * AES_ECB_Util under a key cut from APPUtil.getSelfSignMd5; get and getList reverse that.
 * Overloads without a Context use the application context kept by init, so init must run first.
 * getBoolean, getString, saveBoolean and saveString skip encryption and use the default file.
 */
package pub.ydl.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.GeneralSecurityException;
import java.util.List;

import pub.ydl.android.AES_ECB_Util;
import pub.ydl.android.GsonUtil;

public class SPUtil {
    /**
     * Application context set by init; null until then, and used by every overload that takes no
     * Context.
     */
    private static Context sContext;
    /**
     * init(Context, String) replaces this for all later default-file calls, including the boolean
     * and string helpers.
     */
    private static String sDefaultFileName = "ydl_config";


    public static void clear() {
        clear(sDefaultFileName);
    }

    public static void clear(String fileName) {
        sContext.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static <T> T get(Context context, String key, Object defaultValue) {
        return get(context, sDefaultFileName, key, defaultValue);
    }

    /**
     * The class of defaultValue picks the typed getter, so it must match how the key was saved:
     * reading a key saved as Integer with a Long default throws ClassCastException from
     * SharedPreferences.
     */
    public static <T> T get(Context context, String fileName, String key, Object defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        Object value;
        if (defaultValue instanceof Integer) {
            value = settings.getInt(key, ((Integer) defaultValue).intValue());
        } else if (defaultValue instanceof Long) {
            value = settings.getLong(key, ((Long) defaultValue).longValue());
        } else if (defaultValue instanceof Boolean) {
            value = settings.getBoolean(key, ((Boolean) defaultValue).booleanValue());
        } else if (defaultValue instanceof Float) {
            value = settings.getFloat(key, ((Float) defaultValue).floatValue());
        } else {
            // Any other default, such as a String, a Class or null, reads the encrypted text form.
            String json = settings.getString(key, null);
            // A missing key yields null when a Class was passed, otherwise the default itself.
            if (json == null)
                return defaultValue instanceof Class ? null : (T) defaultValue;
            try {
                // The key is the signature MD5 text from index 16 on; if decryption throws
                // GeneralSecurityException, the stored text is kept as read.
                json = AES_ECB_Util.decrypt(json, APPUtil.getSelfSignMd5(context).substring(16));
            } catch (GeneralSecurityException e) {
            }
            // With a null default the decrypted text is returned as it is; a Class default decodes
            // the JSON into that type, and any other default returns the text.
            if (json == null || defaultValue == null)
                return (T) json;
            if (defaultValue instanceof Class) {
                Class cls = (Class) defaultValue;
                return (T) GsonUtil.gson2Bean(json, cls);
            }

            return (T) json;
        }

        return (T) value;
    }

    public static <T> T get(String key, Object defaultValue) {
        return get(sContext, sDefaultFileName, key, defaultValue);
    }

    public static <T> T get(String fileName, String key, Object defaultValue) {
        return get(sContext, fileName, key, defaultValue);
    }

    /**
     * Reads the boolean from the default file without decryption; save stores Booleans in the same
     * native form, so both paths agree.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return context.
                getApplicationContext()
                .getSharedPreferences(sDefaultFileName, Context.MODE_PRIVATE)
                .getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean(sContext, key, defaultValue);
    }

    public static <ITEM> List<ITEM> getList(Context context, String fileName, String key, Class<ITEM> cls) {
        String json = context.
                getSharedPreferences(fileName, Context.MODE_PRIVATE)
                .getString(key, null);
        if (json == null) return null;
        try {
            // Unlike get, a decryption failure here yields null rather than the stored text.
            json = AES_ECB_Util.decrypt(json, APPUtil.getSelfSignMd5(context).substring(16));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return null;
        }
        return GsonUtil.gson2List(json, cls);
    }

    public static <ITEM> List<ITEM> getList(String key, Class<ITEM> cls) {
        return getList(sContext, sDefaultFileName, key, cls);
    }

    public static <ITEM> List<ITEM> getList(String fileName, String key, Class<ITEM> cls) {
        return getList(sContext, fileName, key, cls);
    }

    /**
     * Returns the stored text without decrypting it, so a string written by save comes back
     * encrypted; it pairs with saveString.
     */
    private static String getString(Context context, String key) {
        return
                context
                        .getApplicationContext()
                        .getSharedPreferences(sDefaultFileName, Context.MODE_PRIVATE)
                        .getString(key, null);
    }

    public static String getString(String key) {
        return getString(sContext, key);
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void init(Context context, String fileName) {
        sContext = context.getApplicationContext();
        sDefaultFileName = fileName;
    }

    public static void save(Context context, String key, Object value) {
        save(context, sDefaultFileName, key, value);
    }

    private static void save(Context context, String fileName, String key, Object value) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        // Putting a null string removes the key, so a later get returns its default.
        if (value == null) {
            prefs.putString(key, null).apply();
            return;
        }
        if (value instanceof Integer) {
            prefs.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            prefs.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            prefs.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            prefs.putFloat(key, (Float) value);
        } else {
            String json = null;
            if (value instanceof String) {
                json = (String) value;
            } else {
                // Non-string objects are serialized to JSON with Gson before encryption, so get
                // can rebuild them when given their Class.
                json = GsonUtil.gson2String(value);
            }
            try {
                // If encryption throws, the plain text is stored instead.
                json = AES_ECB_Util.encrypt(json, APPUtil.getSelfSignMd5(context).substring(16));
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }

            prefs.putString(key, json);
        }
        // apply writes to disk in the background, while reads see the new values at once.
        prefs.apply();
    }

    public static void save(String key, Object value) {
        save(sContext, sDefaultFileName, key, value);
    }

    public static void save(String fileName, String key, Object value) {
        save(sContext, fileName, key, value);
    }

    public static void saveBoolean(Context context, String key, Boolean value) {
        context.
                getApplicationContext()
                .getSharedPreferences(sDefaultFileName, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(key, value)
                .apply();
    }

    public static void saveBoolean(String key, Boolean value) {
        saveBoolean(sContext, key, value);
    }

    /**
     * Writes the text as given to the default file, without encryption.
     */
    private static void saveString(Context context, String key, String value) {
        context.
                getApplicationContext()
                .getSharedPreferences(sDefaultFileName, Context.MODE_PRIVATE)
                .edit()
                .putString(key, value)
                .apply();
    }

    public static void saveString(String key, String value) {
        saveString(sContext, key, value);
    }
}
