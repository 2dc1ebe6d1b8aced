package com.pelronor.hybird.md.engine.entity;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

/** {"status":..,"msg":..,"data":[rows]} */
public class ExecuteSqlRes {
    private boolean status;
    private String msg;
    private transient String data;

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /** The rows as JSON text. */
    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        com.google.gson.JsonObject o = new Gson().toJsonTree(this).getAsJsonObject();
        if (data != null) {
            o.add("data", JsonParser.parseString(data));
        }
        return o.toString();
    }
}
