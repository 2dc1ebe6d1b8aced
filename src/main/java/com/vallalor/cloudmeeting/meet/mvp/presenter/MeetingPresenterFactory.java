/*
 * Builds MeetingPresenter objects for Dagger. Each get() call asks the model and view providers
 * for values and calls the constructor. MeetingPresenter has no injected fields, so construction
 * is the only step.
 */
package com.vallalor.cloudmeeting.meet.mvp.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.meeting.mvp.LayoutContract;

public final class MeetingPresenterFactory implements Factory<MeetingPresenter> {
  private final Provider<LayoutContract.Model> modelProvider;

  private final Provider<LayoutContract.View2> viewProvider;

  public MeetingPresenterFactory(Provider<LayoutContract.Model> modelProvider,
      Provider<LayoutContract.View2> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public MeetingPresenter get() {
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static MeetingPresenterFactory create(Provider<LayoutContract.Model> modelProvider,
      Provider<LayoutContract.View2> viewProvider) {
    return new MeetingPresenterFactory(modelProvider, viewProvider);
  }

  /**
   * The constructor reads the app component through the view's activity, so the view passed in
   * must already have an activity.
   */
  public static MeetingPresenter newInstance(LayoutContract.Model model,
      LayoutContract.View2 view) {
    return new MeetingPresenter(model, view);
  }
}
