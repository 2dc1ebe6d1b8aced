package com.belvalin.ybtproduct.store.promotion.data;

import java.io.Serializable;

/**
 * One splash-screen ad.
 */
public class ECSplashScreenEntity implements Serializable {

    private Long id;
    private String imageUrl;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
