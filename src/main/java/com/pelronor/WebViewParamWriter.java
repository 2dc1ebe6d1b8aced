package com.pelronor;

import com.pelronor.hybird.md.engine.webview.MDWebview;

import org.json.JSONObject;

/** Writes a value into a page as {@code window.md[key]}: now, and again each time a page of the webview has loaded. */
public class WebViewParamWriter {

    public static void writeParam(MDWebview webview, String key, String value) {
        webview.getParams().put(key, value);
        webview.evaluate("window.md=window.md||{};window.md[" + JSONObject.quote(key) + "]=" + JSONObject.quote(value == null ? "" : value) + ";");
    }

    /** The text escaped for use inside a JSON/JS string literal (without the quotes). */
    public static String escapeString(String s) {
        String q = JSONObject.quote(s);
        return q.substring(1, q.length() - 1);
    }
}
