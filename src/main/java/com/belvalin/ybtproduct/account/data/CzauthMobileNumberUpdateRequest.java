package com.belvalin.ybtproduct.account.data;

import java.io.Serializable;

public class CzauthMobileNumberUpdateRequest implements Serializable {

    private String mobileNumber;
    private String verfCode;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getVerfCode() {
        return verfCode;
    }

    public void setVerfCode(String verfCode) {
        this.verfCode = verfCode;
    }
}
