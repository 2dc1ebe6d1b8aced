/*
 * Response listing forbidden resources, each reduced to a data code, plus a vendor string, decoded
 * by Gson from snake-case keys.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.auth;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForbiddenResourceRep extends BaseRep {
    @SerializedName("forbidden_resource")
    private List<ForbiddenResource> forbiddenResources;
    @SerializedName("vendor")
    private String vendor;

    /**
     * Gson leaves the list null when "forbidden_resource" is absent, so callers should check for
     * null as well as for an empty list.
     */
    public List<ForbiddenResource> getForbiddenResources() {
        return forbiddenResources;
    }

    public String getVendor() {
        return vendor;
    }

    public static class ForbiddenResource {
        @SerializedName("data_code")
        private String dataCode;

        public String getDataCode() {
            return dataCode;
        }
    }
}
