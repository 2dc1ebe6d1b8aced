/*
 * Declares the fragment-scoped subcomponent for PIPVideoFragment, obtained from a MeetingComponent
 * through subComponent. Its builder takes the PIP view, and scoped objects live as long as each
 * built subcomponent.
 */
package com.vallalor.cloudmeeting.mobile_meeting.di.componet;

import com.vallalor.cloudmeeting.mobile_meeting.di.module.MeetingPIPModel;
import com.vallalor.cloudmeeting.mobile_meeting.mvp.contract.PIPVideoContract;
import com.vallalor.cloudmeeting.mobile_meeting.ui.PIPVideoFragment;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = MeetingPIPModel.class)
public interface PIPVideoComponent {
    @Subcomponent.Builder
    interface Builder {
        @BindsInstance PIPVideoComponent.Builder view(PIPVideoContract.View view);
        PIPVideoComponent build();
    }

    void inject(PIPVideoFragment fragment);

}
