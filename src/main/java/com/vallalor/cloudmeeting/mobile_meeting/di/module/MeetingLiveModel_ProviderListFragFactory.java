/*
 * Exposes the module's list method as a stateless, shared factory. Each get returns a new empty
 * ArrayList, and sharing one list across injections comes only from the component's DoubleCheck
 * wrapping.
 */
package com.vallalor.cloudmeeting.mobile_meeting.di.module;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class MeetingLiveModel_ProviderListFragFactory implements Factory<List<Fragment>> {
  @Override
  public List<Fragment> get() {
    return providerListFrag();
  }

  public static MeetingLiveModel_ProviderListFragFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static List<Fragment> providerListFrag() {
    return Preconditions.checkNotNull(MeetingLiveModel.providerListFrag(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final MeetingLiveModel_ProviderListFragFactory INSTANCE = new MeetingLiveModel_ProviderListFragFactory();
  }
}
