/*
 * Reports this device's CPU core count and peak clock, with fixed fallbacks, as a JSON body.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting;

import com.google.gson.annotations.SerializedName;
import com.jess.arms.utils.DeviceUtils;

public class DeviceInfo {
    /**
     * A reading of 0 or less falls back to 8 cores.
     */
    @SerializedName("cores")
    private long cores = DeviceUtils.getNumberOfCPUCores() > 0 ?
            DeviceUtils.getNumberOfCPUCores() : 8;
    /**
     * The kHz reading is divided by 1e6 to give GHz, so 2,400,000 kHz becomes 2.4. A reading of 0
     * or less falls back to 2.
     */
    @SerializedName("maxFrequency")
    private float maxFrequency = DeviceUtils.getCPUMaxFreqKHz() > 0 ?
            DeviceUtils.getCPUMaxFreqKHz() / 1e6f : 2;
    @SerializedName("identification")
    private String identification = "";
}
