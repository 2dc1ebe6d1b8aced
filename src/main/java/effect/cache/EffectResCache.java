package effect.cache;

import android.database.sqlite.SQLiteDatabase;

import com.jess.arms.base.MeetingApp;

import java.util.ArrayList;

public class EffectResCache {

    /**
     * Singleton instances
     **/
    private static volatile EffectResCache instance;

    /**
     * The single helper and database handle are shared by every method below, which all delegate
     * straight to the helper.
     */
    private final EffectDefinitions dbHelper;
    SQLiteDatabase database;

    /**
     * Runs once, on the first getInstance call. MeetingApp.getApplication() must already be
     * available. The helper gets file "EffectResConfig.db" and version 1, and the writable
     * database is opened here and never reopened.
     */
    private EffectResCache() {
        dbHelper = new EffectDefinitions(MeetingApp.getApplication(),
                "EffectResConfig.db", null,
                1);

        database = dbHelper.getWritableDatabase();
    }

    /**
     * Lazily creates the singleton instance
     *
     * @return the shared instance
     */
    public static EffectResCache getInstance() {
        // The first check skips locking once the instance exists. The second check, under the
        // lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (EffectResCache.class) {
                if (instance == null) {
                    instance = new EffectResCache();
                }
            }
        }
        return instance;
    }

    public static void init() {
    }

    /**
     * Load effect entries for a key
     */
    public ArrayList<EffectDefinitions.EffectNode> loadEffects(String key) {
        return dbHelper.queryEffects(database, key);
    }

    /**
     * Load effect entries for a key, filtered by a second value
     */
    public ArrayList<EffectDefinitions.EffectNode> loadEffectsFiltered(String key, String path) {
        return dbHelper.queryEffectsFiltered(database, key, path);
    }

    /**
     * Insert an effect entry
     */
    public void saveEffect(String key, float value, boolean enabled, boolean reverse) {
        dbHelper.insertEffect(database, key, value, enabled, reverse);
    }

    /**
     * Insert effect details
     */
    public void saveEffectDetail(String key, String path, float value, int off1, int off2, boolean enabled, boolean reverse) {
        dbHelper.insertEffectDetail(database, key, path, value, off1, off2, enabled, reverse);
    }

    /**
     * Remove an effect entry
     */
    public void deleteEffect(String key) {
        dbHelper.removeEffect(database, key);
    }

    /**
     * Update an effect entry
     */
    public void updateEffect(String key, String path, float value, int off1, int off2, boolean enabled, boolean reverse) {
        dbHelper.modifyEffect(database, key, path, value, off1, off2, enabled, reverse);
    }

    /**
     * Load all effect entries
     */
    public ArrayList<EffectDefinitions.EffectNode> loadAllEffects() {
        return dbHelper.queryAllEffects(database);
    }

    /**
     * Clear all effect entries
     */
    public void clearEffects() {
        dbHelper.clearAll(database);
    }
}
