/*
 * Singleton wrapper over MMKV key-value stores that exposes typed reads and writes on either the
 * default store or a store named by mmapID. The first getInstance call runs MMKV.initialize in the
 * private constructor, so every access through this class happens after initialization. Each store
 * is opened encrypted in multi-process mode with one shared key, and whole objects are stored as
 * strings under their runtime class name.
 */
package com.vallalor.cloudmeeting.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jess.arms.base.MeetingApp;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class MmkvCache {
    private static final String ENCRYPT_KEY = "YOUR_MMKV_CRYPT_KEY";
    /**
     * volatile so no thread sees the reference before the constructor, and MMKV.initialize, has
     * finished; getInstance checks it once outside and once inside the lock so only one instance
     * is built.
     */
    private static volatile MmkvCache instance;

    private MmkvCache() {
        initMmkv(MeetingApp.getApplication());
    }

    private void initMmkv(Context context){
        MMKV.initialize(context);
    }

    public static MmkvCache getInstance() {
        if (instance == null) {
            synchronized (MmkvCache.class) { // 同步块
                if (instance == null) {
                    instance = new MmkvCache();
                }
            }
        }
        return instance;
    }

    public void setLogLevel(MMKVLogLevel level){
        MMKV.setLogLevel(level);
    }

    // 以类名为键储存对象
    public void putObject(Serializable obj) {
        // Keyed by the runtime class of obj, so a subclass instance is stored under the subclass
        // name and getObject with the base class won't find it; a null obj throws.
        String value = GsonUtils.toJsonAsObject(obj);
        getDefaultStore().putString(obj.getClass().getName(), value).apply();
    }
    /**
     * Removes only the entry under the exact name of classT, matching how putObject keys objects.
     */
    public <T> void removeByClass(Class<T> classT) {
        getDefaultStore().remove(classT.getName()).apply();
    }
    public void clear() {
        // Wipes the whole default store, not just entries written by putObject.
        getDefaultStore().clear();
    }

    public <T> T getObject(Class<T> classT) {
        // A missing key and a stored empty string both lead to a null result.
        String json = getDefaultStore().getString(classT.getName(), "");
        if (!TextUtils.isEmpty(json)) {
            return GsonUtils.fromJsonPlain(json, classT);
        }
        return null;
    }

    // ================================ 多MMAP ================================
    public MMKV getStore(String mmapID) {
        // A null or empty mmapID selects the default store, so getStore(null), getStore("") and
        // getDefaultStore() address the same data; any other ID opens the store with that name,
        // and each call looks it up again rather than caching it here.
        return TextUtils.isEmpty(mmapID) ? MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, ENCRYPT_KEY): MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE, ENCRYPT_KEY);
    }

    public MMKV getDefaultStore() {
        return getStore(null);
    }


    public void putObject(String mmapID, Serializable obj) {
        String value = GsonUtils.toJsonAsObject(obj);
        getStore(mmapID).putString(obj.getClass().getName(), value).apply();
    }
    /**
     * With a null or empty mmapID this clears the default store, the same as clear().
     */
    public void clearStore(String mmapID) {
        getStore(mmapID).clear();
    }
    public <T> void removeByClass(String mmapID,Class<T> classT) {
        getStore(mmapID).remove(classT.getName()).apply();
    }

    /**
     * An object written with the one-argument putObject lives in the default store and is found
     * here only with a null or empty mmapID.
     */
    public <T> T getObject(String mmapID,Class<T> classT) {
        String json = getStore(mmapID).getString(classT.getName(), "");
        if (!TextUtils.isEmpty(json)) {
            return GsonUtils.fromJsonPlain(json, classT);
        }
        return null;
    }



    public boolean contains(String mmapID,String key) {
        return getStore(mmapID).contains(key);
    }

    public void remove(String mmapID,String key) {
        getStore(mmapID).remove(key);
    }

    public void putString(String mmapID,String key, String value) {
        getStore(mmapID).putString(key, value);
    }
    /**
     * Reads the default store, unlike putString above; the overload with mmapID reads a store by
     * mmapID.
     */
    public String getString(String key, String defaultValue) {
        return getDefaultStore().getString(key, defaultValue);
    }
    public String getString(String mmapID,String key, String defaultValue) {
        return getStore(mmapID).getString(key, defaultValue);
    }



    public void putStringSet(String mmapID,String key, Set<String> value) {
        getStore(mmapID).putStringSet(key, value);
    }
    public void putStringSet(String key, Set<String> value) {
        getDefaultStore().putStringSet(key, value);
    }
    public Set<String> getStringSet(String mmapID,String key, Set<String> defaultValue) {
        return getStore(mmapID).getStringSet(key, defaultValue);
    }
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return getDefaultStore().getStringSet(key, defaultValue);
    }


    public void putInt(String mmapID,String key, int value) {
        getStore(mmapID).putInt(key, value);
    }



    /**
     * Default store only; the mmapID read is the overload below. getLong, getFloat and getBoolean
     * follow the same pattern.
     */
    public int getInt( String key, int defaultValue) {
        return getDefaultStore().getInt(key, defaultValue);
    }
    public int getInt(String mmapID,String key, int defaultValue) {
        return getStore(mmapID).getInt(key, defaultValue);
    }


    public void putLong(String mmapID,String key, long value) {
        getStore(mmapID).putLong(key, value);
    }
    public long getLong(String key, long defaultValue) {
        return getDefaultStore().getLong(key, defaultValue);
    }

    public long getLong(String mmapID,String key, long defaultValue) {
        return getStore(mmapID).getLong(key, defaultValue);
    }

    public void putFloat(String mmapID,String key, float value) {
        getStore(mmapID).putFloat(key, value);
    }

    public float getFloat(String key, float defaultValue) {
        return getDefaultStore().getFloat(key, defaultValue);
    }

    public float getFloat(String mmapID,String key, float defaultValue) {
        return getStore(mmapID).getFloat(key, defaultValue);
    }





    public void putBoolean(String mmapID,String key, boolean value) {
        getStore(mmapID).putBoolean(key, value);
    }

    public boolean getBoolean( String key, boolean defaultValue) {
        return getDefaultStore().getBoolean(key, defaultValue);
    }
    public boolean getBoolean(String mmapID,String key, boolean defaultValue) {
        return getStore(mmapID).getBoolean(key, defaultValue);
    }


    /**
     * putBytes and putDouble write through MMKV encode; read them back with getBytes or getDouble,
     * which use the matching decode calls.
     */
    public void putBytes( String key, byte[] value) {
        getDefaultStore().encode(key, value);
    }

    public byte[] getBytes(String key, byte[] defaultValue) {
        return getDefaultStore().decodeBytes(key, defaultValue);
    }
    public byte[] getBytes(String mmapID,String key, byte[] defaultValue) {
        return getStore(mmapID).decodeBytes(key, defaultValue);
    }
    public void putDouble( String key, double value) {
        getDefaultStore().encode(key, value);
    }

    public double getDouble( String key, double defaultValue) {
        return getDefaultStore().decodeDouble(key, defaultValue);
    }
    public double getDouble(String mmapID,String key, double defaultValue) {
        return getStore(mmapID).decodeDouble(key, defaultValue);
    }

    public void putLong( String key, long value) {
        getDefaultStore().putLong(key, value);
    }

    /**
     * A missing key reads as 0, the same as a stored 0; use contains when the difference matters.
     */
    public long getLong( String key) {
        return getDefaultStore().getLong(key, 0L);
    }


    public void putInt( String key, int value) {
        getDefaultStore().putInt(key, value);
    }

    /**
     * Like getLong(key), getInt, getFloat and getBoolean without a default return 0, 0f and false
     * for a missing key.
     */
    public int getInt( String key) {
        return getDefaultStore().getInt(key, 0);
    }


    public void putFloat( String key, float value) {
        getDefaultStore().putFloat(key, value);
    }

    public float getFloat( String key) {
        return getDefaultStore().getFloat(key, 0);
    }


    public double getDouble( String key) {
        return getDefaultStore().decodeDouble(key);
    }


    public void putBoolean(String key, boolean value) {
        getDefaultStore().putBoolean(key, value);
    }

    public boolean getBoolean(String key) {
        return getDefaultStore().getBoolean(key, false);
    }




    public byte[] getBytes(String key) {
        // Without a default, a missing key returns null rather than an empty array.
        return getDefaultStore().decodeBytes(key);
    }


    public void putString( String key, String value) {
        getDefaultStore().putString(key, value);
    }

    public String getString( String key) {
        // A missing key reads as an empty string, indistinguishable from a stored one without
        // contains.
        return getDefaultStore().getString(key, "");
    }

    public boolean contains(String key) {
        return getDefaultStore().contains(key);
    }



    public void remove(String key) {
        getDefaultStore().remove(key);
    }



    public Set<String> getStringSet(String key) {
        // A missing key yields a fresh empty HashSet rather than null.
        return getDefaultStore().getStringSet(key, new HashSet<>());
    }

}
