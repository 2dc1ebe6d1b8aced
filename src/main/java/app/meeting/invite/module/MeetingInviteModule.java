/*
 * Supplies MeetingInviteModel wherever the graph needs a SettingsContract.Model, with no factory
 * method of its own.
 */
package app.meeting.invite.module;

import app.meeting.mvp.SettingsContract;

import com.vallalor.cloudmeeting.meet.mvp.model.MeetingInviteModel;

import dagger.Binds;

@dagger.Module
public abstract class MeetingInviteModule {

    @Binds
    abstract SettingsContract.Model bindModel(MeetingInviteModel model);

}
