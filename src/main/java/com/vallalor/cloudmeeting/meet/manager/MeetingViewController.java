/*
 * Declares the operations a meeting view controller provides. These cover subscribing and
 * unsubscribing streams, showing the default view, and answering questions about mode, sharing and
 * small-window display. It also receives the gallery, speaker and whiteboard views plus a gesture
 * detector through setMemberView.
 */
package com.vallalor.cloudmeeting.meet.manager;

import android.content.Context;
import android.view.GestureDetector;

import com.vallalor.cloudmeeting.meet.ui.view.SpeakerModeView;
import com.vallalor.cloudmeeting.meet.ui.view.WhiteboardView;
import com.vallalor.cloudmeeting.meet.ui.view.memberView.GalleryMemberView;

public interface MeetingViewController {

    void firstSubscribeLocal();

    void showDefaultView();

    MeetingViewController getManager();


    int smallMemberViewShowMinimum();

    /**
     * 取消选择布局之后的操作
     */
    void cancelChooseModel();

    void subscribeAll(boolean preview);

    void unsubscribeAll();

    boolean isPipModel();

    boolean isWireSharing();

    boolean isRespondCentralized();

    boolean canShowSmallMember();

    void onDestroy();

    void setMemberView(Context internalContext, GalleryMemberView videoMemberView, GalleryMemberView smallMemberView, SpeakerModeView speakerMemberView,WhiteboardView whiteboardView, GestureDetector mDetector);

}
