package com.pelronor.hybird.md.engine.entity;

public class UIToastParam {
    public String msg;
    public int duration = 2000;
    public String location = "bottom";
}
