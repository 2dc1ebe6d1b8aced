package com.belvalin.ybtproduct.base.lbs.base;

import com.belvalin.ybtproduct.base.lbs.data.LocationData;

/**
 * The outcome of one location request.
 */
public interface LocationResultListener {
    void onLocationSuccess(LocationData data);

    void onLocationFailed();
}
