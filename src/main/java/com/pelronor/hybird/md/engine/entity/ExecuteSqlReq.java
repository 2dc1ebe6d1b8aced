package com.pelronor.hybird.md.engine.entity;

public class ExecuteSqlReq {
    private String name;
    private String path;
    private String sql;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getSql() {
        return sql;
    }
}
