/*
 * Builds and holds the meeting screen's object graph. The builder takes an AppComponent and the
 * meeting view, and the constructor wires every provider once in initialize. inject then hands
 * those objects to a MeetingActivity. Most providers are wrapped in DoubleCheck, so each gives one
 * shared instance for the life of this component; the repository manager and error handler
 * providers instead ask AppComponent on every get. subComponent returns a builder for a nested
 * picture-in-picture component that reuses this component's repository, error handler and
 * centralized-control providers, so its fragment gets the same MobileCentralizedControl as the
 * activity.
 */
package com.vallalor.cloudmeeting.mobile_meeting.di.componet;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.meeting.mvp.LayoutContract;

import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetingModel;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetingModel_Factory;
import com.vallalor.cloudmeeting.meet.mvp.presenter.MeetingPresenter;
import com.vallalor.cloudmeeting.meet.mvp.presenter.MeetingPresenterFactory;
import com.vallalor.cloudmeeting.meet.ui.GalleryVideoFragment;
import com.vallalor.cloudmeeting.mobile_meeting.di.module.MeetingLiveModel_ProviderGalleryFactory;
import com.vallalor.cloudmeeting.mobile_meeting.di.module.MeetingLiveModel_ProviderListFragFactory;
import com.vallalor.cloudmeeting.mobile_meeting.di.module.MeetingLiveModel_ProviderViewPager2Factory;
import com.vallalor.cloudmeeting.mobile_meeting.manager.MobileCentralizedControl;
import com.vallalor.cloudmeeting.mobile_meeting.manager.MobileCentralizedControl_Factory;
import com.vallalor.cloudmeeting.mobile_meeting.mvp.contract.PIPVideoContract;
import com.vallalor.cloudmeeting.mobile_meeting.mvp.model.PIPVideoModel;
import com.vallalor.cloudmeeting.mobile_meeting.mvp.model.PIPVideoModel_Factory;
import com.vallalor.cloudmeeting.mobile_meeting.mvp.presenter.PIPVideoPresenter;
import com.vallalor.cloudmeeting.mobile_meeting.mvp.presenter.PIPVideoPresenter_Factory;
import com.vallalor.cloudmeeting.mobile_meeting.ui.MeetingActivity;
import com.vallalor.cloudmeeting.mobile_meeting.ui.MeetingActivity_MembersInjector;
import com.vallalor.cloudmeeting.mobile_meeting.ui.PIPVideoFragment;
import com.vallalor.cloudmeeting.mobile_meeting.ui.PIPVideoFragment_MembersInjector;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Unchecked warnings are suppressed because raw Provider casts are used when a model provider is
 * passed to a presenter factory.
 */
@SuppressWarnings("unchecked")
public final class DaggerMeetingComponent implements MeetingComponent {
  private Provider<MeetingModel> meetingModelProvider;

  /**
   * Wraps the View2 given to the builder and returns that same object on every get.
   */
  private Provider<LayoutContract.View2> viewProvider;

  /**
   * Scoped: every injection from this component receives the same presenter.
   */
  private Provider<MeetingPresenter> meetingPresenterProvider;

  private Provider<ViewPager2> providerViewPager2Provider;

  private Provider<GalleryVideoFragment> providerGalleryProvider;

  /**
   * One list instance, created empty on first get and then shared by every injection from this
   * component.
   */
  private Provider<List<Fragment>> providerListFragProvider;

  private Provider<MobileCentralizedControl> mobileCentralizedControlProvider;

  /**
   * Not cached: each get delegates to AppComponent; caching happens in the model providers that
   * wrap it.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  /**
   * Only the PIP presenter factory uses this provider; the activity and fragment injectors call
   * appComponent.rxErrorHandler() directly.
   */
  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  /**
   * Kept so the injection methods can fetch the error handler straight from the app component.
   */
  private final AppComponent appComponent;

  /**
   * Private; only reached through Builder.build, which has already rejected null arguments.
   */
  private DaggerMeetingComponent(AppComponent appComponentParam, LayoutContract.View2 viewParam) {
    this.appComponent = appComponentParam;
    initialize(appComponentParam, viewParam);
  }

