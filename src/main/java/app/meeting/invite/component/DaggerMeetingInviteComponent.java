/*
 * Wires the dependency graph for MeetingInviteActivity: the builder takes a SettingsContract.View2
 * and an AppComponent, and the constructor stores both and builds the provider chain. Inject
 * creates a fresh MeetingInvitePresenter from the cached model and the stored view, fills four of
 * its fields from the AppComponent, then places it in the activity's presenter field. The
 * repository manager is read from the AppComponent only when the model is first built. Every later
 * injection through the same component then reuses that model.
 */
package app.meeting.invite.component;

import com.vallalor.cloudmeeting.meet.mvp.model.MeetingInviteModel;
import com.vallalor.cloudmeeting.meet.mvp.model.MeetingInviteModel_Factory;
import com.vallalor.cloudmeeting.meet.mvp.presenter.MeetingInvitePresenter;
import com.vallalor.cloudmeeting.meet.mvp.presenter.MeetingInvitePresenterFactory;
import com.vallalor.cloudmeeting.meet.mvp.presenter.MeetingInvitePresenterMembersInjector;
import com.vallalor.cloudmeeting.meet.ui.MeetingInviteActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import app.meeting.mvp.SettingsContract;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMeetingInviteComponent implements MeetingInviteComponent {
    private Provider<IRepositoryManager> repositoryManagerProvider;

    /**
     * Wrapped in DoubleCheck, so the first get builds one MeetingInviteModel and each later get
     * returns that same instance.
     */
    private Provider<MeetingInviteModel> meetingInviteModelProvider;

    private final SettingsContract.View2 view;

    private final AppComponent appComponent;

    private DaggerMeetingInviteComponent(
            AppComponent appComponent, SettingsContract.View2 viewParam) {
        this.view = viewParam;
        this.appComponent = appComponent;
        initialize(appComponent, viewParam);
    }

    public static MeetingInviteComponent.Builder builder() {
        return new ComponentBuilder();
    }

    /**
     * Each checkNotNull throws NullPointerException with the given message if the AppComponent
     * returns null, so a missing app-level service fails here at injection rather than later
     * inside the presenter.
     */
    private MeetingInvitePresenter injectPresenter(MeetingInvitePresenter instance) {
        MeetingInvitePresenterMembersInjector.injectRxErrorHandler(
                instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(),
                        "Cannot return null from a non-@Nullable component method"));
        MeetingInvitePresenterMembersInjector.injectApplication(
                instance, Preconditions.checkNotNull(appComponent.application(),
                        "Cannot return null from a non-@Nullable component method"));
        MeetingInvitePresenterMembersInjector.injectImageLoader(
                instance, Preconditions.checkNotNull(appComponent.imageLoader(),
                        "Cannot return null from a non-@Nullable component method"));
        MeetingInvitePresenterMembersInjector.injectAppManager(
                instance, Preconditions.checkNotNull(appComponent.appManager(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Runs only from the constructor, and nothing is fetched yet, since both providers wait for
     * their first get.
     */
    private void initialize(final AppComponent appComponent, final SettingsContract.View2 viewParam) {
        this.repositoryManagerProvider =
                new RepositoryManagerProvider(appComponent);
        this.meetingInviteModelProvider =
                DoubleCheck.provider(MeetingInviteModel_Factory.create(repositoryManagerProvider));
    }

    /**
     * Builds a new presenter on every call, so two inject calls give two presenters that share one
     * model.
     */
    private MeetingInvitePresenter getPresenter() {
        return injectPresenter(
                MeetingInvitePresenterFactory.newInstance(meetingInviteModelProvider.get(), view));
    }

    private MeetingInviteActivity injectActivity(MeetingInviteActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getPresenter());
        return instance;
    }

    @Override
    public void inject(MeetingInviteActivity activity) {
        injectActivity(activity);
    }

    /**
     * Both setters reject null at once, and build then checks that each was called, throwing
     * IllegalStateException that names the missing type.
     */
    private static final class ComponentBuilder implements MeetingInviteComponent.Builder {
        private SettingsContract.View2 view;

        private AppComponent appComponent;

        @Override
        public ComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public ComponentBuilder view(SettingsContract.View2 view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public MeetingInviteComponent build() {
            // The view is checked first, so if both are missing the error names View2.
            Preconditions.checkBuilderRequirement(view, SettingsContract.View2.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerMeetingInviteComponent(appComponent, view);
        }
    }

    /**
     * Holds no instance of its own: every get asks the AppComponent again and rejects a null
     * answer.
     */
    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNull(appComponent.repositoryManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
