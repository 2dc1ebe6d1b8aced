package com.pelronor.hybird.module.mdUIMPush.entity;

import com.alibaba.fastjson.JSONObject;

/**
 * 推送服务器的应答：code、msg，登录成功时 data 里有 LoginResVo
 */
public class AVResult {

    private int code;
    private String msg;
    private JSONObject data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
