/*
 * Turns CtsiMember records from the meeting session into ParticipantsMemberInfo objects. It also
 * opens the participant list, the member control popup and the confirmation dialogs. Every status
 * flag is computed at build time from MeetingManager's session and sharing state.
 * getParticipantInfo looks a member up by ID, while createParticipantInfo uses a member the caller
 * already has, and both fill the same fields. The singleton holds no fields besides its instance,
 * and clearInstance lets the next getInstance create a fresh one.
 */
package com.vallalor.cloudmeeting.meet.manager;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.vallalor.cloudmeeting.meet.mvp.model.bean.ParticipantsMemberInfo;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMember;
import com.vallalor.cloudmeeting.meet.ui.dialog.MeetPListConfirmDialog;
import com.vallalor.cloudmeeting.meet.ui.dialog.MeetPListConfirmDialog.MeetPListConfirmEvent;
import com.vallalor.cloudmeeting.meet.ui.dialog.MeetPListControlDialog;
import com.vallalor.cloudmeeting.meet.ui.dialog.MeetPListDialog;
import com.vallalor.razerdp.basepopup.BasePopupWindow;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;

import app.meeting.session.MeetingManager;

// 管理会议成员的中间层
public class ParticipantsMemberManager {

    /**
     * Volatile so that double-checked locking in getInstance publishes a fully built instance; the
     * lock object is AppManager.class.
     */
    private static volatile ParticipantsMemberManager instance;

