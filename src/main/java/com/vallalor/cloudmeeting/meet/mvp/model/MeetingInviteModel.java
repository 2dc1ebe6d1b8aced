/*
 * Model with no logic of its own: Dagger builds it within activity scope and hands the repository
 * manager to BaseModel, satisfying SettingsContract.Model.
 */
package com.vallalor.cloudmeeting.meet.mvp.model;

import app.meeting.mvp.SettingsContract;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class MeetingInviteModel extends BaseModel implements SettingsContract.Model {
    @Inject
    public MeetingInviteModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
