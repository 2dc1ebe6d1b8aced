package com.belvalin.ybtproduct.enterprise.data;

import java.io.Serializable;

/**
 * A reminder for an employer account shown on the home page.
 */
public class CompanyRemind implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
