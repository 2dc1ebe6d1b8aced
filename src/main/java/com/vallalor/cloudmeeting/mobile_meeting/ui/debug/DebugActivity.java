/*
 * Runs a debug screen that wraps one effect-setting session with the meeting service. onCreate
 * resolves the service by route and calls onEffectSettingBegin. Its two buttons switch the blur
 * state held in EffectDataStore. onDestroy builds a config string from that store and hands it to
 * onEffectSettingFinish.
 */
package com.vallalor.cloudmeeting.mobile_meeting.ui.debug;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.vallalor.cloudmeeting.base.datastore.effect.EffectDataStore;
import com.vallalor.cloudmeeting.base.utils.AppUtils;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.cloudmeeting.service.meeting.service.IMeetingService;

public class DebugActivity extends AppCompatActivity {

    private IMeetingService mMeetingService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meet_debug_activity);
        mMeetingService = (IMeetingService) AppUtils.navigateForResult(this, "/common_meeting/MeetingService");
        // Returning early leaves both buttons without listeners. onDestroy still builds the config
        // string but skips the finish call, so finish is reached only when begin was.
        if (mMeetingService == null) {
            return;
        }
        mMeetingService.onEffectSettingBegin();

        findViewById(R.id.apply_blur).setOnClickListener((v) -> {
            EffectDataStore.setVirtualBlurInfo(this);
        });

        findViewById(R.id.cancel_blur).setOnClickListener((v) -> {
            EffectDataStore.setNoBgInfo();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        String configString = EffectDataStore.generateEffectConfigString(this);
        if (mMeetingService != null) {
            mMeetingService.onEffectSettingFinish(configString);
        }
    }
}
