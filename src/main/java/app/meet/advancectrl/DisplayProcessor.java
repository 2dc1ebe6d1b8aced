/*
 * Contract each display-mode processor fulfils for one member window. The window binds itself and
 * supplies the view provider, expected profile and z-order flag. It then asks the processor to
 * `refresh` and forwards meeting events to it. Every event callback and `refreshDisplay` has an
 * empty default, so an implementation overrides only what its mode needs. `onUserChanged` and
 * `onVideoStateChanged` must always be implemented.
 */
package app.meet.advancectrl;

import com.vallalor.cloudmeeting.meet.event.AudioStateChangeEvent;
import com.vallalor.cloudmeeting.meet.event.ChildUserUpdateEvent;
import com.vallalor.cloudmeeting.meet.event.ClearEvent;
import com.vallalor.cloudmeeting.meet.event.DurationEvent;
import com.vallalor.cloudmeeting.meet.event.MediaStateEvent;
import com.vallalor.cloudmeeting.meet.event.MemberIdsWithSessionEvent;
import com.vallalor.cloudmeeting.meet.event.TimestampEvent;
import com.vallalor.cloudmeeting.meet.event.ToggleStateEvent;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.ui.view.memberView.AdvanceCtrlMemberView;

/**
 * 展示处理器
 * 设计目标：管理 MemberView 的状态切换
 * */
public interface DisplayProcessor {

    /**
     * 获取子类名称
     */
    String getName();

    /*
     * 设置成员视图
     */
    void setMemberView(AdvanceCtrlMemberView memberView);

    /**
     * Supplies the lookup of other views showing a user, which is used to choose the subscription
     * profile.
     */
    void setMemberViewProvider(MemberViewProvider provider);

    /**
     * Sets the profile this window wants for itself. The actual subscription may be higher when
     * another window shows the same user larger.
     */
    void setExpectedProfile(CtsiConstants.VideoProfileType profile);

    /**
     * 获取当前用户ID（根据模式不同含义不同）
     */
    long getCurrentUserId();

    /**
     * 刷新展示逻辑
     */
    void refresh();

    /**
     * Carried into stream subscriptions so the video surface can be layered above other views.
     */
    void setZOrderTopLevel(boolean zOrderTopLevel);

    /**
     * 刷新展示
     */
    default void refreshDisplay(){}

    /**
     * 释放
     */
    void release();

    /**
     * 事件处理接口（根据实际需求实现）
     */

    default void onAudioStateChanged(AudioStateChangeEvent event){}

    /**
     * The speaker-driven mode reacts only to the first id in the event.
     */
    default void onActiveSpeakerChanged(MemberIdsWithSessionEvent event){}

    default void onGalleryEvent(MediaStateEvent event){}

    default void onSwitchEvent(ToggleStateEvent event){}

    default void onMemberEvent(DurationEvent event){}

    default void onUserVideoReady(TimestampEvent event){}

    default void onRoomEvent(ChildUserUpdateEvent event){}

    default void onMediaEvent(ClearEvent event){}

    /**
     * 处理成员变化
     */
    void onUserChanged(CtsiMeeting.UserAction data);

    /*
    * 处理视频状态变化
    * */
    void onVideoStateChanged(CtsiMeeting.UserInfo userInfo, int... type);
}