    public static ParticipantsMemberManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new ParticipantsMemberManager();
                }
            }
        }
        return instance;
    }

    /**
     * Callback handed through to MeetPListControlDialog by showControlDialog.
     */
    public interface DismissListener {
        void onDismissEvent();
    }


    public void prepare() {

    }


    private boolean isFocus(long userId) {
        return MeetingManager.getInstance().getMeetingSession().getFocusId() == userId;
    }


    /**
     * Counts a screen share only while no whiteboard share is active, and 0 means nobody is
     * sharing. Example: with sharing user 5 and whiteboard user 0, user 5 gives true. With
     * whiteboard user 7, every user gives false, user 5 included.
     */
    private boolean isSharingScreen(long userId) {
        long sharingUserId = MeetingManager.getInstance().getSharingState().getSharingUserId();
        return MeetingManager.getInstance().getSharingState().getSharingWhiteboardUserId() == 0 && sharingUserId != 0 && sharingUserId == userId;
    }

    /**
     * 0 means no whiteboard share, so userId 0 never matches.
     */
    private boolean isSharingWhiteboard(long userId) {
        long sharingWhiteboardUserId = MeetingManager.getInstance().getSharingState().getSharingWhiteboardUserId();
        return sharingWhiteboardUserId != 0 && sharingWhiteboardUserId == userId;
    }


    private boolean isSpeaker(long userId) {
        return MeetingManager.getInstance().getMeetingSession().getSpeakerId() == userId;
    }


    public ParticipantsMemberInfo.MemberStatus getMemberStatus(CtsiMember ctsiMember) {
        ParticipantsMemberInfo.MemberStatus memberStatus = ParticipantsMemberInfo.MemberStatus.DEFAULT;
        // Online starts at DEFAULT. Focus is checked first and speaker second, so a user who is
        // both ends up SPEAKING. Statuses other than the three listed keep DEFAULT.
        switch(ctsiMember.status){
            case Online:
                if (MeetingManager.getInstance().getMeetingSession().isFocusUser(ctsiMember.userId)) {
                    memberStatus = ParticipantsMemberInfo.MemberStatus.FOCUS;
                }
                if(MeetingManager.getInstance().getMeetingSession().isSpeakerUser(ctsiMember.userId)){
                    memberStatus = ParticipantsMemberInfo.MemberStatus.SPEAKING;
                }
                break;
            case Offline:
                memberStatus = ParticipantsMemberInfo.MemberStatus.OFFLINE;
                break;
            case Notjoin:
                memberStatus = ParticipantsMemberInfo.MemberStatus.NOTJOIN;
                break;
        }
        return memberStatus;
    }


    /**
     * Returns null when the session has no member with this ID, whereas createParticipantInfo
     * returns a blank info for a null member. Both methods use the same field mapping, so a change
     * to one needs the same change in the other.
     */
    public ParticipantsMemberInfo getParticipantInfo(long userId) {
        CtsiMember ctsiMember = MeetingManager.getInstance().getMeetingSession().getMember(userId);
        if (ctsiMember == null) {
            return null;
        }
        ParticipantsMemberInfo memberInfo = new ParticipantsMemberInfo();
        memberInfo.setUserName(ctsiMember.name);
        memberInfo.setUserId(ctsiMember.userId);
        memberInfo.setHandsup(ctsiMember.handsUp);
        // Any microphone status other than Open counts as muted, and the camera line below uses
        // the same rule.
        memberInfo.setMicMute(!ctsiMember.microphone.equals(CtsiMember.MediaStatus.Open));
        memberInfo.setVideoMute(!ctsiMember.camera.equals(CtsiMember.MediaStatus.Open));
        memberInfo.setIconText(getInstance().getIconText(ctsiMember.name));
        memberInfo.setStatus(getMemberStatus(ctsiMember));
        memberInfo.setHost(MeetingManager.getInstance().getMeetingSession().isMeetingHost(ctsiMember.userId));
        memberInfo.setShareScreen(isSharingScreen(ctsiMember.userId));
        memberInfo.setShareWhiteBoard(isSharingWhiteboard(ctsiMember.userId));
        memberInfo.setFocus(isFocus(ctsiMember.userId));
        memberInfo.setSpeaker(isSpeaker(ctsiMember.userId));
        memberInfo.setPlatform(ctsiMember.platform);
        memberInfo.setJoinTime(ctsiMember.joinTime);
        return memberInfo;
    }

    public ParticipantsMemberInfo createParticipantInfo(CtsiMember ctsiMember) {
        ParticipantsMemberInfo memberInfo = new ParticipantsMemberInfo();
        // A null member yields a blank info rather than null.
        if (ctsiMember == null) {
            return memberInfo;
        }
        memberInfo.setUserName(ctsiMember.name);
        memberInfo.setUserId(ctsiMember.userId);
        memberInfo.setHandsup(ctsiMember.handsUp);
        memberInfo.setMicMute(!ctsiMember.microphone.equals(CtsiMember.MediaStatus.Open));
        memberInfo.setVideoMute(!ctsiMember.camera.equals(CtsiMember.MediaStatus.Open));
        memberInfo.setIconText(getInstance().getIconText(ctsiMember.name));
        memberInfo.setStatus(getMemberStatus(ctsiMember));
        memberInfo.setHost(MeetingManager.getInstance().getMeetingSession().isMeetingHost(ctsiMember.userId));
        memberInfo.setShareScreen(isSharingScreen(ctsiMember.userId));
        memberInfo.setShareWhiteBoard(isSharingWhiteboard(ctsiMember.userId));
        memberInfo.setFocus(isFocus(ctsiMember.userId));
        memberInfo.setSpeaker(isSpeaker(ctsiMember.userId));
        memberInfo.setPlatform(ctsiMember.platform);
        memberInfo.setJoinTime(ctsiMember.joinTime);
        return memberInfo;
    }


    public MeetPListControlDialog showControlDialog(Context activity, Fragment fragment, ParticipantsMemberInfo participantsMemberInfo, int tabId, DismissListener listener) {
        // Returns null and shows nothing without member info. The popup is shown against
        // fragment.getView(), so the fragment must already have its view.
        if (participantsMemberInfo == null) {
            return null;
        }
        MeetPListControlDialog meetPListControlDialog = new MeetPListControlDialog(activity, fragment, participantsMemberInfo, tabId, listener);
        meetPListControlDialog.setFitSize(false);
        meetPListControlDialog.setPopupGravity(Gravity.CENTER)
                .showPopupWindow(fragment.getView());
        return meetPListControlDialog;
    }

    /**
     * 取名称的最后两个字符作为头像文字
     *
     * @return
     */
    public String getIconText(String oldText) {
        // Keeps the last two chars, so "abcd" gives "cd", and names of two chars or fewer come
        // back unchanged. oldText must not be null, since length() is called on it.
        if (oldText.length() <= 2) {
            return oldText;
        }
        return oldText.substring(oldText.length() - 2);
    }

    public void showMemberList(Context activity) {
        MeetPListDialog meetPListDialog = new MeetPListDialog();
        meetPListDialog.setCancelable(true);
        // activity must be an AppCompatActivity, otherwise the cast throws ClassCastException.
        meetPListDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "MeetPListDialog");
    }

    public void showMemberPopup(Context activity, long userId, boolean isOpMember) {
        // Returns quietly when the user is not in the meeting session.
        ParticipantsMemberInfo participantInfo = getParticipantInfo(userId);
        if (participantInfo == null) {
            return;
        }
        BasePopupWindow dlg = new MeetPListControlDialog(activity, participantInfo,isOpMember);
        ArmsUtils.getScreenWidth(activity);
        // Shown centered with an overlay mask and no anchor view.
        dlg.setPopupGravity(Gravity.CENTER).setOverlayMask(true).showPopupWindow();
    }

    public void showConfirmDialog(Context activity, String title, String content, String checkText, boolean checked, MeetPListConfirmEvent event) {
        // Forwards empty strings for both button texts.
        showConfirmDialog(activity, title, content, checkText, checked, event, "", "");
    }

    public void showConfirmDialog(Context activity, String title, String content, String checkText, boolean checked, MeetPListConfirmEvent event, String btnOkText, String btnCancelText) {
        // Builds the dialog on a Context and shows it centered. The Fragment overloads build the
        // same dialog through withFragment instead.
        new MeetPListConfirmDialog.Builder()
                .withContext(activity)
                .withTitle(title)
                .withContent(content)
                .withCheckText(checkText)
                .withChecked(checked)
                .withBtnOk(btnOkText)
                .withBtnCancel(btnCancelText)
                .withEvent(event)
                .build().setPopupGravity(Gravity.CENTER)
                .showPopupWindow();

    }

    public void showConfirmDialog(Context activity, String title, String checkText, boolean checked, MeetPListConfirmEvent event) {
        // Content and both button texts are forwarded as empty strings.
        showConfirmDialog(activity, title, "", checkText, checked, event, "", "");

    }

    public void showConfirmDialog(Fragment fragment, String title, String content, String checkText, boolean checked, MeetPListConfirmEvent event) {
        showConfirmDialog(fragment, title, content, checkText, checked, event, "", "");

    }

    public void showConfirmDialog(Fragment fragment, String title, String content, String checkText, boolean checked, MeetPListConfirmEvent event, String btnOkText, String btnCancelText) {

        new MeetPListConfirmDialog.Builder()
                .withFragment(fragment)
                .withTitle(title)
                .withContent(content)
                .withCheckText(checkText)
                .withChecked(checked)
                .withBtnOk(btnOkText)
                .withBtnCancel(btnCancelText)
                .withEvent(event)
                .build().setPopupGravity(Gravity.CENTER)
                .showPopupWindow();
    }

    public void showConfirmDialog(Fragment fragment, String title, String checkText, boolean checked, MeetPListConfirmEvent event) {
        // Content and both button texts are forwarded as empty strings to the full Fragment
        // overload.
        showConfirmDialog(fragment, title, "", checkText, checked, event, "", "");
    }

    public void showParticipantsTab(Context activity) {
        MeetPListDialog meetPListDialog = new MeetPListDialog();
        meetPListDialog.setCancelable(true);
        Bundle info = new Bundle();
        // The tab index travels as the "TabIndex" argument. showMemberList sets none and
        // showSecondaryTab sets 2. All three use the fragment tag "MeetPListDialog".
        info.putInt("TabIndex", 1);
        meetPListDialog.setArguments(info);
        meetPListDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "MeetPListDialog");
    }

    public void showSecondaryTab(Context activity) {
        MeetPListDialog meetPListDialog = new MeetPListDialog();
        meetPListDialog.setCancelable(true);
        Bundle info = new Bundle();
        info.putInt("TabIndex", 2);
        meetPListDialog.setArguments(info);
        meetPListDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "MeetPListDialog");
    }

    /**
     * Only drops the reference, so the next getInstance builds a new manager.
     */
    public void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }
}
