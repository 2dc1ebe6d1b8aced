package com.pelronor.hybird.md.engine.bridge;

import com.pelronor.hybird.md.engine.EngineTestBase;
import com.pelronor.hybird.md.engine.webview.MDWebview;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Preferences of both kinds and a page's SQLite database, with a rolled-back transaction. */
public class StorageTest extends EngineTestBase {

    @Test
    public void prefsBothKinds() {
        MDWebview p = root();
        callSync(p, "setPrefs", "{\"key\":\"token\",\"value\":\"abc\"}");
        callSync(p, "setmPrefs", "{\"key\":\"token\",\"value\":\"shared\"}");
        assertEquals("abc", callSync(p, "getPrefs", "{\"key\":\"token\"}"));
        assertEquals("shared", callSync(p, "getmPrefs", "{\"key\":\"token\"}"));
        callSync(p, "removePrefs", "{\"key\":\"token\"}");
        assertNull(callSync(p, "getPrefs", "{\"key\":\"token\"}"));
    }

    @Test
    public void sqlite() throws Exception {
        MDWebview p = root();
        assertEquals("{\"status\":true}", callSync(p, "openDatabase", "{\"name\":\"notes\"}"));
        callSync(p, "executeSql", "{\"name\":\"notes\",\"sql\":\"CREATE TABLE n(id INTEGER, t TEXT)\"}");
        callSync(p, "executeSql", "{\"name\":\"notes\",\"sql\":\"INSERT INTO n VALUES(1,'one')\"}");

        callSync(p, "transaction", "{\"name\":\"notes\",\"operation\":\"begin\"}");
        callSync(p, "executeSql", "{\"name\":\"notes\",\"sql\":\"INSERT INTO n VALUES(2,'two')\"}");
        callSync(p, "transaction", "{\"name\":\"notes\",\"operation\":\"rollback\"}");

        JSONArray r = call(p, "selectSql", "{\"name\":\"notes\",\"sql\":\"SELECT * FROM n\"}");
        JSONObject res = new JSONObject(r.getString(0));
        assertEquals(1, res.getJSONArray("data").length());
        assertEquals("one", res.getJSONArray("data").getJSONObject(0).getString("t"));

        JSONObject bad = new JSONObject(callSync(p, "executeSql", "{\"name\":\"notes\",\"sql\":\"INSERT INTO nope VALUES(1)\"}"));
        assertFalse(bad.getBoolean("status"));
        callSync(p, "closeDatabase", "{\"name\":\"notes\"}");
    }
}
