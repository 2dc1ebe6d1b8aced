package effect.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Stores the effect entries of each feature (keyed by feature name). A plain entry
 * (insertEffect) is a "filter" node whose path is the key; a detail entry (insertEffectDetail)
 * is a "composer_node" with its resource path and value, the two nodes GlPreviewLayout applies.
 */
public class EffectDefinitions extends SQLiteOpenHelper {

    static final String TABLE = "effect_res";

    public static class EffectNode {
        public String name;
        public boolean enabled;
        public String path;
        public String key;
        public float value;
        public int off1;
        public int off2;
        public boolean reverse;
    }

    public EffectDefinitions(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT, name TEXT,"
                + " enabled INTEGER, path TEXT, value REAL, off1 INTEGER, off2 INTEGER, reverse INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public ArrayList<EffectNode> queryEffects(SQLiteDatabase db, String key) {
        return query(db, "key = ?", new String[]{key});
    }

    /** Entries of a key whose path is the second value. */
    public ArrayList<EffectNode> queryEffectsFiltered(SQLiteDatabase db, String key, String path) {
        return query(db, "key = ? AND path = ?", new String[]{key, path});
    }

    public ArrayList<EffectNode> queryAllEffects(SQLiteDatabase db) {
        return query(db, null, null);
    }

    public void insertEffect(SQLiteDatabase db, String key, float value, boolean enabled, boolean reverse) {
        db.insert(TABLE, null, values(key, "filter", key, value, 0, 0, enabled, reverse));
    }

    public void insertEffectDetail(SQLiteDatabase db, String key, String path, float value, int off1, int off2,
                                   boolean enabled, boolean reverse) {
        db.insert(TABLE, null, values(key, "composer_node", path, value, off1, off2, enabled, reverse));
    }

    public void removeEffect(SQLiteDatabase db, String key) {
        db.delete(TABLE, "key = ?", new String[]{key});
    }

    /** Rewrites the detail of every entry of the key; a filter entry keeps its path, the key. */
    public void modifyEffect(SQLiteDatabase db, String key, String path, float value, int off1, int off2,
                             boolean enabled, boolean reverse) {
        ContentValues cv = values(key, null, path, value, off1, off2, enabled, reverse);
        cv.remove("name");
        db.update(TABLE, cv, "key = ? AND name <> ?", new String[]{key, "filter"});
        cv.remove("path");
        db.update(TABLE, cv, "key = ? AND name = ?", new String[]{key, "filter"});
    }

    public void clearAll(SQLiteDatabase db) {
        db.delete(TABLE, null, null);
    }

    private static ContentValues values(String key, String name, String path, float value, int off1, int off2,
                                        boolean enabled, boolean reverse) {
        ContentValues cv = new ContentValues();
        cv.put("key", key);
        cv.put("name", name);
        cv.put("path", path);
        cv.put("value", value);
        cv.put("off1", off1);
        cv.put("off2", off2);
        cv.put("enabled", enabled ? 1 : 0);
        cv.put("reverse", reverse ? 1 : 0);
        return cv;
    }

    private static ArrayList<EffectNode> query(SQLiteDatabase db, String where, String[] args) {
        ArrayList<EffectNode> list = new ArrayList<>();
        Cursor c = db.query(TABLE, null, where, args, null, null, "_id");
        try {
            while (c.moveToNext()) {
                EffectNode n = new EffectNode();
                n.key = c.getString(c.getColumnIndexOrThrow("key"));
                n.name = c.getString(c.getColumnIndexOrThrow("name"));
                n.path = c.getString(c.getColumnIndexOrThrow("path"));
                n.value = c.getFloat(c.getColumnIndexOrThrow("value"));
                n.off1 = c.getInt(c.getColumnIndexOrThrow("off1"));
                n.off2 = c.getInt(c.getColumnIndexOrThrow("off2"));
                n.enabled = c.getInt(c.getColumnIndexOrThrow("enabled")) != 0;
                n.reverse = c.getInt(c.getColumnIndexOrThrow("reverse")) != 0;
                list.add(n);
            }
        } finally {
            c.close();
        }
        return list;
    }
}
