package com.belvalin.ybtproduct.city.data;

import java.io.Serializable;

/**
 * A city the app serves: its GB2260 code (e.g. 320100) and name, as /city/list.ch lists them.
 */
public class AreaEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
