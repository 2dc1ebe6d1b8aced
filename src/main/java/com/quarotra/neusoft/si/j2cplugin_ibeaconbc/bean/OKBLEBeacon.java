package com.quarotra.neusoft.si.j2cplugin_ibeaconbc.bean;

/**
 * 扫描到的 iBeacon
 */
public class OKBLEBeacon {
    private String mac;
    private String uuid;
    private int major;
    private int minor;
    private int measuredPower;
    private int rssi;

    public OKBLEBeacon(String mac, String uuid, int major, int minor, int measuredPower, int rssi) {
        this.mac = mac;
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.measuredPower = measuredPower;
        this.rssi = rssi;
    }

    public String getMac() {
        return mac;
    }

    public String getUuid() {
        return uuid;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getRssi() {
        return rssi;
    }

    /** 按发射功率与信号强度估算的距离（米） */
    public double getDistance() {
        if (rssi == 0) {
            return -1.0;
        }
        double ratio = rssi * 1.0 / measuredPower;
        if (ratio < 1.0) {
            return Math.pow(ratio, 10);
        }
        return 0.89976 * Math.pow(ratio, 7.7095) + 0.111;
    }
}
