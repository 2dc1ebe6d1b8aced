package com.belvalin.ybtproduct.home.data;

import java.io.Serializable;

/**
 * A notice: type 1 runs as the home marquee, type 2 shows as a popup (at most once a day).
 */
public class GetComNoticeResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private String title;
    private String content;
    private String detailUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
