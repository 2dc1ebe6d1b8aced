/*
 * Adapts the module's ViewPager2 method to a Provider. On each get it reads the current view from
 * the held view provider, builds a new pager on that view's activity and rejects a null result.
 */
package com.vallalor.cloudmeeting.mobile_meeting.di.module;

import androidx.viewpager2.widget.ViewPager2;

import app.meeting.mvp.LayoutContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MeetingLiveModel_ProviderViewPager2Factory implements Factory<ViewPager2> {
  private final Provider<LayoutContract.View2> viewProvider;

  public MeetingLiveModel_ProviderViewPager2Factory(Provider<LayoutContract.View2> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public ViewPager2 get() {
    // Reads the view at call time, not at construction, so the factory can be created before
    // anything is requested.
    return providerViewPager2(viewProvider.get());
  }

  public static MeetingLiveModel_ProviderViewPager2Factory create(
      Provider<LayoutContract.View2> viewProvider) {
    // Holds state, so unlike the no-argument factories each create returns a new instance.
    return new MeetingLiveModel_ProviderViewPager2Factory(viewProvider);
  }

  public static ViewPager2 providerViewPager2(LayoutContract.View2 view) {
    return Preconditions.checkNotNull(MeetingLiveModel.providerViewPager2(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
