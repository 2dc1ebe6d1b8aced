/*
 * Presenter for the PIPVideo screen, one per fragment scope, which links the contract's model and
 * view through BasePresenter and adds only an injected RxErrorHandler field.
 */
package com.vallalor.cloudmeeting.mobile_meeting.mvp.presenter;

import com.vallalor.cloudmeeting.mobile_meeting.mvp.contract.PIPVideoContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.LogUtils;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * <p>
 * Presenter of PIPVideo
 */
@FragmentScope
public class PIPVideoPresenter extends BasePresenter<PIPVideoContract.Model, PIPVideoContract.View>
        implements PIPVideoContract.Presenter {


    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public PIPVideoPresenter(PIPVideoContract.Model model, PIPVideoContract.View rootView) {
        super(model, rootView);
        // The error handler is a field, set only after this constructor returns, so this log
        // records its value before injection.
        LogUtils.debugInfo("PIPVideoPresenter  mErrorHandler=" + mErrorHandler);
    }
}
