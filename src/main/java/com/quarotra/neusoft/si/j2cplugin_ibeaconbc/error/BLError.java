package com.quarotra.neusoft.si.j2cplugin_ibeaconbc.error;

/**
 * 蓝牙操作结果
 */
public class BLError {
    private final String errorCode;
    private final String errorMessage;

    public BLError(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BLError && errorCode.equals(((BLError) o).errorCode);
    }

    @Override
    public int hashCode() {
        return errorCode.hashCode();
    }
}
