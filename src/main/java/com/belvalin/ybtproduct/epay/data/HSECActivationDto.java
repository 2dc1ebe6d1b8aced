package com.belvalin.ybtproduct.epay.data;

import java.io.Serializable;

/**
 * 医保电子凭证申领请求：人员、人脸比对照片、手机号
 */
public class HSECActivationDto implements Serializable {
    private String personId;
    private String facePhotoId;
    private String phone;

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getFacePhotoId() {
        return facePhotoId;
    }

    public void setFacePhotoId(String facePhotoId) {
        this.facePhotoId = facePhotoId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
