package com.pelronor.hybird.md.engine.entity;

/** An ajax call from a page. */
public class MDRequest {
    public String url;
    public String method = "get";
    public boolean dnsV4First;
    public String tag;
    public int timeout = 30;
    public boolean cache;
    public boolean ignore_cert;
    public boolean report;
    public boolean returnAll;
}
