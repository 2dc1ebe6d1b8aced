/*
 * Fills MeetingActivity's meetingJson from the launching intent's "meetingParams" extra when
 * ARouter injects the activity, and keeps the field's current value when the intent has no extras
 * or lacks that key.
 */
package com.vallalor.cloudmeeting.mobile_meeting.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MeetingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MeetingActivity substitute = (MeetingActivity)target;
    substitute.meetingJson = substitute.getIntent().getExtras() == null ? substitute.meetingJson : substitute.getIntent().getExtras().getString("meetingParams", substitute.meetingJson);
  }
}
