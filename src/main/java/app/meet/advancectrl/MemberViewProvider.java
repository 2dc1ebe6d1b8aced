package app.meet.advancectrl;

import com.vallalor.cloudmeeting.meet.ui.view.memberView.AdvanceCtrlMemberView;

import java.util.List;

/**
 * Looks up all windows showing a user. BaseProcessor skips its own view in the result.
 */
public interface MemberViewProvider {
    /**
     * 获取指定用户ID的所有成员视图
     * @param userId 用户ID
     * @return 成员视图列表
     */
    List<AdvanceCtrlMemberView> getMemberViews(long userId);
}
