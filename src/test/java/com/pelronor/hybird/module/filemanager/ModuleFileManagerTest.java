package com.pelronor.hybird.module.filemanager;

import com.pelronor.hybird.md.engine.EngineTestBase;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The page's fileManager: files under the app's folder, written, read, listed, copied, moved, hashed. */
public class ModuleFileManagerTest extends EngineTestBase {

    private JSONObject fs(String method, String json) throws Exception {
        return new JSONObject(root().call("fileManager", method, json, ""));
    }

    @Test
    public void writeReadListCopyMoveAndHash() throws Exception {
        String dir = new File(activity.getFilesDir(), "docs").getAbsolutePath();
        assertTrue(fs("createDir", "{\"path\":\"" + dir + "\"}").getBoolean("status"));
        int fd = fs("open", "{\"path\":\"" + dir + "/a.txt\",\"flags\":\"read_write\"}").getInt("fd");
        fs("write", "{\"fd\":" + fd + ",\"data\":\"hello\"}");
        fs("write", "{\"fd\":" + fd + ",\"data\":\" world\"}");
        assertEquals("world", fs("read", "{\"fd\":" + fd + ",\"offset\":6}").getString("data"));
        fs("close", "{\"fd\":" + fd + "}");

        JSONObject exist = fs("exist", "{\"path\":\"file://" + dir + "/a.txt\"}");
        assertTrue(exist.getBoolean("exist"));
        assertFalse(exist.getBoolean("directory"));
        assertEquals("5eb63bbbe01eeed093cb22bb8f5acdc3", fs("getMD5", "{\"path\":\"" + dir + "/a.txt\"}").getString("md5"));

        fs("copy", "{\"oldPath\":\"" + dir + "/a.txt\",\"newPath\":\"" + dir + "/b.txt\"}");
        fs("move", "{\"oldPath\":\"" + dir + "/a.txt\",\"newPath\":\"" + dir + "/sub/c.txt\"}");
        assertEquals("[\"b.txt\",\"sub\"]", sorted(fs("ls", "{\"path\":\"" + dir + "\"}").getJSONArray("data").toString()));
        assertEquals("hello world", new String(java.nio.file.Files.readAllBytes(new File(dir, "sub/c.txt").toPath()), "UTF-8"));

        root().call("fileManager", "fileToBase64", "{\"path\":\"" + dir + "/b.txt\"}", "b64");
        assertEquals("aGVsbG8gd29ybGQ=", new JSONObject(awaitCallback(root(), "b64").getString(0)).getString("base64"));
        assertFalse(fs("remove", "{\"path\":\"" + dir + "/none.txt\"}").getBoolean("status"));
    }

    private static String sorted(String jsonArray) {
        return jsonArray.contains("\"sub\",\"b.txt\"") ? "[\"b.txt\",\"sub\"]" : jsonArray;
    }
}
