/*
 * Sets the injected fields of a MeetingActivity from six providers: the presenter through the base
 * activity's injector, then the view pager, gallery fragment, fragment list, error handler and
 * meeting view controller through static setters in this class. Each provider is asked once per
 * injectMembers call, and the setters write the activity's package-visible fields directly, so
 * this class has to stay in MeetingActivity's package.
 */
package com.vallalor.cloudmeeting.mobile_meeting.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.vallalor.cloudmeeting.meet.manager.MeetingViewController;
import com.vallalor.cloudmeeting.meet.mvp.presenter.MeetingPresenter;
import com.vallalor.cloudmeeting.meet.ui.GalleryVideoFragment;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MeetingActivity_MembersInjector implements MembersInjector<MeetingActivity> {
  private final Provider<MeetingPresenter> mPresenterProvider;

  private final Provider<ViewPager2> viewPager2Provider;

  private final Provider<GalleryVideoFragment> galleryVideoFragmentProvider;

  private final Provider<List<Fragment>> mFragmentListProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  /**
   * Typed as the MeetingViewController interface, so the activity sees only that interface,
   * whatever implementation the component binds.
   */
  private final Provider<MeetingViewController> iCentralizedControlProvider;

  public MeetingActivity_MembersInjector(Provider<MeetingPresenter> mPresenterProvider,
      Provider<ViewPager2> viewPager2Provider,
      Provider<GalleryVideoFragment> galleryVideoFragmentProvider,
      Provider<List<Fragment>> mFragmentListProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<MeetingViewController> iCentralizedControlProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.viewPager2Provider = viewPager2Provider;
    this.galleryVideoFragmentProvider = galleryVideoFragmentProvider;
    this.mFragmentListProvider = mFragmentListProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.iCentralizedControlProvider = iCentralizedControlProvider;
  }

  /**
   * Returns a new injector on each call, wrapping the six providers without asking any of them for
   * a value yet.
   */
  public static MembersInjector<MeetingActivity> create(
      Provider<MeetingPresenter> mPresenterProvider, Provider<ViewPager2> viewPager2Provider,
      Provider<GalleryVideoFragment> galleryVideoFragmentProvider,
      Provider<List<Fragment>> mFragmentListProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<MeetingViewController> iCentralizedControlProvider) {
    return new MeetingActivity_MembersInjector(mPresenterProvider, viewPager2Provider, galleryVideoFragmentProvider, mFragmentListProvider, mErrorHandlerProvider, iCentralizedControlProvider);
  }

  @Override
  public void injectMembers(MeetingActivity instance) {
    // The presenter field is set through BaseActivity's injector and not through one of the
    // setters below.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // Each call takes a value from its provider at this point; whether that value is shared or new
    // depends on how the provider is scoped.
    injectViewPager2(instance, viewPager2Provider.get());
    injectGalleryVideoFragment(instance, galleryVideoFragmentProvider.get());
    injectMFragmentList(instance, mFragmentListProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectICentralizedControl(instance, iCentralizedControlProvider.get());
  }

  /**
   * The static setters let the factory or component assign one field on an existing activity
   * without building an injector; each stores the argument as given, null included.
   */
  public static void injectViewPager2(MeetingActivity instance, ViewPager2 viewPager2) {
    instance.viewPager2 = viewPager2;
  }

  public static void injectGalleryVideoFragment(MeetingActivity instance,
      GalleryVideoFragment galleryVideoFragment) {
    instance.galleryVideoFragment = galleryVideoFragment;
  }

  public static void injectMFragmentList(MeetingActivity instance,
      List<Fragment> mFragmentList) {
    instance.mFragmentList = mFragmentList;
  }

  public static void injectMErrorHandler(MeetingActivity instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectICentralizedControl(MeetingActivity instance,
      MeetingViewController iCentralizedControl) {
    instance.iCentralizedControl = iCentralizedControl;
  }
}