  public static MeetingComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, LayoutContract.View2 viewParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);this.meetingModelProvider = DoubleCheck.provider(MeetingModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(viewParam);
    // The raw cast lets the MeetingModel provider be passed where the presenter factory's
    // parameter type differs; the module binds MeetingModel to LayoutContract.Model.
    this.meetingPresenterProvider = DoubleCheck.provider(MeetingPresenterFactory.create((Provider) meetingModelProvider, viewProvider));
    this.providerViewPager2Provider = DoubleCheck.provider(MeetingLiveModel_ProviderViewPager2Factory.create(viewProvider));
    this.providerGalleryProvider = DoubleCheck.provider(MeetingLiveModel_ProviderGalleryFactory.create());
    this.providerListFragProvider = DoubleCheck.provider(MeetingLiveModel_ProviderListFragFactory.create());
    this.mobileCentralizedControlProvider = DoubleCheck.provider(MobileCentralizedControl_Factory.create());
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
  }

  /**
   * Fills the activity's fields, with the presenter going through the base-activity injector.
   * Scoped providers return the same objects on a second call, so injecting another activity into
   * this component reuses the ViewPager2 built from the first view's activity. A null error
   * handler from AppComponent throws NullPointerException with the given message.
   */
  private MeetingActivity injectMeetingActivity(MeetingActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, this.meetingPresenterProvider.get());
    MeetingActivity_MembersInjector.injectViewPager2(instance, this.providerViewPager2Provider.get());
    MeetingActivity_MembersInjector.injectGalleryVideoFragment(instance, this.providerGalleryProvider.get());
    MeetingActivity_MembersInjector.injectMFragmentList(instance, this.providerListFragProvider.get());
    MeetingActivity_MembersInjector.injectMErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    MeetingActivity_MembersInjector.injectICentralizedControl(instance, this.mobileCentralizedControlProvider.get());
    return instance;
  }

  @Override
  public void inject(MeetingActivity activity) {
    injectMeetingActivity(activity);
  }

  @Override
  public PIPVideoComponent.Builder subComponent() {
    return new PIPVideoComponentBuilder();
  }

  /**
   * Requires a view: view(null) fails at once, and build without a view throws
   * IllegalStateException.
   */
  private final class PIPVideoComponentBuilder implements PIPVideoComponent.Builder {
    private PIPVideoContract.View view;

    @Override
    public PIPVideoComponentBuilder view(PIPVideoContract.View view){
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public PIPVideoComponent build(){
      Preconditions.checkBuilderRequirement(view, PIPVideoContract.View.class);
      return new PIPVideoComponentImpl(view);
    }
  }

  /**
   * Owns its own scoped model, view and presenter providers, so each built subcomponent gets a
   * fresh PIPVideoModel and presenter. The repository manager, error handler and centralized
   * control come from the enclosing component.
   */
  private final class PIPVideoComponentImpl implements PIPVideoComponent {
    private Provider<PIPVideoModel> pIPVideoModelProvider;

    private Provider<PIPVideoContract.View> viewProvider;

    private Provider<PIPVideoPresenter> pIPVideoPresenterProvider;

    private PIPVideoComponentImpl(PIPVideoContract.View viewParam) {

      initialize(viewParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(PIPVideoContract.View viewParam) {
      this.pIPVideoModelProvider = DoubleCheck.provider(PIPVideoModel_Factory.create(repositoryManagerProvider));
      this.viewProvider = InstanceFactory.create(viewParam);
      this.pIPVideoPresenterProvider = DoubleCheck.provider(PIPVideoPresenter_Factory.create((Provider) pIPVideoModelProvider, viewProvider, rxErrorHandlerProvider));
    }

    /**
     * The presenter goes through the base-fragment injector. The centralized control is the outer
     * scoped instance, so the fragment and MeetingActivity share it.
     */
    private PIPVideoFragment injectPIPVideoFragment(PIPVideoFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(instance, this.pIPVideoPresenterProvider.get());
      PIPVideoFragment_MembersInjector.injectMErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
      PIPVideoFragment_MembersInjector.injectICentralizedControl(instance, mobileCentralizedControlProvider.get());
      return instance;
    }

    @Override
    public void inject(PIPVideoFragment fragment) {
      injectPIPVideoFragment(fragment);
    }
  }

  /**
   * Both setters reject null. build checks the view before the app component, so when both are
   * missing, the error names View2.
   */
  private static final class Builder implements MeetingComponent.Builder {
    private AppComponent appComponent;

    private LayoutContract.View2 view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(LayoutContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MeetingComponent build() {
      Preconditions.checkBuilderRequirement(view, LayoutContract.View2.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMeetingComponent(appComponent, view);
    }
  }

  /**
   * Adapts AppComponent.repositoryManager() to a Provider, calling it anew on each get and
   * rejecting a null result.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @SuppressWarnings("unchecked")
    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts AppComponent.rxErrorHandler() to a Provider in the same way, calling it on every get.
   */
  private static class com_jess_arms_di_component_AppComponent_rxErrorHandler implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @SuppressWarnings("unchecked")
    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
