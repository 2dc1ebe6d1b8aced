package com.pelronor;

import android.location.Location;

public interface LocationCallback {
    void onLocationChanged(Location location);
}
