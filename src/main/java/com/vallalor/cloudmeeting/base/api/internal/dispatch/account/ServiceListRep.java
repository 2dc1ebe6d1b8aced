/*
 * Response model holding a list of ServiceItem under the key data, where each item is a flat
 * record of name, type, url and five int fields. Gson fills everything, and nothing here orders or
 * filters the items by sort, display or status.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.account;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceListRep extends BaseRep {

    /**
     * The field name items differs from the wire key data. getItems returns this same list, or
     * null when the key is absent.
     */
    @SerializedName("data")
    private List<ServiceItem> items;

    public List<ServiceItem> getItems() {
        return items;
    }

    public void setItems(List<ServiceItem> items) {
        this.items = items;
    }

    /**
     * The int fields default to 0 when their key is missing, so a 0 from getStatus or getDisplay
     * cannot be told apart from an absent value.
     */
    public static class ServiceItem {
        @SerializedName("altEnable")
        private int altEnable;
        @SerializedName("name")
        private String name;
        @SerializedName("display")
        private int display;
        @SerializedName("type")
        private String type;
        /**
         * id is an int here, whereas RepServerInfo.ServerEntry keeps its id as a String.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("url")
        private String url;
        @SerializedName("sort")
        private int sort;
        @SerializedName("status")
        private int status;

        public int getAltEnable() {
            return altEnable;
        }

        public void setAltEnable(int altEnable) {
            this.altEnable = altEnable;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getDisplay() {
            return display;
        }

        public void setDisplay(int display) {
            this.display = display;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getSort() {
            return sort;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
