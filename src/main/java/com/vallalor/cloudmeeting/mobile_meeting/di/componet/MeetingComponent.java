/*
 * Declares the activity-scoped meeting component, which depends on AppComponent and installs
 * MeetingLiveModel. It fills a MeetingActivity and opens the nested PIP component's builder.
 */
package com.vallalor.cloudmeeting.mobile_meeting.di.componet;

import app.meeting.mvp.LayoutContract;

import com.vallalor.cloudmeeting.mobile_meeting.di.module.MeetingLiveModel;
import com.vallalor.cloudmeeting.mobile_meeting.ui.MeetingActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = MeetingLiveModel.class, dependencies = AppComponent.class)
public interface MeetingComponent {

    @Component.Builder
    interface Builder {
        @BindsInstance Builder view(LayoutContract.View2 view);
        Builder appComponent(AppComponent appComponent);
        MeetingComponent build();
    }
    void inject(MeetingActivity activity);

    PIPVideoComponent.Builder subComponent();
}
