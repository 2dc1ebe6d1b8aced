/*
 * Holds the device model names for which VideoEncoder halves its encoded width and height when the
 * input exceeds 1280x720.
 */
package com.bytedance.labcv.common.imgsrc.video;

import java.util.ArrayList;
import java.util.List;

public class DeviceModelList {
    public final static List<String> DEVICE_MODELS = new ArrayList<>();

    static {
        DEVICE_MODELS.add("Redmi 7A");
    }
}
