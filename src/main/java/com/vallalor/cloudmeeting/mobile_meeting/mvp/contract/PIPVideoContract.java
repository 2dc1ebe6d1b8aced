/*
 * Groups the view, model and presenter interfaces of the PIPVideo screen; only the view adds a
 * member, which gives the presenter the hosting Activity.
 */
package com.vallalor.cloudmeeting.mobile_meeting.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.mvp.IView;

/**
 * <p>
 * Interface of PIPVideo
 */
public interface PIPVideoContract {
    interface View extends IView {
        /**
         * 返回当前 Fragment 的 Activity
         */
        Activity getActivity();
    }

    interface Model extends IModel {

    }

    interface Presenter extends IPresenter {

    }
}
