/*
 * Serializable holder for the card data that getCardInfo returns for a person. It stores a name,
 * two code fields, a band type and number, and an image string. Each field has a plain getter and
 * setter with no checks.
 */
package com.belvalin.ybtproduct.orderscan.data;

import java.io.Serializable;

public class MgwCoreOnliceSiCard implements Serializable {

    /**
     * Fixed identifier that Java serialization uses to match serialized instances to this class.
     */
    private static final long serialVersionUID = 4294669049219029884L;
    private String name;
    private String siCode;
    private String idCode;
    private String bandType;
    private String bandNo;
    private String img;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSiCode() {
        return siCode;
    }

    public void setSiCode(String siCode) {
        this.siCode = siCode;
    }

    public String getIdCode() {
        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public String getBandType() {
        return bandType;
    }

    public void setBandType(String bandType) {
        this.bandType = bandType;
    }

    public String getBandNo() {
        return bandNo;
    }

    public void setBandNo(String bandNo) {
        this.bandNo = bandNo;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
