package com.pelronor.hybird.module.mdUIMPush.entity;

/**
 * registPush 的参数：各厂商的 key，推送服务器地址与登录信息
 */
public class MDPushParams {

    public PushKey haWei;
    public PushKey xiaoMi;
    public PushKey viVo;
    public PushKey oppo;

    public String pushServer;
    public String uid;
    public String password;
    public String appId;
    public String clientType;
    public String deviceId;

    public HeadToken headToken;

    public static class PushKey {
        public String appId;
        public String appKey;
        public String appSecret;
    }

    public static class HeadToken {
        public String tokenName;
        public String tokenValue;
    }
}
