package com.pelronor.hybird.md.engine.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.pelronor.hybird.md.engine.util.MDModlueUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The pages' SQLite databases, open by name: a page path gives the file, else the app's
 * databases directory. SQL comes as the page writes it.
 */
public class SqliteDBControl {

    public static class DataBaseOpenFailException extends Exception {
        public DataBaseOpenFailException(String msg, Throwable cause) {
            super(msg, cause);
        }
    }

    private final Map<String, SQLiteDatabase> open = new HashMap<>();

    private static String key(String name, String path) {
        return name + "|" + (path == null ? "" : path);
    }

    private File file(Context context, String name, String path) {
        if (path != null && !path.isEmpty()) {
            File f = new File(MDModlueUtil.getRealFilePath(path, context));
            return f.isDirectory() || path.endsWith("/") ? new File(f, name + ".db") : f;
        }
        return context.getDatabasePath(name + ".db");
    }

    /** {"name":..,"path":..}; true once open. */
    public synchronized boolean openDatabase(Context context, String data) throws JSONException, DataBaseOpenFailException {
        JSONObject o = new JSONObject(data);
        String name = o.getString("name");
        String path = o.optString("path", null);
        String k = key(name, path);
        if (open.containsKey(k)) {
            return true;
        }
        File f = file(context, name, path);
        f.getParentFile().mkdirs();
        try {
            open.put(k, SQLiteDatabase.openOrCreateDatabase(f, null));
            return true;
        } catch (SQLiteException e) {
            throw new DataBaseOpenFailException(e.getMessage(), e);
        }
    }

    private SQLiteDatabase db(String name, String path) {
        SQLiteDatabase db = open.get(key(name, path));
        if (db == null) {
            throw new IllegalStateException("database not open: " + name);
        }
        return db;
    }

    public synchronized boolean closeDatabase(String name, String path, Context context) {
        SQLiteDatabase db = open.remove(key(name, path));
        if (db == null) {
            return false;
        }
        db.close();
        return true;
    }

    public synchronized boolean executeSql(String name, String path, String sql, Context context) {
        db(name, path).execSQL(sql);
        return true;
    }

    /** The rows, each a map of column to value. */
    public synchronized List<Map<String, Object>> query(String name, String path, String sql, Context context) {
        List<Map<String, Object>> rows = new ArrayList<>();
        try (Cursor c = db(name, path).rawQuery(sql, null)) {
            while (c.moveToNext()) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    switch (c.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER: row.put(c.getColumnName(i), c.getLong(i)); break;
                        case Cursor.FIELD_TYPE_FLOAT: row.put(c.getColumnName(i), c.getDouble(i)); break;
                        case Cursor.FIELD_TYPE_NULL: row.put(c.getColumnName(i), null); break;
                        case Cursor.FIELD_TYPE_BLOB: row.put(c.getColumnName(i), android.util.Base64.encodeToString(c.getBlob(i), android.util.Base64.NO_WRAP)); break;
                        default: row.put(c.getColumnName(i), c.getString(i));
                    }
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /** operation: "begin", "commit" or "rollback". */
    public synchronized boolean handleTransaction(String name, String path, String operation, Context context) {
        SQLiteDatabase db = open.get(key(name, path));
        if (db == null || operation == null) {
            return false;
        }
        switch (operation) {
            case "begin":
                db.beginTransaction();
                return true;
            case "commit":
                if (!db.inTransaction()) {
                    return false;
                }
                db.setTransactionSuccessful();
                db.endTransaction();
                return true;
            case "rollback":
                if (!db.inTransaction()) {
                    return false;
                }
                db.endTransaction();
                return true;
            default:
                return false;
        }
    }
}
