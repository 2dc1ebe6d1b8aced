package com.quarotra.neusoft.si.j2cplugin_ibeaconbc.error;

/**
 * 蓝牙操作结果码
 */
public class BLErrorConstants {
    public static final BLError NO_ERROR = new BLError("0", "成功");
    public static final BLError BLE_NOT_SUPPORTED = new BLError("1", "设备不支持蓝牙低功耗");
    public static final BLError BLUETOOTH_OFF = new BLError("2", "蓝牙未开启");
    public static final BLError PARAM_ERROR = new BLError("3", "参数错误");
    public static final BLError ADVERTISE_FAILED = new BLError("4", "广播失败");
}
