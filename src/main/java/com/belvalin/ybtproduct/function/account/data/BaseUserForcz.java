package com.belvalin.ybtproduct.function.account.data;

import java.util.List;
import java.io.Serializable;

public class BaseUserForcz implements Serializable {

    private List<BaseUserForczPerson> associatedPersons;
    private String userType;
    private String headImgUrl;
    private Boolean hasRealNameAuth;
    private String organization;
    private String mainCompanyNumber;
    private String extension;

    public List<BaseUserForczPerson> getAssociatedPersons() {
        return associatedPersons;
    }

    public void setAssociatedPersons(List<BaseUserForczPerson> associatedPersons) {
        this.associatedPersons = associatedPersons;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public Boolean getHasRealNameAuth() {
        return hasRealNameAuth;
    }

    public void setHasRealNameAuth(Boolean hasRealNameAuth) {
        this.hasRealNameAuth = hasRealNameAuth;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getMainCompanyNumber() {
        return mainCompanyNumber;
    }

    public void setMainCompanyNumber(String mainCompanyNumber) {
        this.mainCompanyNumber = mainCompanyNumber;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
