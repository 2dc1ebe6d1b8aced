// Stand-in for Huawei HMS ScanKit's HmsScan (com.huawei.hms:scan), which only Huawei's own
// repository serves: the scan-type constant the project passes to ScanUtil.buildBitmap.
package com.huawei.hms.ml.scan;

public class HmsScan {
    public static final int QRCODE_SCAN_TYPE = 1;
}
