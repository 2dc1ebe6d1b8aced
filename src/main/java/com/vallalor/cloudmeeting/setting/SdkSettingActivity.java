/*
 * Screen that toggles the settings used when joining a meeting. onCreate loads the stored
 * MeetingSetting, sets each switch from it and only then attaches listeners. Each toggle changes
 * only the in-memory object. onDestroy saves it and, if the meeting service can be found, pushes
 * four of the values to it.
 */
package com.vallalor.cloudmeeting.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.meeting.setting.MeetingSetting;
import app.meeting.setting.MeetingSettingStore;

import com.vallalor.cloudmeeting.base.utils.AppUtils;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.cloudmeeting.service.meeting.service.IMeetingService;

/**
 * 入会SDK设置项、界面
 */

public class SdkSettingActivity extends Activity implements CompoundButton.OnCheckedChangeListener {

    View ivBack;
    /**
     * switchTextTip is bound to showParticipants and switchAudioTip to showToolbar.
     */
    SwitchCompat switchOpenMic,switchOpenCamera,switchClosePip,switchMirror,switchTextTip,switchAudioTip,switchMsgNoNotify;

    /**
     * Loaded in initSettings and edited in place by onCheckedChanged; it stays null until onCreate
     * has run initSettings.
     */
    private MeetingSetting settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_activity_settings);
        // Views must be bound first, because initSettings uses them through syncSwitches.
        bindViews(savedInstanceState);
        initSettings(savedInstanceState);
    }

    public void bindViews(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        switchOpenMic = findViewById(R.id.sw_open_mir);
        switchOpenCamera = findViewById(R.id.sw_open_camera);
        switchClosePip = findViewById(R.id.sw_close_pip);
        switchMirror = findViewById(R.id.sw_mirror);
        switchTextTip = findViewById(R.id.sw_text_tip);
        switchAudioTip = findViewById(R.id.sw_audio_tip);
        switchMsgNoNotify = findViewById(R.id.sw_msg_no_notify);
    }

    public void initSettings(Bundle savedInstanceState) {
        ivBack.setOnClickListener(view -> finish());
        settings = MeetingSettingStore.loadSetting();
        syncSwitches();
    }

    /**
     * Checked states are set before the listeners are attached, so loading the values does not
     * call onCheckedChanged and write them back.
     */
    private void syncSwitches() {
        switchOpenMic.setChecked(settings.isOpenMicrophone());
        switchOpenCamera.setChecked(settings.isOpenCamera());
        switchClosePip.setChecked(settings.isDisablePip());
        switchMirror.setChecked(settings.isMirror());
        switchTextTip.setChecked(settings.isShowParticipants());
        switchAudioTip.setChecked(settings.isShowToolbar());
        switchMsgNoNotify.setChecked(settings.isMsgNoNotify());

        switchOpenMic.setOnCheckedChangeListener(this);
        switchOpenCamera.setOnCheckedChangeListener(this);
        switchClosePip.setOnCheckedChangeListener(this);

        switchMirror.setOnCheckedChangeListener(this);
        switchTextTip.setOnCheckedChangeListener(this);
        switchAudioTip.setOnCheckedChangeListener(this);
        //通知消息
        switchMsgNoNotify.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Compares by reference against the bound switches, and a button not in the chain changes
        // nothing.
        if (buttonView == switchOpenMic){
            settings.setOpenMicrophone(isChecked);
        } else if(buttonView==switchOpenCamera){
            settings.setOpenCamera(isChecked);
        } else if(buttonView==switchClosePip){
            settings.setDisablePip(isChecked);
        } else if(buttonView==switchMirror){
            settings.setMirror(isChecked);
        } else if(buttonView==switchTextTip){
            settings.setShowParticipants(isChecked);
        } else if(buttonView==switchAudioTip){
            settings.setShowToolbar(isChecked);
        } else if(buttonView==switchMsgNoNotify){
            settings.setMsgNoNotify(isChecked);
        }
    }

    /**
     *  存储配置并 刷新  源服务进程
     */
    @Override
    protected void onDestroy() {
        //保存配置
        MeetingSettingStore.saveSetting(settings);
        // The settings are saved before the lookup, so they persist even when the service is not
        // found.
        final IMeetingService service = (IMeetingService)AppUtils.navigateForResult(this, "/common_meeting/MeetingService");
        // With no service, only the stored settings change, and super.onDestroy still runs on both
        // paths.
        if (service == null) {
            super.onDestroy();
            return;
        }
        //刷新
        service.refreshMeetingSettings(settings.isMirror(), settings.isDisablePip(),settings.isShowParticipants(),settings.isShowToolbar());
        super.onDestroy();
    }
}
