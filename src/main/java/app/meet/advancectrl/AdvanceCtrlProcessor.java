/*
 * Turns a list of display entries into per-window processors, one display mode per entry. The
 * constructor scans the entries once and keeps the user ids of fixed and poll entries in
 * `userIdList`. Both shared collections are handed to every mode-0 processor this instance
 * creates. For each window, `applyDisplayData` picks a processor by mode and injects it with the
 * entry's profile and z-order flag. It then adds a provider that looks up every view showing a
 * given user, and finally starts the first display.
 */
package app.meet.advancectrl;

import app.meet.advancectrl.processor.ActiveSpeakerProcessor;
import app.meet.advancectrl.processor.FixedProcessor;
import app.meet.advancectrl.processor.PollProcessor;
import app.meet.advancectrl.processor.ShareProcessor;
import app.meet.advancectrl.processor.UndefineProcessor;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.meet.bean.AdvanceCtrlDisplayData;
import com.vallalor.cloudmeeting.meet.manager.AdvanceCtrlMemberManager;
import com.vallalor.cloudmeeting.meet.ui.view.memberView.AdvanceCtrlMemberView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 参会人高级控制数据处理器
 *  1.解析数据
 *  2.建立数据、界面 绑定关系
 *  3.重置数据
 */
public class AdvanceCtrlProcessor {
    /**
     * Shared with every `UndefineProcessor` built here; `reset` empties it together with
     * `userIdList`.
     */
    private volatile HashSet<Long> userIdSet = new HashSet<>();
    /**
     * Holds ids in first-seen order without duplicates, because each add is guarded by `contains`.
     * For example, a fixed entry "7" and a poll entry ["7","9"] give [7, 9].
     */
    private volatile List<Long> userIdList = new ArrayList<>();

    public AdvanceCtrlProcessor(List<AdvanceCtrlDisplayData> displayDataList) {
        collectUserIds(displayDataList);
    }

    /**
     * 扫描所有 displayDataList 将固定模式和轮询模式的userId存入集合
     */
    private void collectUserIds(List<AdvanceCtrlDisplayData> displayDataList) {
        // Only modes 4 and 2 contribute ids. Entries of any other mode are skipped.
        for (AdvanceCtrlDisplayData data : displayDataList) {
            int mode = data.getMode();
            List<String> userIds = data.getUserIdList();

            switch (mode) {
                case 4: // 轮询模式
                    for (String userId : userIds) {
                        // A non-numeric id throws `NumberFormatException`, so construction fails.
                        long pollUserId = Long.parseLong(userId);
                        // `contains` is a linear scan, which keeps the list small and ordered at
                        // the cost of O(n) per id.
                        if(!userIdList.contains(pollUserId)){
                            userIdList.add(pollUserId);
                        }
                    }
                    break;
                case 2: // 固定模式
                    // Fixed mode uses only the first id and requires a non-empty list, otherwise
                    // `get(0)` throws.
                    long fixedUserId = Long.parseLong(userIds.get(0));
                    if(!userIdList.contains(fixedUserId)){
                        userIdList.add(fixedUserId);
                    }
                    break;
            }
        }
    }

    /**
     * Clears both shared collections in place. Any `UndefineProcessor` already holding them sees
     * them empty.
     */
    public void reset() {
        userIdSet.clear();
        userIdList.clear();
    }

    /**
     * 执行数据和视屏窗口的绑定
     */
    public void applyDisplayData(AdvanceCtrlMemberView memberView , AdvanceCtrlDisplayData displayData) {
        displayData.getId();
        int mode = displayData.getMode();
        String profile = displayData.getProfile();
        int interval = displayData.getInterval();
        List<String> userIds = displayData.getUserIdList();
        boolean zOrderTopLevel = displayData.isZOrderTopLevel();
        AppLogger.info("AdvanceCtrlProcessor","isZOrderTopLevel="+zOrderTopLevel+" mode:"+mode);

        // Stays null for unknown modes. No processor is injected then, but the provider and the
        // initial display below still run.
        BaseProcessor processor = null;
        switch (mode) {
            case 0: // 未定义模式
                //注入处理器
                processor = new UndefineProcessor(userIdSet, userIdList);
                memberView.injectProcessor(processor,profile,zOrderTopLevel);
                break;
            case 1: // 共享模式
                processor = new ShareProcessor();
                memberView.injectProcessor(processor,profile,zOrderTopLevel);
                break;
            case 2: // 固定模式
                // Same rule as in `collectUserIds`: the first id must exist and parse.
                long fixedUserId = Long.parseLong(userIds.get(0));
                processor = new FixedProcessor(fixedUserId);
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
            default:
                break;
        }
        // `BaseProcessor` uses this provider to find other windows showing the same user when it
        // picks a subscription profile.
        memberView.addMemberViewProvider(new MemberViewProvider() {
            @Override
            public List<AdvanceCtrlMemberView> getMemberViews(long userId) {
                return AdvanceCtrlMemberManager.getInstance().getMembersByUserId(userId);
            }
        });
        //初始化参会人展示
        memberView.initializeDisplayUser();
    }
}
