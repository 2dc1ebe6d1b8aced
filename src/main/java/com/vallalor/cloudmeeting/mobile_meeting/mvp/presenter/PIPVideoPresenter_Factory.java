/*
 * Dagger factory for PIPVideoPresenter, holding providers for the model, the view and the error
 * handler; each get returns a new presenter, and each create call builds a new factory.
 */
package com.vallalor.cloudmeeting.mobile_meeting.mvp.presenter;

import com.vallalor.cloudmeeting.mobile_meeting.mvp.contract.PIPVideoContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PIPVideoPresenter_Factory implements Factory<PIPVideoPresenter> {
  private final Provider<PIPVideoContract.Model> modelProvider;

  private final Provider<PIPVideoContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public PIPVideoPresenter_Factory(Provider<PIPVideoContract.Model> modelProvider,
      Provider<PIPVideoContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public PIPVideoPresenter get() {
    PIPVideoPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // The error handler is set after construction because it is a field and not a constructor
    // parameter; without this line the returned presenter would have mErrorHandler unset.
    PIPVideoPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static PIPVideoPresenter_Factory create(Provider<PIPVideoContract.Model> modelProvider,
      Provider<PIPVideoContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new PIPVideoPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  /**
   * Builds a presenter from its constructor arguments only; a caller using this directly must set
   * the error handler itself.
   */
  public static PIPVideoPresenter newInstance(PIPVideoContract.Model model,
      PIPVideoContract.View rootView) {
    return new PIPVideoPresenter(model, rootView);
  }
}
