/*
 * Supplies the meeting component's bindings. Two @Binds methods map interfaces to concrete
 * classes, and three activity-scoped @Provides methods build the pager, gallery fragment and
 * fragment list once per component. Listing PIPVideoComponent as a subcomponent lets
 * MeetingComponent hand out its builder.
 */
package com.vallalor.cloudmeeting.mobile_meeting.di.module;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.meeting.mvp.LayoutContract;

import com.vallalor.cloudmeeting.meet.manager.MeetingViewController;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetingModel;
import com.vallalor.cloudmeeting.meet.ui.GalleryVideoFragment;
import com.vallalor.cloudmeeting.mobile_meeting.di.componet.PIPVideoComponent;
import com.vallalor.cloudmeeting.mobile_meeting.manager.MobileCentralizedControl;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module(subcomponents = PIPVideoComponent.class)
public abstract class MeetingLiveModel {
    @Binds
    abstract LayoutContract.Model bindModel(MeetingModel model);

    @Binds
    abstract MeetingViewController bindCentralizedControl(MobileCentralizedControl mobileCentralizedControl);

    @ActivityScope
    @Provides
    static ViewPager2 providerViewPager2(LayoutContract.View2 view){ return  new ViewPager2(view.getActivity()); }

    @ActivityScope
    @Provides
    static GalleryVideoFragment providerGallery(){
       return  new GalleryVideoFragment();
    }

    @ActivityScope
    @Provides
    static List<Fragment> providerListFrag(){ return  new ArrayList<>(); }
}
