/*
 * Sets the error handler field of an existing PIPVideoPresenter, either through injectMembers,
 * which takes a value from the provider, or through the static injectMErrorHandler, which the
 * factory calls with a value it already has.
 */
package com.vallalor.cloudmeeting.mobile_meeting.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PIPVideoPresenter_MembersInjector implements MembersInjector<PIPVideoPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public PIPVideoPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<PIPVideoPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new PIPVideoPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(PIPVideoPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(PIPVideoPresenter instance,
      RxErrorHandler mErrorHandler) {
    // Plain field assignment with no null check, so a null handler is stored as it is.
    instance.mErrorHandler = mErrorHandler;
  }
}
