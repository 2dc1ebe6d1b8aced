// Stand-in for Huawei HMS ScanKit's WriterException (com.huawei.hms:scan), thrown by
// ScanUtil.buildBitmap when the content cannot be encoded.
package com.huawei.hms.hmsscankit;

public class WriterException extends Exception {
    public WriterException(String message) {
        super(message);
    }
}
