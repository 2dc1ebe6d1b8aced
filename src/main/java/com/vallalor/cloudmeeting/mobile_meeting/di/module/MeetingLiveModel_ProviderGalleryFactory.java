/*
 * Exposes the module's gallery method as a stateless factory. create returns one shared factory
 * held lazily in InstanceHolder, while each get builds a new GalleryVideoFragment and throws on
 * null. Single-instance behavior comes only from the component's DoubleCheck wrapper.
 */
package com.vallalor.cloudmeeting.mobile_meeting.di.module;

import com.vallalor.cloudmeeting.meet.ui.GalleryVideoFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeetingLiveModel_ProviderGalleryFactory implements Factory<GalleryVideoFragment> {
  @Override
  public GalleryVideoFragment get() {
    return providerGallery();
  }

  public static MeetingLiveModel_ProviderGalleryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GalleryVideoFragment providerGallery() {
    return Preconditions.checkNotNull(MeetingLiveModel.providerGallery(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final MeetingLiveModel_ProviderGalleryFactory INSTANCE = new MeetingLiveModel_ProviderGalleryFactory();
  }
}
