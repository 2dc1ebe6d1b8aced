package com.pelronor.messagepush.pushconfig;

import com.pelronor.messagepush.entity.PushType;
import com.pelronor.messagepush.utils.RomUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 各推送平台的开关与 key，由 {@link Builder} 生成
 */
public class PushConfig {

    private boolean hwEnabled;
    private String hwAppId;
    private String hwAppKey;

    private boolean miEnabled;
    private String miAppId;
    private String miAppKey;

    private boolean vivoEnabled;
    private String vivoAppId;
    private String vivoAppKey;
    private String vivoAppSecret;

    private boolean oppoEnabled;
    private String oppoAppKey;
    private String oppoAppSecret;

    private PushConfig(Builder builder) {
        hwEnabled = builder.hwEnabled;
        hwAppId = builder.hwAppId;
        hwAppKey = builder.hwAppKey;
        miEnabled = builder.miEnabled;
        miAppId = builder.miAppId;
        miAppKey = builder.miAppKey;
        vivoEnabled = builder.vivoEnabled;
        vivoAppId = builder.vivoAppId;
        vivoAppKey = builder.vivoAppKey;
        vivoAppSecret = builder.vivoAppSecret;
        oppoEnabled = builder.oppoEnabled;
        oppoAppKey = builder.oppoAppKey;
        oppoAppSecret = builder.oppoAppSecret;
    }

    /**
     * 已开启的平台。华为的开关在荣耀手机上走荣耀推送（荣耀推送的 app id 由其 SDK 从 manifest 读取）
     */
    public List<PushType> getEnabledPushTypes() {
        List<PushType> types = new ArrayList<>();
        if (hwEnabled) {
            types.add(RomUtil.isHonor() ? PushType.HONOR : PushType.HUAWEI);
        }
        if (miEnabled) {
            types.add(PushType.XIAOMI);
        }
        if (vivoEnabled) {
            types.add(PushType.VIVO);
        }
        if (oppoEnabled) {
            types.add(PushType.OPPO);
        }
        return types;
    }

    public String getHwAppId() {
        return hwAppId;
    }

    public String getHwAppKey() {
        return hwAppKey;
    }

    public String getMiAppId() {
        return miAppId;
    }

    public String getMiAppKey() {
        return miAppKey;
    }

    public String getVivoAppId() {
        return vivoAppId;
    }

    public String getVivoAppKey() {
        return vivoAppKey;
    }

    public String getVivoAppSecret() {
        return vivoAppSecret;
    }

    public String getOppoAppKey() {
        return oppoAppKey;
    }

    public String getOppoAppSecret() {
        return oppoAppSecret;
    }

    public static class Builder {
        private boolean hwEnabled;
        private String hwAppId;
        private String hwAppKey;
        private boolean miEnabled;
        private String miAppId;
        private String miAppKey;
        private boolean vivoEnabled;
        private String vivoAppId;
        private String vivoAppKey;
        private String vivoAppSecret;
        private boolean oppoEnabled;
        private String oppoAppKey;
        private String oppoAppSecret;

        public Builder enableHWPush(boolean enable, String appId, String appKey) {
            hwEnabled = enable;
            hwAppId = appId;
            hwAppKey = appKey;
            return this;
        }

        public Builder enableMiPush(String appId, String appKey) {
            miEnabled = true;
            miAppId = appId;
            miAppKey = appKey;
            return this;
        }

        public Builder enableVivoPush(boolean enable, String appId, String appKey, String appSecret) {
            vivoEnabled = enable;
            vivoAppId = appId;
            vivoAppKey = appKey;
            vivoAppSecret = appSecret;
            return this;
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            oppoEnabled = true;
            oppoAppKey = appKey;
            oppoAppSecret = appSecret;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(this);
        }
    }
}
