package com.pelronor.hybird.md.engine.bridge;

import android.location.Location;

import java.util.Set;
import java.util.function.Consumer;

import org.json.JSONArray;

public class PassiveLocationConsumer implements Consumer<Location> {
    public final LocationPermissionListener outer;
    public final JSONArray results;
    public final Set reported;

    public PassiveLocationConsumer(LocationPermissionListener outer, JSONArray results, Set reported) {
        this.outer = outer;
        this.results = results;
        this.reported = reported;
    }

    @Override
    public void accept(Location location) {
        if (location != null) {
            outer.bridge.reportLocation(outer.callbackId, location, outer.forceRefresh, outer.coordType, outer.precision, results, reported);
        }
    }
}
