package com.belvalin.ybtproduct.function.main;

import java.io.Serializable;

/**
 * A home banner card: its picture, title and detail (a link, or a function id of up to 12 characters).
 */
public class ComBannerEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String title;
    private String imageUrl;
    private String detailUrl;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
