/*
 * Binds meeting-room display entries to member windows the same way the participant variant does,
 * but without mode 0 and with an extra server-dispatch mode 5. For each window it chooses a
 * processor by mode and injects it with the entry's profile and z-order flag. It then adds a
 * provider backed by `AdvanceCtrlMemberRegistry` and starts the first display. The constructor and
 * `reset` keep no state, so every call to `applyDisplayData` works only from its arguments.
 */
package app.meet.advancectrl;

import app.meet.advancectrl.processor.ActiveSpeakerProcessor;
import app.meet.advancectrl.processor.FixedProcessor;
import app.meet.advancectrl.processor.PollProcessor;
import app.meet.advancectrl.processor.ServerDispatchProcessor;
import app.meet.advancectrl.processor.ShareProcessor;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.meet.bean.MeetingRoomDisplayData;
import com.vallalor.cloudmeeting.meet.manager.AdvanceCtrlMemberRegistry;
import com.vallalor.cloudmeeting.meet.ui.view.memberView.AdvanceCtrlMemberView;

import java.util.List;

public class MeetingRoomProcessor {

    public MeetingRoomProcessor(List<MeetingRoomDisplayData> displayDataList) {
    }

    public void reset() {
    }

    /**
     * 执行数据和视屏窗口的绑定
     */
    public void applyDisplayData(AdvanceCtrlMemberView memberView , MeetingRoomDisplayData displayData) {
        String moduleId = displayData.getId();
        int mode = displayData.getMode();
        String profile = displayData.getProfile();
        int interval = displayData.getInterval();
        List<String> userIds = displayData.getUserIdList();
        boolean zOrderTopLevel = displayData.isZOrderTopLevel();
        AppLogger.info("MeetingRoomProcessor","isZOrderTopLevel="+zOrderTopLevel+" mode:"+mode);

        BaseProcessor processor = null;
        switch (mode) {
            case 1: // 共享模式
                processor = new ShareProcessor();
                memberView.injectProcessor(processor,profile,zOrderTopLevel);
                break;
            case 2: // 固定模式
                // Fixed mode requires a non-empty, numeric first id; otherwise this line throws.
                long parseLong = Long.parseLong(userIds.get(0));
                processor = new FixedProcessor(parseLong);
                memberView.injectProcessor(processor,profile,zOrderTopLevel);
                break;
            case 3: // 选看模式
                processor = new ActiveSpeakerProcessor();
                memberView.injectProcessor(processor,profile,zOrderTopLevel);
                break;
            case 4: // 轮询模式
                processor = new PollProcessor(userIds, interval);
                memberView.injectProcessor(processor,profile,zOrderTopLevel);
                break;
            case 5: { // 服务器分发模式
                // Defaults to -1 when the list is null, empty or its first id does not parse. For
                // example, ["abc"] gives -1.
                long parseUserId = -1;
                if ((userIds != null) && (!userIds.isEmpty())) {
                    try {
                        parseUserId = Long.parseLong(userIds.get(0));
                    } catch (NumberFormatException e) {
                        // The parse error is only printed, so a server-dispatch processor is still
                        // created with -1.
                        e.printStackTrace();
                    }
                }
                // The entry id is passed along as the module id together with the parsed user.
                processor = new ServerDispatchProcessor(moduleId, parseUserId);
                memberView.injectProcessor(processor, profile, zOrderTopLevel);
                break;
            }
            // Any other mode, including 0, injects no processor, but the provider and initial
            // display still run.
            default:
                break;
        }
        memberView.addMemberViewProvider(new MemberViewProvider() {
            @Override
            public List<AdvanceCtrlMemberView> getMemberViews(long userId) {
                // Looks up the windows through `AdvanceCtrlMemberRegistry`, whereas the
                // participant variant uses `AdvanceCtrlMemberManager`.
                return AdvanceCtrlMemberRegistry.getInstance().getMembersByUserId(userId);
            }
        });
        memberView.initializeDisplayUser();
    }
}
