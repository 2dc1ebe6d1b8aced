/*
 * Holds the string values for map display type, traffic display and location tracking mode.
 */
package com.pelronor.hybird.module.gMap;

public class Constans {
    /**
     * map type 常量
     */
    public static final String MAP_TYPE_NORMAL = "standard";
    public static final String MAP_TYPE_SATELLITE = "satellite";
    public static final String MAP_TYPE_NIGHT = "night";
    /**
     * traffic options
     */
    public static final String MAP_TYPE_TRAFFICON = "trafficOn";
    /**
     * location type
     */
    public static final String LOCATION_TYPE_NONE = "none";
    /**
     * LOCATION_TYPE_COMPASS holds "heading", not "compass", so compare against the constant rather
     * than its name.
     */
    public static final String LOCATION_TYPE_FOLLOW = "follow";
    public static final String LOCATION_TYPE_COMPASS = "heading";
}
