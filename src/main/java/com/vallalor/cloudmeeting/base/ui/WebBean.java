package com.vallalor.cloudmeeting.base.ui;

import java.io.Serializable;

/** A page to open in ComWebViewActivity: its title and address. */
public class WebBean implements Serializable {
    private final String title;
    private final String url;

    public WebBean(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
