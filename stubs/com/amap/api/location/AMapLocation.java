// Stand-in for AMap's AMapLocation (see AMapLocationClient): a device fix. The address fields come
// from AMap's reverse geocoding, which is not here: they are empty.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public AMapLocation(Location fix) {
        super(fix);
    }

    /** 0: a fix (the client reports nothing else) */
    public int getErrorCode() {
        return 0;
    }

    public String getAddress() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getProvince() {
        return "";
    }
}
