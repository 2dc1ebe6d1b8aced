package com.belvalin.ybtproduct.orderscan.data;

import java.io.Serializable;

/**
 * The scanned login code of the employer portal, sent for checking.
 */
public class CheckTicketRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String qrcode;

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
