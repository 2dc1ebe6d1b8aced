// Stand-in for AMap's CoordinateConverter (see AMapLocationClient): the distance between two
// points, in metres, on the WGS84 ellipsoid (android.location.Location).
package com.amap.api.location;

import android.location.Location;

public class CoordinateConverter {

    public static float calculateLineDistance(DPoint from, DPoint to) {
        float[] metres = new float[1];
        Location.distanceBetween(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude(), metres);
        return metres[0];
    }
}
