/*
 * Activity-scoped model for the layout contract, created by dependency injection with a repository
 * manager that it hands to BaseModel. It adds no behaviour of its own.
 */
package com.vallalor.cloudmeeting.meet.mvp.model.bean;

import app.meeting.mvp.LayoutContract;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

/**
 * ================================================
 * Model 层，实现 {@link LayoutContract.Model}
 * ================================================
 */
@ActivityScope
public class MeetingModel extends BaseModel implements LayoutContract.Model {

    @Inject
    public MeetingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

}
