/*
 * Holds a pair of social-insurance type code and name in a serializable form, so the pair can
 * travel in an Intent or Bundle.
 */
package com.belvalin.ybtproduct.function.account.data;

import java.io.Serializable;

public class AuthExtra implements Serializable{
    /**
     * A fixed id keeps previously serialized instances readable after the class changes.
     */
    private static final long serialVersionUID = 5999024377903299911L;
    private String siTypeCode;
    private String siTypeName;

    public AuthExtra(String siTypeCode, String siTypeName){
        this.siTypeCode = siTypeCode;
        this.siTypeName = siTypeName;
    }

    public String getSiTypeCode() {
        return siTypeCode;
    }

    public void setSiTypeCode(String siTypeCode) {
        this.siTypeCode = siTypeCode;
    }

    public String getSiTypeName() {
        return siTypeName;
    }

    public void setSiTypeName(String siTypeName) {
        this.siTypeName = siTypeName;
    }
}
