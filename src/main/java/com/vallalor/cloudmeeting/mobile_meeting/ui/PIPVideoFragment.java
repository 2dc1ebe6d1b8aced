/*
 * Hosts the in-meeting video area. Once the meeting reports Open, it hands its member, speaker and
 * whiteboard views to the injected MeetingViewController and starts a chain of permission prompts.
 * The chain runs camera, audio, phone state and Bluetooth in that order; a grant or a refusal
 * moves it to the next step, and flags passed along skip steps the current camera and mic settings
 * don't need. Granting phone state adds a call listener that mutes the speaker and pauses outgoing
 * audio while a call rings, and restores both when the line goes idle or the media server
 * reconnects. The call, volume and Bluetooth listeners added along the way are removed in
 * onDestroy.
 */
package com.vallalor.cloudmeeting.mobile_meeting.ui;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.meeting.session.MeetingManager;

import butterknife.BindView;

import com.vallalor.cloudmeeting.base.receiver.BluetoothStateHelper;
import com.vallalor.cloudmeeting.base.receiver.PhoneCallListener;
import com.vallalor.cloudmeeting.base.receiver.VolumeChangeObserver;
import com.vallalor.cloudmeeting.base.ui.dialog.FunctionType;
import com.vallalor.cloudmeeting.base.ui.dialog.PermissionDialogHelper2;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.SystemAudioUtils;
import com.vallalor.cloudmeeting.meet.event.AudioPermissionAgreedEvent;
import com.vallalor.cloudmeeting.meet.event.AudioStateChangeEvent;
import com.vallalor.cloudmeeting.meet.event.MediaServerStateEvent;
import com.vallalor.cloudmeeting.meet.event.StateResultEvent;
import com.vallalor.cloudmeeting.meet.event.WhiteboardEnum;
import com.vallalor.cloudmeeting.meet.event.WhiteboardEvent;
import com.vallalor.cloudmeeting.meet.manager.MeetingViewController;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.sdk.WhiteboardType;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMember;
import com.vallalor.cloudmeeting.meet.ui.view.SpeakerModeView;
import com.vallalor.cloudmeeting.meet.ui.view.WhiteboardView;
import com.vallalor.cloudmeeting.meet.ui.view.memberView.GalleryMemberView;
import com.vallalor.cloudmeeting.mobile_meeting.mvp.contract.PIPVideoContract;
import com.vallalor.cloudmeeting.mobile_meeting.mvp.presenter.PIPVideoPresenter;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.LogUtils;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PIPVideoFragment extends BaseFragment<PIPVideoPresenter> implements PIPVideoContract.View {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    MeetingViewController iCentralizedControl;
    @BindView(R.id.whiteboardView)
    WhiteboardView whiteboardView;
    @BindView(R.id.small_member)
    GalleryMemberView mSmallMember;
    @BindView(R.id.speakerModelView)
    SpeakerModeView mSpeakerModelView;
    @BindView(R.id.focus_member)
    GalleryMemberView mFocusMember;
    private VolumeChangeObserver mVolumeChangeObserver;

    /**
     * Set when a call starts ringing and cleared on the next idle state, so the speaker is
     * restored only after a ring has actually been seen.
     */
    private boolean hasReceivedPhoneCall;

    /**
     * True only while outgoing audio is paused because a ring arrived with the mic unmuted.
     * recoverSendAudio restarts audio only in that case and then clears the flag.
     */
    private boolean isPhoneCallStopAudio;

    /**
     * Kept so that onDestroy can detach this same listener from TelephonyManager. It stays null if
     * phone-state permission was never granted.
     */
    PhoneCallListener myPhoneCallListener;

    @Override
    public View initView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.meet_pipvideo_frg, container, false);
    }

    @Override
    public void initData(final Bundle savedInstanceState) {
        // Registers this fragment's views and the activity's static gesture detector with the
        // controller, ahead of the Open handler's call to showDefaultView.
        iCentralizedControl.setMemberView(getContext(), mFocusMember, mSmallMember, mSpeakerModelView, whiteboardView, MeetingActivity.mGestureDetector);
        // The whiteboard view observes this fragment's lifecycle, so it receives lifecycle
        // callbacks without any manual forwarding.
        getLifecycle().addObserver(whiteboardView);
        initWhiteboard();
    }

    private void initWhiteboard() {
        // Uses the whiteboard's title view as the immersive title bar, with light status bar
        // icons; onConfigurationChanged repeats the same setup after a configuration change.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .titleBar(whiteboardView.getReTitle())
                .init();
        whiteboardView.setWhiteboardCallBack(new WhiteboardView.WhiteboardCallBack() {
            @Override
            public void close() {
                // Closing drops the local role to Viewer, turns annotation off and tells "meet"
                // subscribers that editing was cancelled.
                whiteboardView.setRoleType(WhiteboardType.WBRoleType.Viewer);
                MeetingManager.getInstance().setAnnotationEnabled(false);
                EventBusManager.getInstance().post(new WhiteboardEvent(WhiteboardEnum.CANCEL_EDIT_WHITEBOARD), "meet");
            }
        });
    }

    @Override
    public void setData(final Object data) {

    }

    @Override
    public void showMessage(final String message) {

    }

    @Override
    public void setupFragmentComponent(final AppComponent appComponent) {
        // Only logs the injected fields; nothing is injected in this method.
        LogUtils.debugInfo("dragger", "PIPVideoFragment mErrorHandler=" + mErrorHandler);
        LogUtils.debugInfo("dragger", "PIPVideoFragment iCentralizedControl=" + iCentralizedControl);
    }

    /**
     * Runs on the main thread. Only the Open state is handled; every other state is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void meetingStateChange(StateResultEvent stateResultEvent) {
        if (stateResultEvent == null) {
            return;
        }
        CtsiConstants.State state = stateResultEvent.state;
        if (state == CtsiConstants.State.Open) {
            // Waits 200 ms before touching views and permissions. The screen may be closing by
            // then, so the runnable checks the activity first.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                        return;
                    }
                    iCentralizedControl.showDefaultView();
                    boolean isMicEnable = !MeetingManager.getInstance().getAttribute().isMuteMic();
                    boolean isCameraEnable = MeetingManager.getInstance().getAttribute().isOpenCamera();
                    //请求蓝牙权限
                    boolean isBluetoothEnabled = BluetoothStateHelper.isBluetoothEnabled(getActivity());
                    // Chooses where the permission chain starts. With mic and camera both on, it
                    // asks for camera and then audio; with the mic only, it starts at audio; with
                    // the camera only, it asks for camera and skips audio; with neither, it goes
                    // straight to phone state. Phone state is reached in every branch, and
                    // Bluetooth only when the adapter is on.
                    if (isCameraEnable && isMicEnable) {
                        requestCameraPermission(true, true, isBluetoothEnabled);
                    } else if (isMicEnable) {
                        requestAudioPermission(true, isBluetoothEnabled);
                    } else if (isCameraEnable) {
                        requestCameraPermission(false, true, isBluetoothEnabled);
                    } else {
                        requestPhoneStatePermission(isBluetoothEnabled);
                    }
                    // The volume and Bluetooth listeners are registered right away, without
                    // waiting for the permission prompts to finish.
                    registerVolumeChangeReceiver();
                    registerBluetoothStateReceiver();
                }
            }, 200);
        }
    }

    /**
     * 请求相机权限，之后按需依次请求录音、电话状态和蓝牙权限
     */
    private void requestCameraPermission(boolean needRequestAudioNext, boolean needRequestPhoneState, boolean needRequestBluetooth) {
        // The three flags pick the next link: audio if asked, else phone state, else Bluetooth.
        // When all three are false, the chain ends after the camera prompt.
        FunctionType function = FunctionType.CAMERA_ON_MEETING;
        PermissionDialogHelper2.requestPermission(getActivity(), Manifest.permission.CAMERA, function, new PermissionDialogHelper2.PermissionCallback() {
            @Override
            public void onAllPermissionAgreed() {
                // The local camera subscription starts only on a grant. Every refusal path below
                // skips it but still moves the chain forward.
                iCentralizedControl.firstSubscribeLocal();

                if (needRequestAudioNext) {
                    requestAudioPermission(needRequestPhoneState, needRequestBluetooth);
                } else if (needRequestPhoneState) {
                    requestPhoneStatePermission(needRequestBluetooth);
                } else if (needRequestBluetooth) {
                    requestBluetoothPermission();
                }
            }

            @Override
            public void onFunctionPermissionRefused() {
                if (needRequestAudioNext) {
                    requestAudioPermission(needRequestPhoneState, needRequestBluetooth);
                } else if (needRequestPhoneState) {
                    requestPhoneStatePermission(needRequestBluetooth);
                } else if (needRequestBluetooth) {
                    requestBluetoothPermission();
                }
            }

            // Choosing to go to system settings ends the chain at this step, so no later prompt is
            // shown.
            @Override
            public void onToSystemSettingConfirm() {
            }

            @Override
            public void onToSystemSettingCancel() {
                if (needRequestAudioNext) {
                    requestAudioPermission(needRequestPhoneState, needRequestBluetooth);
                } else if (needRequestPhoneState) {
                    requestPhoneStatePermission(needRequestBluetooth);
                } else if (needRequestBluetooth) {
                    requestBluetoothPermission();
                }
            }

            @Override
            public void onSystemPermissionRefused() {
                if (needRequestAudioNext) {
                    requestAudioPermission(needRequestPhoneState, needRequestBluetooth);
                } else if (needRequestPhoneState) {
                    requestPhoneStatePermission(needRequestBluetooth);
                } else if (needRequestBluetooth) {
                    requestBluetoothPermission();
                }
            }

        });
    }

    /**
     * Asks for microphone permission. On a grant it starts sending audio and announces that, then
     * continues with phone state or Bluetooth as the flags say.
     */
    private void requestAudioPermission(boolean needRequestPhoneState, boolean needRequestBluetooth) {
        FunctionType function = FunctionType.AUDIO;
        PermissionDialogHelper2.requestPermission(getActivity(), Manifest.permission.RECORD_AUDIO, function, new PermissionDialogHelper2.PermissionCallback() {
            @Override
            public void onAllPermissionAgreed() {
                AppLogger.info(TAG, "requestAudioPermission onAllPermissionAgreed");
                // Audio starts first. The own user's Start state is then posted to "meet"
                // subscribers and stored in MeetingManager, and last AudioPermissionAgreedEvent is
                // posted.
                MeetingManager.getInstance().getMeeting().startSendAudio();
                EventBusManager.getInstance().post(new AudioStateChangeEvent(MeetingManager.getInstance().getUserId(), CtsiConstants.MediaState.Start, false), "meet");
                MeetingManager.getInstance().setMediaState(MeetingManager.getInstance().getUserId(), CtsiConstants.MediaState.Start);
                EventBusManager.getInstance().post(new AudioPermissionAgreedEvent(), "meet");
                if (needRequestPhoneState) {
                    requestPhoneStatePermission(needRequestBluetooth);
                } else if (needRequestBluetooth) {
                    requestBluetoothPermission();
                }
            }

            @Override
            public void onFunctionPermissionRefused() {
                if (needRequestPhoneState) {
                    requestPhoneStatePermission(needRequestBluetooth);
                } else if (needRequestBluetooth) {
                    requestBluetoothPermission();
                }
            }

            // As in the camera step, choosing system settings stops the chain here.
            @Override
            public void onToSystemSettingConfirm() {
            }

            @Override
            public void onToSystemSettingCancel() {
                if (needRequestPhoneState) {
                    requestPhoneStatePermission(needRequestBluetooth);
                } else if (needRequestBluetooth) {
                    requestBluetoothPermission();
                }
            }

            @Override
            public void onSystemPermissionRefused() {
                if (needRequestPhoneState) {
                    requestPhoneStatePermission(needRequestBluetooth);
                } else if (needRequestBluetooth) {
                    requestBluetoothPermission();
                }
            }

        });
    }

    /**
     * 申请电话监听的权限
     */
    private void requestPhoneStatePermission(boolean needRequestBluetooth) {
        // Unlike the other steps, this prompt also reports onSystemPermissionNeverAsk, which moves
        // on to Bluetooth like the other refusals.
        FunctionType function = FunctionType.PHONE;
        PermissionDialogHelper2.requestPermissionWithOptions(getActivity(), Manifest.permission.READ_PHONE_STATE, function,
                false, true, new PermissionDialogHelper2.PermissionCallback() {
                    @Override
                    public void onAllPermissionAgreed() {
                        // The call listener exists only after this grant, so call-driven muting
                        // and the audio pause both depend on phone-state permission.
                        registerPhoneCallListener();
                        if (needRequestBluetooth) {
                            requestBluetoothPermission();
                        }
                    }

                    @Override
                    public void onFunctionPermissionRefused() {
                        if (needRequestBluetooth) {
                            requestBluetoothPermission();
                        }
                    }

                    @Override
                    public void onToSystemSettingConfirm() {
                    }

                    @Override
                    public void onToSystemSettingCancel() {
                        if (needRequestBluetooth) {
                            requestBluetoothPermission();
                        }
                    }

                    @Override
                    public void onSystemPermissionRefused() {
                        if (needRequestBluetooth) {
                            requestBluetoothPermission();
                        }
                    }

                    @Override
                    public void onSystemPermissionNeverAsk() {
                        if (needRequestBluetooth) {
                            requestBluetoothPermission();
                        }
                    }
                });
    }

    private void requestBluetoothPermission() {
        // BLUETOOTH_CONNECT is a runtime permission only from Android 12 (API 31). On older
        // versions this method does nothing, and enableBluetoothDevice is not called from here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The Bluetooth state-on listener can call this at any time, so the activity may
            // already be gone.
            if (getActivity() == null) {
                return;
            }
            FunctionType function = FunctionType.BLUETOOTH_ON_MEETING;
            PermissionDialogHelper2.requestPermission(getActivity(), Manifest.permission.BLUETOOTH_CONNECT, function, new PermissionDialogHelper2.PermissionCallback() {
                @Override
                public void onAllPermissionAgreed() {
                    MeetingManager.getInstance().getMeeting().enableBluetoothDevice(true);
                }

                @Override
                public void onFunctionPermissionRefused() {
                }

                @Override
                public void onToSystemSettingConfirm() {
                }

                @Override
                public void onToSystemSettingCancel() {
                }

                @Override
                public void onSystemPermissionRefused() {
                }
            });
        }
    }

    private void registerBluetoothStateReceiver() {
        // Turning Bluetooth on during the meeting brings the permission prompt back; the other
        // transitions are only logged.
        BluetoothStateHelper.addListener(new BluetoothStateHelper.BluetoothStateListener() {
            @Override
            public void stateOff() {
                AppLogger.info(TAG, "BluetoothStateHelper.stateOff");
            }

            @Override
            public void stateOn() {
                //当前手机蓝牙打开时，请求动态权限
                AppLogger.info(TAG, "BluetoothStateHelper.stateOn");
                requestBluetoothPermission();
            }

            @Override
            public void turningOff() {
                AppLogger.info(TAG, "BluetoothStateHelper.turningOff");
            }

            @Override
            public void turningOn() {
                AppLogger.info(TAG, "BluetoothStateHelper.turningOn");
            }
        });
    }

    /**
     * Attaches a call-state listener that mutes the speaker and pauses outgoing audio while a call
     * rings, and undoes both when the line returns to idle. Any exception while attaching is
     * caught and ignored, which leaves no listener.
     */
    private void registerPhoneCallListener() {
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            try {
                myPhoneCallListener = new PhoneCallListener();
                myPhoneCallListener.setCallback(new PhoneCallListener.CallStateCallback() {
                    @Override
                    public void onCallIdle() {
                        AppLogger.info(TAG, "onCallIdle ");
                        // Worked case: the mic is open and a call rings, so the speaker is muted,
                        // audio is paused and isPhoneCallStopAudio becomes true. When the call
                        // ends with the media server Open or Reconnected, the speaker follows the
                        // member's speaker status again and audio restarts.
                        if (hasReceivedPhoneCall) {
                            autoRecoverSpeaker();
                            hasReceivedPhoneCall = false;
                        }
                        CtsiConstants.MediaServerState mediaServerState = MeetingManager.getInstance().getMeeting().getMeetingMediaServerState();
                        AppLogger.info(TAG, "onCallIdle: getMeetingMediaServerState=" + mediaServerState);
                        // If the server is in any other state at this point, audio stays paused
                        // until mediaServerStateChange sees Reconnected.
                        if (mediaServerState == CtsiConstants.MediaServerState.Reconnected || mediaServerState == CtsiConstants.MediaServerState.Open) {
                            recoverSendAudio();
                        }
                    }

                    @Override
                    public void onCallOffHook() {
                        AppLogger.info(TAG, "onCallOffHook");
                        LogUtils.debugInfo("registerPhoneCallListener  onCallOffHook");
                    }

                    @Override
                    public void onCallRing() {
                        AppLogger.info(TAG, "onCallRing");
                        hasReceivedPhoneCall = true;
                        autoMuteSpeaker();
                        // A mic that was already muted is left alone and the flag stays false, so
                        // the idle state will not unmute it.
                        if (!MeetingManager.getInstance().isMyAudioMuted()) {
                            MeetingManager.getInstance().stopSendAudio();
                            isPhoneCallStopAudio = true;
                        }
                    }
                });
                telephonyManager.listen(myPhoneCallListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Restarts audio only if a ring paused it, and clears the flag so that a later idle or
     * reconnect does not start audio again.
     */
    private void recoverSendAudio() {
        if (isPhoneCallStopAudio && MeetingManager.getInstance() != null) {
            AppLogger.info(TAG, "recoverSendAudio: startSendAudio");
            MeetingManager.getInstance().startSendAudio();
            isPhoneCallStopAudio = false;
        }
    }

    private void autoMuteSpeaker() {
        MeetingManager.getInstance().muteSpeaker(true);
    }

    /**
     * Follows the own member's speaker status: Close mutes the speaker, anything else unmutes it.
     * Returns without change if the SDK or the own member is not available yet.
     */
    private void autoRecoverSpeaker() {
        if (MeetingManager.getInstance().getMeeting() == null) {
            return;
        }
        long myUserId = MeetingManager.getInstance().getMeeting().getMyUserId();
        if (MeetingManager.getInstance().getMeeting().getMember(myUserId) == null) {
            return;
        }
        if (MeetingManager.getInstance().getMeeting().getMember(myUserId).speaker == CtsiMember.MediaStatus.Close) {
            MeetingManager.getInstance().muteSpeaker(true);
        } else {
            MeetingManager.getInstance().muteSpeaker(false);
        }
    }

    /**
     * Only voice-call volume changes trigger any action; music and ring volume changes are
     * ignored.
     */
    private void registerVolumeChangeReceiver() {
        mVolumeChangeObserver = new VolumeChangeObserver(getContext());
        mVolumeChangeObserver.register();
        mVolumeChangeObserver.setListener(new VolumeChangeObserver.VolumeChangeListener() {
            @Override
            public void onStreamMusicVolumeChanged(final int currentVolume) {

            }

            @Override
            public void onStreamVoiceCallVolumeChanged(final int currentVolume) {
                SystemAudioUtils.VolumeInfo2 voiceCallVolumeInfo = SystemAudioUtils.getVoiceCallVolumeInfo();
                AppLogger.info(TAG, "onStreamVoiceCallVolumeChanged= " + voiceCallVolumeInfo.toString());
                // At or below the minimum counts as silent. For example, with minVolume 1, a
                // volume of 1 mutes the speaker, while 2 restores it from the member's speaker
                // status rather than simply unmuting.
                if (voiceCallVolumeInfo.currentVolume <= voiceCallVolumeInfo.minVolume) {
                    autoMuteSpeaker();
                } else {
                    autoRecoverSpeaker();
                }
            }

            @Override
            public void onStreamRingVolumeChanged(final int currentVolume) {

            }
        });
    }

    /**
     * Covers a call that ended while the server was not connected: the later Reconnected event
     * resumes the audio that the call paused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mediaServerStateChange(MediaServerStateEvent event) {
        if (event == null) {
            return;
        }
        AppLogger.info(TAG, "mediaServerStateChange event=" + event.mediaServerState);
        if (event.mediaServerState == CtsiConstants.MediaServerState.Reconnected) {
            recoverSendAudio();
        }
    }

    @Override
    public void onDestroy() {
        // The call listener is detached with LISTEN_NONE before the base teardown; the volume and
        // Bluetooth cleanup follows it.
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null && myPhoneCallListener != null) {
            telephonyManager.listen(myPhoneCallListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
        unRegisterVolumeChangeReceiver();
        BluetoothStateHelper.unregister(getContext());
    }

    /**
     * Passes the new configuration to the speaker and whiteboard views and then reapplies the
     * status bar title setup. The null checks are needed because these fields are null while the
     * views are unbound.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mSpeakerModelView != null) {
            mSpeakerModelView.onConfigurationChanged(newConfig);
        }
        if (whiteboardView != null) {
            whiteboardView.onConfigurationChanged();
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .titleBar(whiteboardView.getReTitle())
                    .init();
        }
    }

    /**
     * Does nothing when the observer was never created, that is, when the meeting never reached
     * the Open handler.
     */
    private void unRegisterVolumeChangeReceiver() {
        if (mVolumeChangeObserver != null) {
            mVolumeChangeObserver.unregister();
        }
    }
}
