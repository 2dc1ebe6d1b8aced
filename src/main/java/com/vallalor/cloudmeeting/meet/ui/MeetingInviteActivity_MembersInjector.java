/*
 * Injects MeetingInviteActivity by taking a presenter from the supplied provider and handing it to
 * BaseActivity's own injector, which stores it as the activity's presenter. The provider is fixed
 * at construction, and create is a static factory for the same injector.
 */
package com.vallalor.cloudmeeting.meet.ui;

import com.vallalor.cloudmeeting.meet.mvp.presenter.MeetingInvitePresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class MeetingInviteActivity_MembersInjector implements MembersInjector<MeetingInviteActivity> {
  private final Provider<MeetingInvitePresenter> mPresenterProvider;

  public MeetingInviteActivity_MembersInjector(Provider<MeetingInvitePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MeetingInviteActivity> create(
      Provider<MeetingInvitePresenter> mPresenterProvider) {
    return new MeetingInviteActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MeetingInviteActivity instance) {
    // get() runs on every injection, so whether repeated calls share one presenter depends on how
    // the provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
