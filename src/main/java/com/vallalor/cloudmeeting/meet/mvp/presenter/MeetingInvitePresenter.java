/*
 * Presenter with lifecycle code only. The Model and View2 arrive through constructor injection,
 * the four helpers through field injection, and onDestroy releases them.
 */
package com.vallalor.cloudmeeting.meet.mvp.presenter;

import android.app.Application;

import app.meeting.mvp.SettingsContract;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MeetingInvitePresenter extends BasePresenter<SettingsContract.Model, SettingsContract.View2> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public MeetingInvitePresenter(SettingsContract.Model model, SettingsContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first. The injected references are then nulled, so the destroyed
        // presenter no longer holds the Application or the other helpers.
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
