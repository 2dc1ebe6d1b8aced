package com.pelronor.hybird.md.engine.entity;

public class MDDownload {
    public String url;
    public String savePath;
    public boolean report;
    public boolean allowUrlEncode;
}
