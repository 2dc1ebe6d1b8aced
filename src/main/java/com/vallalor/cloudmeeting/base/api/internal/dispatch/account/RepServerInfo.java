/*
 * Response model for AccountApi.getServerInfo: a list under data of ServerEntry objects. Each
 * entry has an id, a status string and a nested ServerConfig holding a url list and an
 * appSecretKey.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.account;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RepServerInfo extends BaseRep {
    /**
     * Left null, not empty, when the response has no data key.
     */
    @SerializedName("data")
    public List<ServerEntry> data;

    public static class ServerEntry {
        @SerializedName("id")
        private String id;

        @SerializedName("server")
        private ServerConfig server;

        @SerializedName("status")
        private String status;

        /**
         * Only the exact lower-case string enable counts: a status of enable gives true, while
         * Enable, disable or a missing status (which stays null) give false.
         */
        public boolean isEnabled() {
            return "enable".equals(status);
        }

        public String getId() {
            return id;
        }

        public void setServer(ServerConfig server) {
            this.server = server;
        }

        public void setId(String id) {
            this.id = id;
        }

        public ServerConfig getServer() {
            return server;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        /**
         * getUrls returns the same list object, not a copy, so callers that change it change this
         * config.
         */
        public static class ServerConfig {
            @SerializedName("urls")
            private List<String> urls;
            @SerializedName("appSecretKey")
            private String appSecretKey;

            public String getAppSecretKey() {
                return appSecretKey;
            }

            public void setAppSecretKey(String appSecretKey) {
                this.appSecretKey = appSecretKey;
            }

            public void setUrls(List<String> urls) {
                this.urls = urls;
            }

            public List<String> getUrls() {
                return urls;
            }
        }
    }
}
