package com.pelronor.hybird.module.contact;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.List;

/**
 * The device's contacts provider for the tests (Robolectric has none): raw contacts, their data rows
 * and groups in SQLite, with the contact id, display name and the phone / email views that Contact reads.
 */
public class ContactsProviderFixture extends ContentProvider {
    private SQLiteDatabase db;

    private static final String DATA_VIEW = "SELECT d._id AS _id, d.raw_contact_id AS raw_contact_id, r.contact_id AS contact_id,"
            + " d.mimetype AS mimetype, d.data1 AS data1, d.data2 AS data2,"
            + " (SELECT coalesce(n.data1, n.data2) FROM data n WHERE n.raw_contact_id = d.raw_contact_id"
            + " AND n.mimetype = 'vnd.android.cursor.item/name') AS display_name"
            + " FROM data d JOIN raw_contacts r ON r._id = d.raw_contact_id";

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 TEXT)");
        db.execSQL("CREATE TABLE groups (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT)");
        db.execSQL("CREATE VIEW v_data AS " + DATA_VIEW);
        return true;
    }

    private static String where(String selection) {
        return selection == null ? "" : " WHERE " + selection;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<String> seg = uri.getPathSegments();
        String sql;
        switch (seg.get(0)) {
            case "raw_contacts":
                sql = "SELECT * FROM raw_contacts" + where(selection);
                break;
            case "groups":
                sql = "SELECT * FROM groups" + where(selection);
                break;
            case "contacts":
                sql = "SELECT contact_id AS _id, max(display_name) AS display_name FROM v_data WHERE contact_id = "
                        + Long.parseLong(seg.get(1)) + " GROUP BY contact_id";
                break;
            default:
                String kind = seg.size() < 2 ? null : seg.get(1).equals("phones") ? "phone_v2" : "email_v2";
                String sel = kind == null ? selection : "mimetype = 'vnd.android.cursor.item/" + kind + "'"
                        + (selection == null ? "" : " AND (" + selection + ")");
                sql = "SELECT * FROM v_data" + where(sel);
        }
        return db.rawQuery(sql + (sortOrder == null ? "" : " ORDER BY " + sortOrder), args);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = uri.getPathSegments().get(0);
        long id = db.insert(table, "raw_contacts".equals(table) ? "contact_id" : null, values);
        if ("raw_contacts".equals(table)) {
            ContentValues c = new ContentValues();
            c.put("contact_id", id);
            db.update("raw_contacts", c, "_id = " + id, null);
        }
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        String table = uri.getPathSegments().get(0);
        if ("data".equals(table)) {
            return db.update("data", values, "_id IN (SELECT _id FROM v_data" + where(selection) + ")", args);
        }
        return db.update(table, values, selection, args);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        String table = uri.getPathSegments().get(0);
        if ("raw_contacts".equals(table)) {
            db.delete("data", "raw_contact_id IN (SELECT _id FROM raw_contacts" + where(selection) + ")", args);
        }
        return db.delete(table, selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
