/*
 * Runs a meeting chat panel as a dialog fragment: it shows the shared message list held by the
 * MeetingManager singleton, sends typed text, and lets the user aim messages at everyone or at one
 * participant. chatPriviledgeChange reads the chat permission and the host flag, enables or hides
 * the input, target picker and disallow notice to match, and writes the chat target id back into
 * MeetingManager. initView wires the clicks, builds the list, applies permissions and installs a
 * chat listener. That listener refreshes the list on new messages; after a forbidden-word check it
 * either warns the user or serializes the event to JSON and sends it as a public message.
 * Event-bus handlers registered in initData rerun the permission logic on config changes, and the
 * lifecycle methods switch window size, gravity, animation and title margin between a right-hand
 * landscape panel and a centered portrait sheet.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meet.adapter.ChatAdapter;
import app.meeting.session.MeetingManager;
import app.core.util.ToastUtils2;

import butterknife.BindView;

import com.vallalor.cloudmeeting.base.dialog.BaseDialogFragment;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.meet.chat.MeetChatListener;
import com.vallalor.cloudmeeting.meet.event.MeetChatEvent;
import com.vallalor.cloudmeeting.meet.event.MeetChatEventWrap;
import com.vallalor.cloudmeeting.meet.event.MeetingConfigEvent;
import com.vallalor.cloudmeeting.meet.event.DurationRangeEvent;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.ParticipantsMemberInfo;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMeetingConfig;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMember;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.cloudmeeting.mobilesdk.R2;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.DeviceUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetChatDialog extends BaseDialogFragment {
    private static final String TAG = "MeetChatDialog";
    @BindView(R2.id.root)
    LinearLayout root;

    @BindView(R2.id.meet_cl_pl_title)
    ConstraintLayout title;

    @BindView(R2.id.meet_iv_close)
    ImageView closeButton;

    @BindView(R2.id.meet_iv_set)
    ImageView optionButton;

    @BindView(R2.id.rl_chat_list)
    RelativeLayout mRLChatList;

    @BindView(R2.id.rl_unread)
    RelativeLayout mRLUnread;

    @BindView(R2.id.tv_unread)
    TextView mTvUnread;

    @BindView(R2.id.rv)
    RecyclerView mRv;

    @BindView(R2.id.ll_chat_object)
    LinearLayout mLLChatObject;

    @BindView(R2.id.tv_chat_object)
    TextView mTvChatObject;

    @BindView(R2.id.iv_chat_object)
    ImageView mIvChatObject;

    @BindView(R2.id.tv_chat_object_private)
    TextView mTvChatObjectPrivate;

    @BindView(R2.id.et_chat_input)
    EditText mEtChatInput;

    @BindView(R2.id.iv_send)
    TextView mIvSend;

    @BindView(R2.id.tv_disallow_participants)
    TextView mTvDisallowParticipants;

    @BindView(R2.id.ll_chat_panel)
    LinearLayout mLLChatPanel;

    /**
     * Current private target. Null means the message goes to all participants, and sendMsgToRemote
     * then sends receiver id 0.
     */
    private ParticipantsMemberInfo chatObject;
    private ChatAdapter meetingChatAdapter;

    /**
     * Title top margin saved by removeTopMargin so addTopMargin can put it back. It stays 0 until
     * a nonzero margin has been seen, so calling addTopMargin before any removal sets the margin
     * to 0.
     */
    private int topMargin = 0;
    /**
     * Own user id, read from CtsiMeeting in initView before initRecyclerView so that the
     * ChatAdapter is built with it.
     */
    private long mUserId;
    CtsiMeeting mCtsiMeeting;

    /**
     * Stores the first target only. The views are not bound yet, so initView applies it to the
     * labels later through selectChatObject; passing null starts with everyone as the target.
     */
    public MeetChatDialog(ParticipantsMemberInfo chatObject) {
        this.chatObject = chatObject;
    }

    /**
     * Puts the saved top margin back and keeps the other three margins; called when leaving
     * landscape.
     */
    private void addTopMargin() {
        ConstraintLayout.MarginLayoutParams layoutParams = (ConstraintLayout.MarginLayoutParams) title.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        title.setLayoutParams(layoutParams);
    }

    /**
     * Sets the target and updates the name label and the private tag. It does not change
     * MeetingManager's chat target id; callers set that separately.
     */
    private void selectChatObject(ParticipantsMemberInfo object) {
        this.chatObject = object;
        if (chatObject != null) {
            mTvChatObjectPrivate.setVisibility(View.VISIBLE);
            mTvChatObject.setText(chatObject.getUserName());
        } else {
            mTvChatObject.setText(getContext().getString(R.string.meet_chat_all_participants));
            mTvChatObjectPrivate.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        // The adapter gets MeetingManager's message list now; later refreshes hand the list over
        // again through updateMessages in onPublicMessage.
        meetingChatAdapter = new ChatAdapter(mUserId, getContext(), MeetingManager.getInstance().getChatMessages(), mRv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(meetingChatAdapter);
        // Scrolls to the last message after 500 ms. The null check covers views that the binding
        // has already cleared by the time this runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRv == null) {
                    return;
                }
                mRv.scrollToPosition(MeetingManager.getInstance().getChatMessages().size() - 1);
            }
        }, 500);
        meetingChatAdapter.setListener(new ChatAdapter.ItemClickListener() {
            @Override
            public void onItemClick() {

            }
        });

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Any drag by the user hides the unread banner. MeetingManager's unread count is
                // left as is; only the banner click and onDestroy reset it.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mRLUnread.setVisibility(View.GONE);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

        });
        //处理用户在刚进入聊天页面之前就已经收到的消息
        if (MeetingManager.getInstance().getUnreadCount() > 0) {
            // Fills the count into the localized unread string; for example, 3 unread messages
            // give that string with 3 in it.
            String msgNumber = String.format(getResources().getString(R.string.meet_chat_unread), MeetingManager.getInstance().getUnreadCount());
            mTvUnread.setText(msgNumber);
            mRLUnread.setVisibility(View.VISIBLE);
        } else {
            mRLUnread.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false while the meeting control is not available, so a missing control counts as
     * non-host.
     */
    private boolean isHost() {
        return MeetingManager.getInstance().getMeetingControl() != null && MeetingManager.getInstance().getMeetingControl().isMyselfHost();
    }

    /**
     * Saves the current top margin before zeroing it, so addTopMargin can restore it. A second
     * call before the restore keeps the value saved earlier.
     */
    private void removeTopMargin() {
        ConstraintLayout.MarginLayoutParams layoutParams = (ConstraintLayout.MarginLayoutParams) title.getLayoutParams();
        if (layoutParams.topMargin != 0) topMargin = layoutParams.topMargin;
        layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, layoutParams.bottomMargin);
        title.setLayoutParams(layoutParams);
    }

    /**
     * Checks the trimmed text first: whitespace-only input shows a warning and clears the field.
     * Otherwise the message is added locally, the list is refreshed, the message goes out through
     * MeetingManager, and the input and keyboard are cleared.
     */
    private void sendMsg() {
        String msgContent = mEtChatInput.getText().toString().trim();
        if (TextUtils.isEmpty(msgContent)) {
            Toast.makeText(getActivity(), R.string.meet_msg_empty_warning, Toast.LENGTH_SHORT).show();
            mEtChatInput.setText("");
        } else {
            // The send time in milliseconds is the id of both the local entry and the outgoing
            // message, as a number and as a string, which links the two.
            long sendId = System.currentTimeMillis();
            MeetingManager.getInstance().addLocalMessage(sendId, msgContent);
            //刷新界面
            onPublicMessage();
            String msgId = String.valueOf(sendId);
            MeetingManager.getInstance().sendChatMessage(sendId, 10, msgId, msgContent, "");
            mEtChatInput.setText("");
            DeviceUtils.hideSoftKeyboard(getActivity(), mEtChatInput);

            //隐藏未读消息提示
            if (mRLUnread.getVisibility() == View.VISIBLE) {
                mRLUnread.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reached from the forbidden-word check result. It stamps the receiver id onto the event (0
     * for everyone; a target with user id 42 gives "42"), serializes the event to JSON with Gson,
     * takes the bytes in the platform default charset and hands them to CtsiMeeting as a public
     * message.
     */
    private void sendMsgToRemote(MeetChatEventWrap wrap) {
        long receiveUserId = chatObject != null ? chatObject.getUserId() : 0;
        MeetChatEvent meetChatEvent = wrap.getMeetChatEvent();
        meetChatEvent.setReceiveUserId(String.valueOf(receiveUserId));
        byte[] publicMsg = new Gson().toJson(meetChatEvent).getBytes();
        AppLogger.info(TAG, "sendMsgToRemote=" + publicMsg);
        mCtsiMeeting.sendPublicMessage(publicMsg);
    }

    /**
     * Non-hosts in PrivateToHost mode get a toast and no picker, because chatPriviledgeChange has
     * already fixed their target to the host.
     */
    private void showMeetChatObjectDialog() {
        if (!isHost() && MeetingManager.getInstance().getChatPermission() == CtsiMeetingConfig.ChatPermission.PrivateToHost) {
            ToastUtils2.show(ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(), R.string.meet_chat_setting_toast_allow_private_host));
            return;
        }

        MeetChatObjectDialog meetChatObjectDialog = new MeetChatObjectDialog(chatObject);
        meetChatObjectDialog.setCancelable(true);
        meetChatObjectDialog.setChatBackDialogListener(new MeetChatObjectDialog.ChatBackDialogListener() {
            @Override
            public void onClickBack(ParticipantsMemberInfo object) {
                // Only chatObject and the labels change here. MeetingManager's chatObjectId is not
                // updated by this callback.
                selectChatObject(object);
            }
        });
        // Casts the context to AppCompatActivity, so this dialog must be hosted by one or the cast
        // throws ClassCastException.
        meetChatObjectDialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "MeetChatObjectDialog");
    }

    /**
     * Opened from the options button, which initView and hostChangeEvent make visible only for
     * hosts.
     */
    private void showMeetChatSettingDialog() {
        MeetChatSettingDialog meetChatSettingDialog = new MeetChatSettingDialog();
        meetChatSettingDialog.setCancelable(true);
        meetChatSettingDialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "MeetChatSettingDialog");
    }

    /**
     * Matches the input, send button, target picker and notices to the current permission, and
     * keeps MeetingManager's chat target id in step: 0 for everyone, -1 when a non-host is
     * forbidden to chat, and a host id in PrivateToHost mode. isInit is true only when called from
     * initView. In that case a non-host in Free mode keeps a named preselected target, while every
     * later call resets that user to everyone.
     */
    public void chatPriviledgeChange(boolean isInit) {
        if (!isHost()) {
            if (MeetingManager.getInstance().getChatPermission() == CtsiMeetingConfig.ChatPermission.Free) {
                mEtChatInput.setHint(getResources().getString(R.string.meet_chat_editText_hint));
                mEtChatInput.setEnabled(true);
                mIvSend.setEnabled(true);
                mLLChatObject.setEnabled(true);
                // An id of 0 or less, such as -1 left from the forbidden state, is set to 0 before
                // the target is decided.
                if (MeetingManager.getInstance().getChatObjectId() <= 0) {
                    MeetingManager.getInstance().setChatObjectId(0L);
                }
                // For example, after a settings change (isInit false) a named private target is
                // dropped back to everyone, even in Free mode.
                if (!isInit || chatObject == null || TextUtils.isEmpty(chatObject.getUserName())) {
                    mTvChatObject.setText(getResources().getString(R.string.meet_chat_all_participants));
                    selectChatObject(null);
                    mTvChatObjectPrivate.setVisibility(View.GONE);
                    //聊天的对象为全体
                    MeetingManager.getInstance().setChatObjectId(0);
                } else {
                    mTvChatObject.setText(chatObject.getUserName());
                    mTvChatObjectPrivate.setVisibility(View.VISIBLE);
                }
                mIvChatObject.setVisibility(View.VISIBLE);
                mLLChatPanel.setVisibility(View.VISIBLE);
                mTvDisallowParticipants.setVisibility(View.GONE);

            } else if (MeetingManager.getInstance().getChatPermission() == CtsiMeetingConfig.ChatPermission.PrivateToHost) {
                mEtChatInput.setHint(getResources().getString(R.string.meet_chat_editText_hint));
                mEtChatInput.setEnabled(true);
                mIvSend.setEnabled(true);
                // The picker row is disabled because the loop below forces the target to the host.
                mLLChatObject.setEnabled(false);
                List<CtsiMember> members = MeetingManager.getInstance().getMeetingControl().getAllMembers();
                if (members != null) {
                    // Every member the control reports as host overwrites the target, so the last
                    // host in the list wins. If none is found, chatObject and chatObjectId keep
                    // their earlier values.
                    for (int i = 0; i < members.size(); i++) {
                        Long userID = members.get(i).userId;
                        if (MeetingManager.getInstance().getMeetingControl().isMeetingHost(userID)) {
                            MeetingManager.getInstance().setChatObjectId(userID);
                            ParticipantsMemberInfo object = new ParticipantsMemberInfo();
                            object.setUserId(userID);
                            object.setUserName((members.get(i).name));
                            chatObject = object;
                            String host = members.get(i).name;
                            mTvChatObject.setText(host);
                            mTvChatObjectPrivate.setVisibility(View.VISIBLE);
                        }
                    }
                }
                mIvChatObject.setVisibility(View.GONE);
                mLLChatPanel.setVisibility(View.VISIBLE);
                mTvDisallowParticipants.setVisibility(View.GONE);
            } else if (MeetingManager.getInstance().getChatPermission() == CtsiMeetingConfig.ChatPermission.Forbid) {
                mEtChatInput.setHint(getResources().getString(R.string.meet_chat_setting_disallow_participants));
                mEtChatInput.setEnabled(false);
                mIvSend.setEnabled(false);
                mLLChatObject.setEnabled(false);
                mTvChatObject.setText(getResources().getString(R.string.meet_chat_all_participants));
                selectChatObject(null);
                mIvChatObject.setVisibility(View.GONE);
                mTvChatObjectPrivate.setVisibility(View.GONE);
                mLLChatPanel.setVisibility(View.GONE);
                mTvDisallowParticipants.setVisibility(View.VISIBLE);
                MeetingManager.getInstance().setChatObjectId(-1);
            } else if (MeetingManager.getInstance().getChatPermission() == CtsiMeetingConfig.ChatPermission.OnlyPublic) {
                // Any draft text is cleared and the target is reset to everyone, while the picker
                // row stays enabled.
                mEtChatInput.setText("");
                mEtChatInput.setHint(getResources().getString(R.string.meet_chat_editText_hint));
                mEtChatInput.setEnabled(true);
                mIvSend.setEnabled(true);
                mLLChatObject.setEnabled(true);
                mTvChatObject.setText(getResources().getString(R.string.meet_chat_all_participants));
                selectChatObject(null);
                mIvChatObject.setVisibility(View.VISIBLE);
                mTvChatObjectPrivate.setVisibility(View.GONE);
                mLLChatPanel.setVisibility(View.VISIBLE);
                mTvDisallowParticipants.setVisibility(View.GONE);
                //聊天的对象为全体
                MeetingManager.getInstance().setChatObjectId(0);
            }

        } else {
            // Hosts keep the input enabled under every permission, and a named target is kept
            // whatever isInit is.
            if (MeetingManager.getInstance().getChatObjectId() <= 0) {
                MeetingManager.getInstance().setChatObjectId(0L);
            }
            if (chatObject == null || TextUtils.isEmpty(chatObject.getUserName())) {
                mEtChatInput.setEnabled(true);
                mIvSend.setEnabled(true);
                mLLChatObject.setEnabled(true);
                mTvChatObject.setText(getResources().getString(R.string.meet_chat_all_participants));
                selectChatObject(null);
                mTvChatObjectPrivate.setVisibility(View.GONE);
                //聊天的对象为全体
                MeetingManager.getInstance().setChatObjectId(0);
            } else {
                mEtChatInput.setEnabled(true);
                mIvSend.setEnabled(true);
                mLLChatObject.setEnabled(true);
                mTvChatObject.setText(chatObject.getUserName());
                mTvChatObjectPrivate.setVisibility(View.VISIBLE);

            }
            mIvChatObject.setVisibility(View.VISIBLE);
            mLLChatPanel.setVisibility(View.VISIBLE);
            mTvDisallowParticipants.setVisibility(View.GONE);
            // When the permission later changes to Forbid, the host's draft is cleared and the
            // target reset to everyone. The picker row is disabled and its arrow hidden, but
            // sending stays enabled.
            if (!isInit && MeetingManager.getInstance().getChatPermission() == CtsiMeetingConfig.ChatPermission.Forbid) {
                mEtChatInput.setText("");
                mEtChatInput.setHint(getResources().getString(R.string.meet_chat_editText_hint));
                mEtChatInput.setEnabled(true);
                mIvSend.setEnabled(true);
                mLLChatObject.setEnabled(false);
                mTvChatObject.setText(getResources().getString(R.string.meet_chat_all_participants));
                selectChatObject(null);
                mIvChatObject.setVisibility(View.GONE);
                mTvChatObjectPrivate.setVisibility(View.GONE);
                //聊天的对象为全体
                MeetingManager.getInstance().setChatObjectId(0);
            }
        }
    }

    /**
     * Runs on the main thread for any non-null config event and reapplies permissions with isInit
     * false, so in Free mode a non-host's private target is reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chatSetingChange(MeetingConfigEvent configEvent) {
        if (configEvent != null) {
            chatPriviledgeChange(false);
        }
    }

    /**
     * Shows the options button when this user is host at the time the event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hostChangeEvent(DurationRangeEvent hostChangeEvent) {
        if (hostChangeEvent != null && isHost()) {
            optionButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Registers the two @Subscribe handlers; onDestroy unregisters them.
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Sets dark status-bar text, lets ImmersionBar adjust the layout for the keyboard, and
        // gives the title a top margin for the status bar; removeTopMargin saves and zeroes that
        // margin in landscape.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .titleBarMarginTop(title)
                .init();
        ConstraintLayout.MarginLayoutParams layoutParams = (ConstraintLayout.MarginLayoutParams) title.getLayoutParams();
    }

    @Override
    protected void initView() {
        super.initView();
        closeButton.setOnClickListener(view -> dismiss());
        optionButton.setOnClickListener(view -> showMeetChatSettingDialog());
        mTvChatObject.setOnClickListener(view -> showMeetChatObjectDialog());
        mRLUnread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps to the first unread message. With 20 messages and 3 unread it scrolls to
                // position 17, the first of the last three.
                mRv.scrollToPosition(MeetingManager.getInstance().getChatMessages().size() - MeetingManager.getInstance().getUnreadCount());//获取聊天界面的总行数,只需要滑到第一个未读消息位置
                mRLUnread.setVisibility(View.GONE);
                //完成滑动定位后，清空未读消息提示
                MeetingManager.getInstance().setUnreadCount(0);
            }
        });
        mIvSend.setOnClickListener(view -> sendMsg());

        // mCtsiMeeting and mUserId are set before initRecyclerView because the adapter is built
        // with mUserId; sendMsgToRemote uses mCtsiMeeting later.
        mCtsiMeeting = CtsiMeeting.getInstance();
        if (isHost()) {
            optionButton.setVisibility(View.VISIBLE);
        }
        mUserId = mCtsiMeeting.getMyUserId();
        initRecyclerView();
        // Puts the preselected target on the labels before permissions are applied;
        // chatPriviledgeChange may then replace it.
        if (chatObject != null) {
            selectChatObject(chatObject);
        }
        chatPriviledgeChange(true);
        // Makes this dialog MeetingManager's chat listener, replacing any earlier one; onDestroy
        // removes it.
        MeetingManager.getInstance().setChatListener(new MeetChatListener() {
            @Override
            public void newMessageUpdata() {
                onPublicMessage();
            }

            @Override
            public void onCheckMessageWordsResult(boolean hasForbiddenWords, MeetChatEventWrap wrap) {
                // A message with forbidden words is not sent: the list is refreshed and a toast
                // shown. A message without them is sent to the current target.
                if (hasForbiddenWords) {
                    //刷新界面
                    onPublicMessage();
                    ToastUtils2.show(ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(), R.string.meet_chat_send_error_has_forbidden_words));
                } else {
                    sendMsgToRemote(wrap);
                }
            }
        });

        // Copies any text already in the input box to the clipboard.
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (!TextUtils.isEmpty(mEtChatInput.getText().toString())) {
            clipboard.setText(mEtChatInput.getText().toString());
        }

    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * In landscape the title margin is saved and zeroed, the root gets the rounded-left
     * background, and the dialog is pinned right with the right-side animation. In other
     * orientations the margin comes back and the dialog is centered and white, with the bottom
     * animation.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            removeTopMargin();
            root.setBackgroundResource(R.drawable.meet_left_radius_bg);
            getDialog().getWindow().setWindowAnimations(R.style.RightAnimation);
            // The panel width spans the screen height plus the navigation bar width plus the
            // status bar height; for example 1080 + 126 + 72 = 1278 px.
            int width = ArmsUtils.getScreenHeidth(getContext()) + ImmersionBar.getNavigationBarWidth(mActivity) + ImmersionBar.getStatusBarHeight(mActivity);
            getDialog().getWindow().setGravity(Gravity.RIGHT);
            getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.MATCH_PARENT);
        } else {
            addTopMargin();
            root.setBackgroundResource(R.color.white);
            // Uses the screen width when the device reports portrait and the screen height
            // otherwise.
            int width = DeviceUtils.isPortrait(getContext()) ? ArmsUtils.getScreenWidth(getContext()) : ArmsUtils.getScreenHeidth(getContext());
            getDialog().getWindow().setGravity(Gravity.CENTER);
            getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setWindowAnimations(R.style.BottomAnimation);
        }
    }

    /**
     * Clears the unread count and detaches the chat listener, so later messages are not delivered
     * to this destroyed dialog. When meeting info exists, it saves the current time in shared
     * preferences under the meeting number.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MeetingManager.getInstance().setUnreadCount(0);
        MeetingManager.getInstance().removeChatListener();
        if (MeetingManager.getInstance().getMeetingInfo() != null) {
            String meetingNumber = MeetingManager.getInstance().getMeetingSession().getMeetingNumber();
            //添加SP存储，用于记录用户最后一次查看聊天信息的时间
            DataHelper.setStringSF(getActivity(), meetingNumber, String.valueOf(System.currentTimeMillis()));
        }
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Releases the ImmersionBar state set up for this dialog.
        ImmersionBar.destroy(getActivity(), getDialog());
    }

    /**
     * Hands MeetingManager's current message list to the adapter. It does nothing until
     * initRecyclerView has created the adapter.
     */
    public void onPublicMessage() {
        if (meetingChatAdapter != null) {
            meetingChatAdapter.updateMessages(MeetingManager.getInstance().getChatMessages());
        }
    }

    /**
     * Width comes from the base class's mWidthAndHeight: index 0 in portrait, index 1 otherwise.
     * In landscape the navigation bar width is added, the title margin removed and the dialog
     * pinned top-right. In portrait initImmersionBar runs again to reapply the title margin, and
     * the dialog is centered.
     */
    @Override
    public void onResume() {
        super.onResume();
        int width = 0;
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        width = DeviceUtils.isPortrait(getContext()) ? mWidthAndHeight[0] : mWidthAndHeight[1];
        if (DeviceUtils.isLandscape(getContext())) {
            removeTopMargin();
            width += ImmersionBar.getNavigationBarWidth(mActivity);
            getDialog().getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
        } else {
            initImmersionBar();
            getDialog().getWindow().setGravity(Gravity.CENTER);
        }
        getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Chooses background and window animation from the current orientation: the rounded-left
     * drawable and right slide in landscape, white and bottom slide otherwise.
     * onConfigurationChanged repeats this choice on rotation.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (DeviceUtils.isLandscape(getContext())) {
            root.setBackgroundResource(R.drawable.meet_left_radius_bg);
            getDialog().getWindow().setWindowAnimations(R.style.RightAnimation);
        } else {
            root.setBackgroundResource(R.color.white);
            getDialog().getWindow().setWindowAnimations(R.style.BottomAnimation);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Changes only the field; the labels show it once initView or chatPriviledgeChange next reads
     * it.
     */
    public void setChatObject(ParticipantsMemberInfo chatObject) {
        this.chatObject = chatObject;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.meet_chat;
    }

    /**
     * Shows this dialog through the activity's support fragment manager under the tag
     * MeetChatDialog.
     */
    public void showDialog(AppCompatActivity activity) {
        show(activity.getSupportFragmentManager(), "MeetChatDialog");
    }

}
