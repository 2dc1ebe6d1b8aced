/*
 * Response model with two parts: a list of ServiceInfo read from the key service, and one
 * ContactInfo read from contact. Gson fills the fields and leaves either one null when its key is
 * missing. The nested classes are plain string holders with accessors.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.account;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RepInfoMyService extends BaseRep {

    /**
     * The JSON key is the singular service while the field is services. getServices and
     * setServices hand over this same list object rather than a copy.
     */
    @SerializedName("service")
    public List<ServiceInfo> services;

    public List<ServiceInfo> getServices() {
        return services;
    }

    public void setServices(List<ServiceInfo> services) {
        this.services = services;
    }

    /**
     * 服务信息
     */
    public static class ServiceInfo implements Serializable {

        /**
         * Each entry is three strings under code, name and value, kept as text with no parsing.
         * ServiceInfo implements Serializable, and since its fields are Strings, an instance can
         * go through Java serialization on its own.
         */
        @SerializedName("code")
        private String code;
        @SerializedName("name")
        private String name;
        @SerializedName("value")
        private String value;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * A single object, not a list, read from the key contact.
     */
    @SerializedName("contact")
    public ContactInfo contact;

    /**
     * 联系人信息
     */
    public static class ContactInfo implements Serializable{

        /**
         * Gson matches keys case-sensitively, so mixed capitals such as GrpAssistantName next to
         * managerTel must match the server exactly. The Java names start with a lower-case letter
         * throughout.
         */
        @SerializedName("GrpAssistantName")
        private String grpAssistantName;
        @SerializedName("managerTel")
        private String managerTel;
        @SerializedName("managerName")
        private String managerName;
        @SerializedName("GrpAssistantTel")
        private String grpAssistantTel;
        @SerializedName("OrgAssistantName")
        private String orgAssistantName;
        @SerializedName("OrgAssistantTel")
        private String orgAssistantTel;

        public String getGrpAssistantName() {
            return grpAssistantName;
        }

        public String getGrpAssistantTel() {
            return grpAssistantTel;
        }

        public String getManagerName() {
            return managerName;
        }

        public String getManagerTel() {
            return managerTel;
        }

        public String getOrgAssistantName() {
            return orgAssistantName;
        }

        public String getOrgAssistantTel() {
            return orgAssistantTel;
        }

        public void setGrpAssistantName(String grpAssistantName) {
            this.grpAssistantName = grpAssistantName;
        }

        public void setGrpAssistantTel(String grpAssistantTel) {
            this.grpAssistantTel = grpAssistantTel;
        }

        public void setManagerName(String managerName) {
            this.managerName = managerName;
        }

        public void setManagerTel(String managerTel) {
            this.managerTel = managerTel;
        }

        public void setOrgAssistantName(String orgAssistantName) {
            this.orgAssistantName = orgAssistantName;
        }

        public void setOrgAssistantTel(String orgAssistantTel) {
            this.orgAssistantTel = orgAssistantTel;
        }
    }
}
