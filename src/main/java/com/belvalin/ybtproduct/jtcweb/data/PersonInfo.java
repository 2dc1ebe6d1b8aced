package com.belvalin.ybtproduct.jtcweb.data;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in user as the J2C web pages read it (see LoginModel.transferUserToPersonInfo).
 */
public class PersonInfo implements Serializable {
    private String account;
    private String name;
    private String email;
    private String mobile;
    private String idNumber;
    private List<AssociatedPerson> associatedPersons;
    private List<Object> associatedCompanys;
    private List<Object> apps;
    private String userType;
    private String headImgUrl;
    private String hasRealNameAuth;
    private String organization;
    private String mainCompanyNumber;
    private String token_type;
    private List<FamilyExpand> familyexpand;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public List<AssociatedPerson> getAssociatedPersons() {
        return associatedPersons;
    }

    public void setAssociatedPersons(List<AssociatedPerson> associatedPersons) {
        this.associatedPersons = associatedPersons;
    }

    public List<Object> getAssociatedCompanys() {
        return associatedCompanys;
    }

    public void setAssociatedCompanys(List<Object> associatedCompanys) {
        this.associatedCompanys = associatedCompanys;
    }

    public List<Object> getApps() {
        return apps;
    }

    public void setApps(List<Object> apps) {
        this.apps = apps;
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

    public String getHasRealNameAuth() {
        return hasRealNameAuth;
    }

    public void setHasRealNameAuth(String hasRealNameAuth) {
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

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public List<FamilyExpand> getFamilyexpand() {
        return familyexpand;
    }

    public void setFamilyexpand(List<FamilyExpand> familyexpand) {
        this.familyexpand = familyexpand;
    }

    /** A person linked to the account (the first one is the holder). */
    public static class AssociatedPerson implements Serializable {
        private Long id;
        private String name;
        private String personNumber;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPersonNumber() {
            return personNumber;
        }

        public void setPersonNumber(String personNumber) {
            this.personNumber = personNumber;
        }
    }

    /** The authorisation level of the linked person, as the web pages read it. */
    public static class FamilyExpand implements Serializable {
        private String aid;
        private String idCardNo;
        private String personNo;
        private String authLevel;

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public void setIdCardNo(String idCardNo) {
            this.idCardNo = idCardNo;
        }

        public String getPersonNo() {
            return personNo;
        }

        public void setPersonNo(String personNo) {
            this.personNo = personNo;
        }

        public String getAuthLevel() {
            return authLevel;
        }

        public void setAuthLevel(String authLevel) {
            this.authLevel = authLevel;
        }
    }
}
