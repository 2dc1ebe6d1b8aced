// Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry). The device
// position is what a run sets with LocationClient.setDevicePosition (none: the fix fails, as
// without a signal); start() reports it to the registered listeners on the main thread.
package com.baidu.location;

public class LocationClientOption {
    private boolean openGps;
    private int scanSpan;
    private boolean isNeedAddress;
    private String coorType = "gcj02";
    private int timeOut;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public boolean isOpenGps() {
        return openGps;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public boolean isNeedAddress() {
        return isNeedAddress;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }
}
