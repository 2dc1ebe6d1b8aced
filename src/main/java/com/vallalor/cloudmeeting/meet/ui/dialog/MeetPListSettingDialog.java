/*
 * Presents meeting settings: two microphone switches, a waiting-room toggle and three permission
 * rows for joining, inviting and screen sharing. initSetting copies the current meeting config
 * into these controls when the view is set up and again on every resume. The switch listeners and
 * the option dialogs write changes straight back to the meeting returned by MeetingManager. Each
 * permission row opens a two-choice MeetPListSettingOptionsDialog and applies the pick in its
 * callback. The waiting-room button opens the room, or closes it, first asking what to do with
 * waiting members when there are any.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.config.AppConfig;
import app.meeting.session.MeetingManager;
import app.core.util.ToastUtils2;

import butterknife.BindView;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.RepeatCallGuard;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMeetingConfig;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MeetPListSettingDialog extends MeetConfigChangeDialogFragment {
    private final String TAG = "MeetPListSettingDialog";

    @BindView(R.id.root)
    ConstraintLayout root;
    @BindView(R.id.meet_cl_ps_title)
    ConstraintLayout title;
    @BindView(R.id.meet_iv_ps_back)
    ImageView buttonBack;

    //会议选项设置
    //入会开启静音
    @BindView(R.id.meet_sw_ps_mute_join_switch)
    Switch switchMuteJoin;
    //允许参会者自己解除静音
    @BindView(R.id.meet_sw_ps_allow_unmute_switch)
    Switch switchAllowUnmute;
    //等候室
    @BindView(R.id.meet_cl_part_setting_waitingroom)
    View clWaitingRoom;
    /**
     * Clicks on this view drive the waiting room; switchWaitingRoom has no listener and only shows
     * the state set in code.
     */
    @BindView(R.id.meet_btn_ps_waitingroom)
    View btnWaitingRoom;
    @BindView(R.id.meet_sw_ps_waitingroom)
    Switch switchWaitingRoom;

    //会议参数设置
    //参会设置
    @BindView(R.id.meet_ll_ps_invite)
    LinearLayout meetInviteLine;
    @BindView(R.id.meet_ll_ps_join)
    LinearLayout meetJoinLine;
    @BindView(R.id.meet_ll_ps_share)
    LinearLayout meetShareLine;
    //选中显示的value
    @BindView(R.id.meet_tv_ps_share_value)
    TextView tvMeetShareValue;
    @BindView(R.id.meet_tv_ps_join_value)
    TextView tvMeetJoinValue;
    @BindView(R.id.meet_tv_ps_invite_value)
    TextView tvMeetInviteValue;

    private int topMargin;
    private boolean isMuteJoin;
    private boolean isAllowUnmute;

    /**
     * The public no-argument constructor lets the framework recreate the fragment; an instance
     * made this way starts with both flags false.
     */
    public MeetPListSettingDialog() {
    }

    MeetPListSettingDialog(boolean isMuteJoin, boolean isAllowUnmute) {
        this.isMuteJoin = isMuteJoin;
        this.isAllowUnmute = isAllowUnmute;
    }

    /**
     * Supplies this layout's root and title views to MeetConfigChangeDialogFragment.
     */
    @Override
    public View getRootView() {
        return root;
    }

    @Override
    public View getTitleView() {
        return title;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.meet_plist_setting;
    }

    /**
     * Pairs with the unregister in onDestroy; without that unregister the fragment would stay
     * registered after it is destroyed.
     */
    @Override
    protected void initData() {
        //注册观察者
        LogUtils.debugInfo(TAG, "initData:");
        EventBusManager.getInstance().register(this);
    }

    @Override
    protected void initView() {
        // The base setup runs first, then initSetting fills the controls before any listener
        // exists, so this first sync sends nothing back to the meeting.
        super.initView();

        LogUtils.debugInfo(TAG, "initView:");

        //更新选项
        initSetting();

        //退出Fragment
        buttonBack.setOnClickListener((View v) -> {
            //直接退出
            dismiss();
        });

        //入会开启静音
        switchMuteJoin.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            //更新SDK状态
            LogUtils.debugInfo(TAG, "switchMuteJoin:" + isChecked);
            // Each toggle is sent to the meeting immediately; there is no save step, so closing
            // the dialog keeps whatever was toggled.
            MeetingManager.getInstance().getMeeting().setCloseMicWhenJoin(isChecked);
        });

        //允许参会者自己解除静音
        switchAllowUnmute.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            //更新SDK状态
            LogUtils.debugInfo(TAG, "switchAllowUnmute:" + isChecked);
            MeetingManager.getInstance().getMeeting().setOpenMicBySelf(isChecked);
        });

        //等候室
        btnWaitingRoom.setOnClickListener((View v) -> {
            //如果已开启等候室，显示是否退出对话框，如果已关闭，则执行开启等候室
            if (RepeatCallGuard.isRepeatedCall()) {
                // Clicks that the guard reports as repeated are ignored.
                return;
            }
            if (switchWaitingRoom.isChecked()) {
                // A null meeting counts as 0 waiting members and closes the room directly; with 3
                // waiting members, for example, the agree-all/remove-all choice (type 3) appears
                // instead.
                long waitingCount = MeetingManager.getInstance().getMeeting() == null ? 0 : MeetingManager.getInstance().getMeeting().getWaitingMemberCount();
                if (waitingCount > 0) {
                    //请求退出
                    showSettingOptionsDialog(3);
                } else {
                    // Nobody is waiting, so 0 is passed, the same value the remove-all choice
                    // sends.
                    closeWaitingRoom(0);
                }
            } else {
                //执行开启操作
                openWaitingRoom();
            }
        });

        //参会设置
        //入会限制
        meetJoinLine.setOnClickListener((View v) -> {
            //显示Dialog
            showSettingOptionsDialog(0);
        });
        //邀请限制
        meetInviteLine.setOnClickListener((View v) -> {
            //显示Dialog
            showSettingOptionsDialog(1);
        });
        //屏幕共享
        meetShareLine.setOnClickListener((View v) -> {
            //显示Dialog
            showSettingOptionsDialog(2);
        });
    }

    /**
     * Once initView has attached the switch listeners, a setChecked in initSetting that changes a
     * switch fires them and writes that same value back to the meeting.
     */
    @Override
    public void onResume() {
        LogUtils.debugInfo(TAG, "onResume:");
        super.onResume();

        //更新当前选项
        initSetting();
    }

    /**
     * Pairs with the register call in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        //反注册观察者
        EventBusManager.getInstance().unregister(this);

        LogUtils.debugInfo(TAG, "onDestroy");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LogUtils.debugInfo(TAG, "onDismiss");
        super.onDismiss(dialog);
    }

    /**
     * Builds and shows a two-choice dialog for one setting: type 0 is joining, 1 inviting, 2
     * sharing and 3 waiting members. Options get optionId 0 and 1 in list order, so selectIndex
     * and optionId match here. Any other type gives an empty list and an empty title.
     */
    private void showSettingOptionsDialog(int type) {
        List<MeetPListSettingOptionsDialog.MeetJoinOption> optionList = new ArrayList<>();

        MeetPListSettingOptionsDialog optionsDialog;
        String titleName = "";

        if (type == 0) {
            //创建Dialog，展示列表
            titleName = requireContext().getString(R.string.meet_plist_join);
            //添加列表
            optionList.add(new MeetPListSettingOptionsDialog.MeetJoinOption(type, 0, getContext().getString(R.string.meet_plist_join_all)));
            optionList.add(new MeetPListSettingOptionsDialog.MeetJoinOption(type, 1, getContext().getString(R.string.meet_plist_join_only_invite)));
        } else if (type == 1) {
            //邀请
            //创建Dialog，展示列表
            titleName = requireContext().getString(R.string.meet_plist_invite);
            //添加列表
            optionList.add(new MeetPListSettingOptionsDialog.MeetJoinOption(type, 0, getContext().getString(R.string.meet_plist_invite_all)));
            optionList.add(new MeetPListSettingOptionsDialog.MeetJoinOption(type, 1, getContext().getString(R.string.meet_plist_invite_only_host)));
        } else if (type == 2) {
            //共享
            //创建Dialog，展示列表
            titleName = requireContext().getString(R.string.meet_plist_share);
            //添加列表
            optionList.add(new MeetPListSettingOptionsDialog.MeetJoinOption(type, 0, getContext().getString(R.string.meet_plist_share_all)));
            optionList.add(new MeetPListSettingOptionsDialog.MeetJoinOption(type, 1, getContext().getString(R.string.meet_plist_share_only_host)));
        } else if (type == 3) {
            //退出等候室
            //展示选择对话框
            titleName = requireContext().getString(R.string.meet_participant_dialog_waiting);
            //添加列表
            optionList.add(new MeetPListSettingOptionsDialog.MeetJoinOption(type, 0, getContext().getString(R.string.meet_participant_list_agree_all)));
            optionList.add(new MeetPListSettingOptionsDialog.MeetJoinOption(type, 1, getContext().getString(R.string.meet_participant_list_remove_all)));
        }
        // The type reaches both the dialog and each option; the callback switches on the
        // optionType it receives.
        optionsDialog = new MeetPListSettingOptionsDialog(type, optionList, titleName);


        //设置回调
        optionsDialog.setMeetOptionCallBack(((optionType, selectIndex) -> {
            //更新当前选项
            if (optionList != null && selectIndex >= 0 && selectIndex < optionList.size()) {
                //更新列表显示
                switch (optionType) {
                    case 0:
                        tvMeetJoinValue.setText(optionList.get(selectIndex).optionText);
                        // Option 0 selects the open setting and option 1 the restricted one; for
                        // example, index 1 on the join row shows the only-invite text and sets
                        // OnlyInvite.
                        if (optionList.get(selectIndex).optionId == 0) {
                            MeetingManager.getInstance().getMeeting().setJoinPermission(CtsiMeetingConfig.AllowJoinPermission.Free);
                        } else if (optionList.get(selectIndex).optionId == 1) {
                            MeetingManager.getInstance().getMeeting().setJoinPermission(CtsiMeetingConfig.AllowJoinPermission.OnlyInvite);
                        }
                        break;
                    case 1:
                        tvMeetInviteValue.setText(optionList.get(selectIndex).optionText);
                        if (optionList.get(selectIndex).optionId == 0) {
                            MeetingManager.getInstance().getMeeting().setInvitePermission(CtsiMeetingConfig.OperatePermission.All);
                        } else if (optionList.get(selectIndex).optionId == 1) {
                            MeetingManager.getInstance().getMeeting().setInvitePermission(CtsiMeetingConfig.OperatePermission.HostOnly);
                        }
                        break;
                    case 2:
                        tvMeetShareValue.setText(optionList.get(selectIndex).optionText);
                        if (optionList.get(selectIndex).optionId == 0) {
                            MeetingManager.getInstance().getMeeting().setSharePermission(CtsiMeetingConfig.OperatePermission.All);
                        } else if (optionList.get(selectIndex).optionId == 1) {
                            MeetingManager.getInstance().getMeeting().setSharePermission(CtsiMeetingConfig.OperatePermission.HostOnly);
                        }
                        break;
                    case 3:
                        // The value handed to closeWaitingRoom encodes the choice: agree-all
                        // (optionId 0) sends 1, and remove-all (optionId 1) sends 0.
                        long userId;
                        //选择同意操作，或者全部拒绝
                        if (optionList.get(selectIndex).optionId == 0) {
                            //同意全部用户的操作
                            userId = 1;
                        } else if (optionList.get(selectIndex).optionId == 1) {
                            //拒绝所有用户的操作
                            userId = 0;
                        } else {
                            return;
                        }
                        //通知SDK，结束所有等候用户的操作
                        closeWaitingRoom(userId);
                        break;
                }
            } else {
                AppLogger.info("ctsi", "java.lang.ArrayIndexOutOfBoundsException: position " + selectIndex);
            }
        }));
        // The context must be an AppCompatActivity, because its support fragment manager hosts the
        // options dialog; any other context fails this cast.
        optionsDialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "");
    }

    /**
     * Unchecks the switch first so the screen shows the room closed, then passes the given value
     * to the meeting's closeWaitingRoom and turns the room off. The value is 0 when nobody waits
     * or remove-all was chosen, and 1 for agree-all.
     */
    private void closeWaitingRoom(long userId) {
        switchWaitingRoom.setChecked(false);

        //通知SDK，关闭等候室
        MeetingManager.getInstance().getMeeting().closeWaitingRoom(userId);
        MeetingManager.getInstance().getMeeting().setWaitingRoomEnable(false);
        ToastUtils2.show(getString(R.string.meet_waiting_setting_close));
    }

    /**
     * Counterpart of closeWaitingRoom: checks the switch, opens the room with 0, marks it enabled
     * and shows the opened toast.
     */
    private void openWaitingRoom() {
        //执行操作
        switchWaitingRoom.setChecked(true);

        //通知SDK
        MeetingManager.getInstance().getMeeting().openWaitingRoom(0);
        MeetingManager.getInstance().getMeeting().setWaitingRoomEnable(true);

        ToastUtils2.show(getString(R.string.meet_waiting_setting_open));
    }


    private void initSetting() {
        //初始化当前设置
        LogUtils.debugInfo(TAG, "initSetting");

        // All controls are set from this one config object; the meeting must exist at this point,
        // since getMeeting() is dereferenced directly.
        CtsiMeetingConfig meetingConfig = MeetingManager.getInstance().getMeeting().getMeetingConfig();
        //先设置入会关闭、允许自我关闭
        switchMuteJoin.setChecked(meetingConfig.closeMicWhenJoin);
        switchAllowUnmute.setChecked(meetingConfig.openMicBySelf);
        //更新各种选项
        //共享屏幕
        if (meetingConfig.sharePermission == CtsiMeetingConfig.OperatePermission.All) {
            tvMeetShareValue.setText(getText(R.string.meet_plist_share_all));
        } else if (meetingConfig.sharePermission == CtsiMeetingConfig.OperatePermission.HostOnly) {
            tvMeetShareValue.setText(getText(R.string.meet_plist_share_only_host));
        }

        //邀请
        if (meetingConfig.invitePermission == CtsiMeetingConfig.OperatePermission.All) {
            tvMeetInviteValue.setText(getText(R.string.meet_plist_invite_all));
        } else if (meetingConfig.invitePermission == CtsiMeetingConfig.OperatePermission.HostOnly) {
            tvMeetInviteValue.setText(getText(R.string.meet_plist_invite_only_host));
        }

        //允许加入
        if (meetingConfig.allowJoinPermission == CtsiMeetingConfig.AllowJoinPermission.Free) {
            tvMeetJoinValue.setText(getText(R.string.meet_plist_join_all));
        } else if (meetingConfig.allowJoinPermission == CtsiMeetingConfig.AllowJoinPermission.OnlyInvite) {
            tvMeetJoinValue.setText(getText(R.string.meet_plist_join_only_invite));
        }

        //等候室
        clWaitingRoom.setVisibility(AppConfig.waitingRoomSupported ? View.VISIBLE : View.GONE);
        switchWaitingRoom.setChecked(meetingConfig.isWaitingRoomEnable());
    }
}
