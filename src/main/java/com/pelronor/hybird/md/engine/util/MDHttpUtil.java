package com.pelronor.hybird.md.engine.util;

import android.content.Context;

import com.pelronor.RequestParam;

import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MDHttpUtil {
    /**
     * The parts of an ajax call: {"headers":{..},"data":{"values":{..},"files":{..},"body":..},"dataType":..}.
     * files are page paths (fs://, widget://, absolute) made real.
     */
    public static RequestParam createRequestParam(String json, Context context) {
        try {
            JSONObject o = new JSONObject(json);
            Map<String, String> headers = toMap(o.optJSONObject("headers"));
            JSONObject data = o.optJSONObject("data");
            Map<String, String> values = toMap(data == null ? null : data.optJSONObject("values"));
            Map<String, String> files = toMap(data == null ? null : data.optJSONObject("files"));
            for (Map.Entry<String, String> e : files.entrySet()) {
                if (e.getValue().startsWith("widget://")) {
                    // a widget file is an asset: the upload sends a copy of it in the cache folder
                    File copy = new File(context.getCacheDir(), "widget/" + e.getValue().substring("widget://".length()));
                    copy.getParentFile().mkdirs();
                    try (InputStream in = MDModlueUtil.getPathStream(e.getValue(), context)) {
                        Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                    e.setValue(copy.getAbsolutePath());
                } else {
                    e.setValue(MDModlueUtil.getRealFilePath(e.getValue(), context));
                }
            }
            String body = null;
            if (data != null && data.has("body")) {
                Object b = data.get("body");
                body = b.toString();
            }
            String type = o.optString("dataType", null);
            if (type == null) {
                String ct = headers.get("Content-Type");
                type = ct != null ? ct : "application/json; charset=utf-8";
            }
            return new RequestParam(headers, values, files, body, type);
        } catch (Exception e) {
            return null;
        }
    }

    private static Map<String, String> toMap(JSONObject o) {
        Map<String, String> m = new HashMap<>();
        if (o == null) {
            return m;
        }
        Iterator<String> it = o.keys();
        while (it.hasNext()) {
            String k = it.next();
            m.put(k, String.valueOf(o.opt(k)));
        }
        return m;
    }
}
