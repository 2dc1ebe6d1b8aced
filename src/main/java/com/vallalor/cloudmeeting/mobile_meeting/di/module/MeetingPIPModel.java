/*
 * Binds PIPVideoModel as the PIPVideoContract.Model implementation inside the PIP subcomponent; it
 * provides nothing else.
 */
package com.vallalor.cloudmeeting.mobile_meeting.di.module;

import com.vallalor.cloudmeeting.mobile_meeting.mvp.contract.PIPVideoContract;
import com.vallalor.cloudmeeting.mobile_meeting.mvp.model.PIPVideoModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MeetingPIPModel {

    @Binds
    abstract PIPVideoContract.Model bindModel(PIPVideoModel model);
}
