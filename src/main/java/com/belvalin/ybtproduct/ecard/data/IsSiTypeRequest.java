/*
 * Serializable holder for a social-insurance visit-type check, carrying a person's ID number,
 * their name and a visit type code, each set and read through plain accessors.
 */
package com.belvalin.ybtproduct.ecard.data;

import java.io.Serializable;

/**
 * Description  ：社保就诊判断请求
 */
public class IsSiTypeRequest implements Serializable {
    private static final long serialVersionUID = -1309882828046998954L;
    // 身份证号
    private String idNumber;
    // 就诊类型编码
    private String siTypeCode;
    // 姓名
    private String name;

    public String getIdNumber(){
        return idNumber;
    }

    public void setIdNumber( String idNumber ){
        this.idNumber = idNumber;
    }

    public String getSiTypeCode(){
        return siTypeCode;
    }

    public void setSiTypeCode( String siTypeCode ){
        this.siTypeCode = siTypeCode;
    }

    public String getName(){
        return name;
    }

    public void setName( String name ){
        this.name = name;
    }
}
