/*
 * Lets a participant report an audio problem by entering a description, picking members in
 * MenbersCheckActivity, and starting collection. startCollec broadcasts an "AudioReportError" JSON
 * message with the sender and the chosen user ids through CtsiMeeting. It also sends a feedback
 * record with the same text, disables the start button, and closes the screen after 60 seconds.
 * The timer is disposed in onDestroy so it cannot finish a screen that is already destroyed.
 */
package com.vallalor.cloudmeeting.meet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetAudioDisabilitiesInfo;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MemberInfo;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import pub.ydl.android.util.ToastUtil;

public class MeetAudioDisabilitiesActivity extends BaseActivity {
    /**
     * Request code passed when starting the member picker.
     */
    private static final int START_COLLEC = 0x3E9;

    /**
     * MeetAudioDisabilitiesActivity_ViewBinding fills these fields by R.id, so they must stay
     * non-private.
     */
    @BindView(3562)
    TextView tvCheckNumber;
    @BindView(3626)
    TextView tv_start_collec;
    @BindView(2932)
    EditText ev_collec;
    ArrayList<MemberInfo> memberInfos;
    private Disposable broadcastDisposable;

    public void checkMenbers(View view) {
        Intent intent = new Intent(this, MenbersCheckActivity.class);
        startActivityIfNeeded(intent, START_COLLEC);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.meet_activity_audio_disabilities;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        memberInfos = new ArrayList<>();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with data changes the selection; a cancelled picker keeps the earlier
        // list.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                // The list is replaced before the emptiness check. If an earlier choice was 3
                // members and an empty list comes back, the label still shows 3, but startCollec
                // refuses to start.
                memberInfos = bundle.getParcelableArrayList("memberInfos");
                if (memberInfos == null || memberInfos.size() == 0) {
                    return;
                }
                String selected = ArmsUtils.getString(this, R.string.already_selected_member_count);
                // already_selected_member_count is a format string that receives the count, for
                // example 3 for three members.
                tvCheckNumber.setText(String.format(selected, memberInfos.size()));
            }
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    public void startCollec(View view) {
        String problemText = ev_collec.getText().toString();
        // The text is checked before the members; each failure shows a toast and sends nothing.
        if (TextUtils.isEmpty(problemText)) {
            ToastUtil.showShortToast(ArmsUtils.getString(this, R.string.please_enter_problem_info));
            return;
        }
        if (memberInfos == null || memberInfos.size() == 0) {
            ToastUtil.showShortToast(ArmsUtils.getString(this, R.string.please_select_member));
            return;
        }
        CtsiMeeting.UserInfo myUserInfo = CtsiMeeting.getInstance().getMyUserInfo();
        MeetAudioDisabilitiesInfo meetAudioDisabilitiesInfo = new MeetAudioDisabilitiesInfo();
        meetAudioDisabilitiesInfo.method = "AudioReportError";
        MeetAudioDisabilitiesInfo.Params params = new MeetAudioDisabilitiesInfo.Params();
        params.senderUserId = String.valueOf(myUserInfo.userId);
        params.senderUserName = myUserInfo.userName;
        params.content = problemText;
        // Ids become strings in selection order, so members 12 and 40 give ["12","40"].
        String[] userIds = new String[memberInfos.size()];
        for (int i = 0; i < memberInfos.size(); i++) {
            userIds[i] = String.valueOf(memberInfos.get(i).getUserId());
        }
        params.userList = userIds;
        meetAudioDisabilitiesInfo.params = params;
        // Gson uses the bean's field names as JSON keys, so the receiver sees method and params.
        String infoString = new Gson().toJson(meetAudioDisabilitiesInfo);
        CtsiMeeting.getInstance().broadcastMessage(infoString);
        CtsiConstants.FeedbackInfo feedbackInfo = new CtsiConstants.FeedbackInfo();
        feedbackInfo.type = CtsiConstants.FeedbackType.Audio;
        feedbackInfo.description = problemText;
        feedbackInfo.productName = ArmsUtils.getString(this, R.string.ctsi_app_name);
        feedbackInfo.contact = problemText;
        CtsiMeeting.getInstance().sendFeedback(feedbackInfo);
        ToastUtil.showShortToast(ArmsUtils.getString(this, R.string.audio_collecting));
        tv_start_collec.setText(ArmsUtils.getString(this, R.string.text_collecting));
        // The button is disabled so the report cannot be sent twice from this screen.
        tv_start_collec.setBackgroundResource(R.drawable.meet_bt_normal_disable);
        tv_start_collec.setClickable(false);
        // The timer fires after 60 s on an io thread, and the toast and finish are called from
        // that thread.
        broadcastDisposable = Observable.timer(60, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe(aLong -> {
                    ToastUtil.showShortToast(ArmsUtils.getString(this,R.string.action_done));
                   finish();
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels a timer that is still pending when the user leaves early.
        if (broadcastDisposable != null) {
            broadcastDisposable.dispose();
            broadcastDisposable = null;
        }
    }
}
