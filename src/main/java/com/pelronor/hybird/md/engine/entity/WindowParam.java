package com.pelronor.hybird.md.engine.entity;

import com.google.gson.JsonElement;

import java.util.List;

/** A window, frame or frame group as a page describes it. */
public class WindowParam {
    public String name;
    public String url;
    /** The url resolved against the opener's page. */
    public String realUrl;
    public String bgColor;
    public JsonElement pageParam;
    /** pageParam as JSON text, handed to the new page. */
    public String mdpageParams;
    public boolean bounces;
    public boolean windowBounces;
    public int index;
    public boolean hidden;
    public List<WindowParam> frames;
}
