/*
 * Injects the presenter into a MeetingBaseActivity by taking one instance from the provider and
 * passing it to BaseActivity's presenter injector. create and the constructor are equivalent. Each
 * injectMembers call asks the provider again, so whether screens share a presenter depends on the
 * provider's scope.
 */
package com.vallalor.cloudmeeting.meet.ui;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeetingBaseActivity_MembersInjector<P extends IPresenter> implements MembersInjector<MeetingBaseActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public MeetingBaseActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<MeetingBaseActivity<P>> create(
      Provider<P> mPresenterProvider) {
    return new MeetingBaseActivity_MembersInjector<P>(mPresenterProvider);}

  @Override
  public void injectMembers(MeetingBaseActivity<P> instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
