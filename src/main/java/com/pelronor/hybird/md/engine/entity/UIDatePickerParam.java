package com.pelronor.hybird.md.engine.entity;

public class UIDatePickerParam {
    public String type = "date";
    public String date;
    public String title;
}
