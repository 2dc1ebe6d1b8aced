/*
 * Kinds of peripheral device, each carrying a lowercase string used when converting to and from
 * text.
 */
package com.vallalor.cloudmeeting.service.rooms.remotecontrol;

public enum DeviceType {
    MIC("mic"),
    CAMERA("camera"),
    SPEAKER("speaker"),
    UNKNOWN("unknown");

    private final String value;

    DeviceType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Case-insensitive lookup, so "Mic" yields MIC. Null or unmatched text yields UNKNOWN rather
     * than throwing, and "unknown" itself also maps to UNKNOWN.
     */
    public static DeviceType getByValue(String type) {
        for (DeviceType deviceType: DeviceType.values()) {
            if (deviceType.value.equalsIgnoreCase(type)) {
                return deviceType;
            }
        }
        return UNKNOWN;
    }
}
