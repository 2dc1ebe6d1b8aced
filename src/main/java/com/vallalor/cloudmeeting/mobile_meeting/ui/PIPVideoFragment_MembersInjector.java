/*
 * Fills the fragment's injected fields from three providers. The presenter goes through the base
 * fragment's injector, and the error handler and view controller are written straight into fields.
 * injectMembers reads each provider once per call, so a scoped provider yields a shared instance
 * and an unscoped one a fresh instance.
 */
package com.vallalor.cloudmeeting.mobile_meeting.ui;

import com.vallalor.cloudmeeting.meet.manager.MeetingViewController;
import com.vallalor.cloudmeeting.mobile_meeting.mvp.presenter.PIPVideoPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PIPVideoFragment_MembersInjector implements MembersInjector<PIPVideoFragment> {
  private final Provider<PIPVideoPresenter> mPresenterProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<MeetingViewController> iCentralizedControlProvider;

  public PIPVideoFragment_MembersInjector(Provider<PIPVideoPresenter> mPresenterProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<MeetingViewController> iCentralizedControlProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.iCentralizedControlProvider = iCentralizedControlProvider;
  }

  public static MembersInjector<PIPVideoFragment> create(
      Provider<PIPVideoPresenter> mPresenterProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<MeetingViewController> iCentralizedControlProvider) {
    return new PIPVideoFragment_MembersInjector(mPresenterProvider, mErrorHandlerProvider, iCentralizedControlProvider);
  }

  /**
   * The presenter is set first, then the two fragment fields, with one get() call on each provider
   * per injection.
   */
  @Override
  public void injectMembers(PIPVideoFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectICentralizedControl(instance, iCentralizedControlProvider.get());
  }

  /**
   * Writes the field directly, which is why the field in the fragment cannot be private.
   */
  public static void injectMErrorHandler(PIPVideoFragment instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectICentralizedControl(PIPVideoFragment instance,
      MeetingViewController iCentralizedControl) {
    instance.iCentralizedControl = iCentralizedControl;
  }
}
