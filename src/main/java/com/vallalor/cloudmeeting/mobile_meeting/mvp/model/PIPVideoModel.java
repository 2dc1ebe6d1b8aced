/*
 * Model for the PIPVideo screen, one per fragment scope; it adds nothing of its own and passes the
 * injected repository manager straight to BaseModel.
 */
package com.vallalor.cloudmeeting.mobile_meeting.mvp.model;

import com.vallalor.cloudmeeting.mobile_meeting.mvp.contract.PIPVideoContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

/**
 * <p>
 * Model of PIPVideo
 */
@FragmentScope
public class PIPVideoModel extends BaseModel implements PIPVideoContract.Model {

    @Inject
    public PIPVideoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
