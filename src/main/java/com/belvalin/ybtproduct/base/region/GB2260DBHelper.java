package com.belvalin.ybtproduct.base.region;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belvalin.ybtproduct.base.region.data.GB2260Data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The GB2260 administrative divisions (provinces and their cities) in a local SQLite database,
 * filled on creation from the asset gb2260.csv (lines "code,parent code,name"; provinces have
 * parent "0").
 */
public class GB2260DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "gb2260.db";
    private static final int DB_VERSION = 1;
    private static final String ASSET = "gb2260.csv";

    private final Context context;

    public GB2260DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE gb2260 (id TEXT PRIMARY KEY, parentid TEXT NOT NULL, name TEXT NOT NULL)");
        db.beginTransaction();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(ASSET), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split(",");
                if (parts.length != 3) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("id", parts[0]);
                values.put("parentid", parts[1]);
                values.put("name", parts[2]);
                db.insert("gb2260", null, values);
            }
            db.setTransactionSuccessful();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + ASSET, e);
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS gb2260");
        onCreate(db);
    }

    public List<GB2260Data> getProvinces() {
        return query("0");
    }

    public List<GB2260Data> getCities(String provinceId) {
        return query(provinceId);
    }

    private List<GB2260Data> query(String parentId) {
        List<GB2260Data> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("gb2260", new String[]{"id", "parentid", "name"},
                "parentid = ?", new String[]{parentId}, null, null, "id")) {
            while (c.moveToNext()) {
                list.add(new GB2260Data(c.getString(0), c.getString(1), c.getString(2)));
            }
        }
        return list;
    }
}
