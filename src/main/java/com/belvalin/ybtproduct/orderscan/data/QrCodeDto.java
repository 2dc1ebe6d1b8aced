/*
 * Request body for queryCode, wrapping the scanned QR string in one serializable field.
 */
package com.belvalin.ybtproduct.orderscan.data;

import java.io.Serializable;

public class QrCodeDto implements Serializable {
    private static final long serialVersionUID = -6670132110107173072L;
    private String qrCodeStr;

    public String getQrCodeStr() {
        return qrCodeStr;
    }

    public void setQrCodeStr(String qrCodeStr) {
        this.qrCodeStr = qrCodeStr;
    }
}
