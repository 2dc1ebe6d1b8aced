package com.pelronor.hybird.md.engine.entity;

public class SplashEntity {
    public String url;
    public String startTime;
    public String endTime;
}
