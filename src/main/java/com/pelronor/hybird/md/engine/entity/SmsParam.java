package com.pelronor.hybird.md.engine.entity;

import java.util.List;

public class SmsParam {
    public List<String> numbers;
    public String text;
    public boolean silent;
}
