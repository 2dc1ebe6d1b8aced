package com.belvalin.ybtproduct.function.account.data;

import java.io.Serializable;

public class SMSPushData implements Serializable {

    private String mobile;
    private String channel;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
