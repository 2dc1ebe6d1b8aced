/*
 * Request body for AccountApi.submitEnterpriseInfo: a plain bean whose setters fill nine strings,
 * which Gson writes under the keys in the annotations. Nothing here checks or trims the values, so
 * any field left unset stays null.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.account;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

/**
 * Although it is sent as a request, it extends BaseRep, so Gson also writes whatever fields
 * BaseRep declares into the same JSON object.
 */
public class EnterpriseInfoParams extends BaseRep {

    /**
     * 委托人姓名
     */
    @SerializedName("name")
    private String name;
    /**
     * 公司名称
     */
    @SerializedName("companyname")
    private String companyName;
    /**
     * 委托人手机号
     */
    @SerializedName("mobile")
    private String mobile;
    /**
     * 委托人邮件
     */
    @SerializedName("email")
    private String email;

    /**
     * The wire key entertrustnumber is spelled differently from the Java name; changing the
     * annotation changes what the server receives.
     */
    @SerializedName("entertrustnumber")
    private String entrustNumber;
    /**
     * 省
     */
    @SerializedName("province")
    private String province;
    /**
     * 市
     */
    @SerializedName("city")
    private String city;
    /**
     * 区
     */
    @SerializedName("district")
    private String district;

    /**
     * Sent under verfcode, while the getter and setter use the Java name verfCode.
     */
    @SerializedName("verfcode")
    private String verfCode;

    /**
     * Each accessor only reads or assigns one field, so the order in which they are called has no
     * effect on the body.
     */
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEntrustNumber() {
        return entrustNumber;
    }

    public void setEntrustNumber(String entrustNumber) {
        this.entrustNumber = entrustNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getName() {
        return name;
    }

    public String getVerfCode() {
        return verfCode;
    }

    public void setVerfCode(String verfCode) {
        this.verfCode = verfCode;
    }

    public void setName(String name) {
        this.name = name;
    }
}
