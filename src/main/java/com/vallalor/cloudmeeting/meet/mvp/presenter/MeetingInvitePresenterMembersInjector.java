/*
 * Fills the four dependencies of a MeetingInvitePresenter that are not passed to its constructor.
 * injectMembers resolves each provider and hands the value to a static setter. Each setter writes
 * straight to a presenter field, so those fields must stay visible from this package.
 * MeetingInvitePresenterFactory calls the same static setters right after construction.
 */
package com.vallalor.cloudmeeting.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MeetingInvitePresenterMembersInjector implements MembersInjector<MeetingInvitePresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public MeetingInvitePresenterMembersInjector(Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * This wraps the providers without resolving any of them. Values are fetched only when
   * injectMembers runs.
   */
  public static MembersInjector<MeetingInvitePresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new MeetingInvitePresenterMembersInjector(rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(MeetingInvitePresenter instance) {
    // Providers are queried again on every call, in this fixed order. If one of them throws, the
    // fields after it keep their previous values.
    injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * Each setter is a plain field write with no check, so passing null clears the field.
   */
  public static void injectRxErrorHandler(MeetingInvitePresenter instance,
      RxErrorHandler rxErrorHandler) {
    instance.rxErrorHandler = rxErrorHandler;
  }

  public static void injectApplication(MeetingInvitePresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(MeetingInvitePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(MeetingInvitePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
