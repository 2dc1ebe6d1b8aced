/*
 * Declares an ARouter provider that other modules call to open mobile screens or a meeting record
 * URL, and to signal a meeting's active-status change.
 */
package com.vallalor.cloudmeeting.service.mobile_main;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMobileMainService extends IProvider {
    void goMeetingDetailActivity(long meetId, String meetNumber);

    void goMainActivity();

    void onMeetingActiveStatusChanged(String meetingNumber);

    void openMeetingRecordUrl(String url);
}
