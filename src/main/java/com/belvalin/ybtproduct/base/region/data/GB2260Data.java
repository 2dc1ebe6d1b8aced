package com.belvalin.ybtproduct.base.region.data;

import java.io.Serializable;

/**
 * One GB2260 division: its code, the code of the division above it ("0" for a province) and
 * its name.
 */
public class GB2260Data implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String parentid;
    private String name;

    public GB2260Data() {
    }

    public GB2260Data(String id, String parentid, String name) {
        this.id = id;
        this.parentid = parentid;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
