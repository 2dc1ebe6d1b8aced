/*
 * Dagger factory for the mobile centralized controller: create hands out one shared factory held
 * in a nested class that loads on first use, and every get builds a fresh controller through
 * newInstance.
 */
package com.vallalor.cloudmeeting.mobile_meeting.manager;

import dagger.internal.Factory;

public final class MobileCentralizedControl_Factory implements Factory<MobileCentralizedControl> {
  @Override
  public MobileCentralizedControl get() {
    return newInstance();
  }

  public static MobileCentralizedControl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MobileCentralizedControl newInstance() {
    return new MobileCentralizedControl();
  }

  private static final class InstanceHolder {
    private static final MobileCentralizedControl_Factory INSTANCE = new MobileCentralizedControl_Factory();
  }
}
