package com.pelronor.hybird.md.engine.entity;

import java.util.List;

public class UIAlertParam {
    public String title;
    public String msg;
    public List<String> buttons;
    public boolean cancelAble = true;
}
