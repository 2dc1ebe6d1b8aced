package com.belvalin.ybtproduct.home.data;

import java.io.Serializable;

/**
 * Whether a medical service (register, hospital, balance, prescription) is open in a city; enable is "1" when open.
 */
public class ComServiceEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String service;
    private String enable;

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }
}
