/*
 * Carries a volume range and the current level as three public ints, with no check that the
 * current value lies between min and max; it implements Serializable so it can go through Java
 * serialization.
 */
package com.vallalor.cloudmeeting.service.rooms_thirdparty.audio;

import java.io.Serializable;

public class VolumeInfo implements Serializable {
  public int minVolume;
  public int maxVolume;
  public int currentVolume;

  public VolumeInfo(int minVolume, int maxVolume, int currentVolume) {
    this.minVolume = minVolume;
    this.maxVolume = maxVolume;
    this.currentVolume = currentVolume;
  }

  @Override
  public String toString() {
    return "VolumeInfo{" +
            "minVolume=" + minVolume +
            ", maxVolume=" + maxVolume +
            ", currentVolume=" + currentVolume +
            '}';
  }
}
