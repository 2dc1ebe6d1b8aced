package com.belvalin.ybtproduct.function.hospitallist.data;

import java.io.Serializable;

/**
 * A hospital: its code, name and address.
 */
public class HisHospitalEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String hisCode;
    private String name;
    private String address;

    public String getHisCode() {
        return hisCode;
    }

    public void setHisCode(String hisCode) {
        this.hisCode = hisCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
