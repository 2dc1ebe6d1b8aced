package com.solnoro.hybird.module.photobrowser;

import android.graphics.Color;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * open 的参数：{activeIndex:1,images:[...],bgColor:"#eee",placeholderImg:'placeholder.png'}
 */
public class PhotoParmas {

    public int activeIndex = 0;
    public ArrayList<String> images = new ArrayList<>();
    public int bgColor = Color.BLACK;
    public String placeholderImg;

    public PhotoParmas decodeParams(String params) {
        try {
            JSONObject obj = new JSONObject(params);
            activeIndex = obj.optInt("activeIndex", 0);
            JSONArray array = obj.optJSONArray("images");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    images.add(array.getString(i));
                }
            }
            bgColor = parseColor(obj.optString("bgColor"), bgColor);
            placeholderImg = obj.optString("placeholderImg", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * "#rgb"、"#rrggbb"、"#aarrggbb"，无法解析时用默认色
     */
    private static int parseColor(String color, int def) {
        if (color == null || color.isEmpty()) {
            return def;
        }
        if (color.length() == 4 && color.charAt(0) == '#') {
            color = "#" + color.charAt(1) + color.charAt(1) + color.charAt(2) + color.charAt(2)
                    + color.charAt(3) + color.charAt(3);
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return def;
        }
    }
}
