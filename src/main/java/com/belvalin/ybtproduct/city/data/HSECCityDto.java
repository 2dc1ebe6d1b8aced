package com.belvalin.ybtproduct.city.data;

import java.io.Serializable;

/**
 * The insured person's city, as /chs/v1.0/getCity answers.
 */
public class HSECCityDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cityId;
    private String cityName;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
