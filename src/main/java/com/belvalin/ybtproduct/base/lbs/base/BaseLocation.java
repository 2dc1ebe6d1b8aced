package com.belvalin.ybtproduct.base.lbs.base;

import android.content.Context;

/**
 * A location request: initLocation, configLocation, startLocation; the result goes to the
 * listener; finishLocation stops it.
 */
public abstract class BaseLocation {

    protected final Context context;
    protected final LocationResultListener listener;

    public BaseLocation(Context context, LocationResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public abstract void initLocation();

    /**
     * @param openGps  use the GPS as well as the network
     * @param scanSpan interval between fixes in ms (below 1000: one fix only)
     * @param timeout  time allowed for a fix in ms (below 0: the engine's default)
     */
    public abstract void configLocation(boolean openGps, int scanSpan, int timeout);

    public abstract void startLocation();

    public abstract void finishLocation();
}
