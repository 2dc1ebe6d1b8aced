/*
 * Declares the activity-scoped graph that injects MeetingInviteActivity, with app-wide services
 * from AppComponent and the model binding from MeetingInviteModule. The builder binds the view
 * instance directly, so the graph can supply it without a module method.
 */
package app.meeting.invite.component;

import com.vallalor.cloudmeeting.meet.ui.MeetingInviteActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import app.meeting.invite.module.MeetingInviteModule;
import app.meeting.mvp.SettingsContract;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = MeetingInviteModule.class)
public interface MeetingInviteComponent {
    void inject(MeetingInviteActivity activity);

    @Component.Builder
    public interface Builder{
        @BindsInstance
        Builder view(SettingsContract.View2 view);
        Builder appComponent(AppComponent appComponent);
        MeetingInviteComponent build();
    }
}
