/*
 * Models one page of a paged list: its index, its size, a token string for the next page and the
 * items on it. Nothing here links the three paging values to each other.
 */
package com.vallalor.cloudmeeting.base.api.model;

import java.util.List;

public class ListResponse {

    private int pageIndex;
    /**
     * Stays null when no token is set, and is never checked against pageIndex or pageSize.
     */
    private String nextPageToken;
    private int pageSize;
    private List<ListItem> items;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public void setItems(List<ListItem> items) {
        this.items = items;
    }

    public List<ListItem> getItems() {
        return items;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Each item carries an id, a title, a status and a count; the int fields read 0 until they are
     * set.
     */
    static public class ListItem {
        private int id;
        private String title;
        private int status;
        private int count;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getTitle() {
            return title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }
}
