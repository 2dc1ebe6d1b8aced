/*
 * Builds MeetingInvitePresenter objects for Dagger. get() asks the model and view providers for
 * values, constructs the presenter through newInstance, and then sets four field dependencies
 * through the static setters of MeetingInvitePresenterMembersInjector. Every call to get() queries
 * each provider again. Whether two presenters share a dependency therefore depends on how those
 * providers are scoped.
 */
package com.vallalor.cloudmeeting.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.meeting.mvp.SettingsContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MeetingInvitePresenterFactory implements Factory<MeetingInvitePresenter> {
  private final Provider<SettingsContract.Model> modelProvider;

  private final Provider<SettingsContract.View2> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The constructor only stores the providers. No dependency is resolved until get() runs.
   */
  public MeetingInvitePresenterFactory(Provider<SettingsContract.Model> modelProvider,
      Provider<SettingsContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public MeetingInvitePresenter get() {
    // The presenter is constructed first because the field setters need an existing instance. The
    // four inject calls then run in the same order that
    // MeetingInvitePresenterMembersInjector.injectMembers uses.
    MeetingInvitePresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    MeetingInvitePresenterMembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    MeetingInvitePresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    MeetingInvitePresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    MeetingInvitePresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * This returns a new factory on each call, so two factories built from the same providers stay
   * independent.
   */
  public static MeetingInvitePresenterFactory create(Provider<SettingsContract.Model> modelProvider,
      Provider<SettingsContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new MeetingInvitePresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * newInstance only calls the constructor. A presenter made here has its rxErrorHandler,
   * application, imageLoader and appManager fields unset until a members injector fills them.
   */
  public static MeetingInvitePresenter newInstance(SettingsContract.Model model,
      SettingsContract.View2 view) {
    return new MeetingInvitePresenter(model, view);
  }
}
