package com.pelronor.hybird.md.engine.entity;

import java.util.List;

public class PermissonParams {
    public List<permissonItem> unSelect;

    public static class permissonItem {
        public String name;
        public java.util.List<String> permissions;
    }
}
