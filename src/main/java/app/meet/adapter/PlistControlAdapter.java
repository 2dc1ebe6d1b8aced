/*
 * Shows participant control commands as a menu list of CommandType values. Each type's icon and
 * text come from PlistControlMemberInfo.resourceMap, and a type with no entry is left unbound.
 * After binding, a divider is chosen from the row's position and, when group dividers are enabled,
 * from groupMap. The one not-supported waiting-room command is drawn in a faded text colour.
 */
package app.meet.adapter;

import com.elrozo.chad.library.adapter.base.BaseQuickAdapter;
import com.elrozo.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.PlistControlMemberInfo;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.base.MeetingApp;

import java.util.List;

public class PlistControlAdapter extends BaseQuickAdapter<PlistControlMemberInfo.CommandType, BaseViewHolder> {

    /**
     * Defaults to false, which gives thin dividers only.
     */
    private boolean showGroupDivider; //是否显示组间分割符

    public PlistControlAdapter(List<PlistControlMemberInfo.CommandType> data) {
        super(R.layout.meet_item_plist_control, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlistControlMemberInfo.CommandType type) {
        PlistControlMemberInfo info = PlistControlMemberInfo.resourceMap.get(type);
        if (info == null) return;
        helper.setBackgroundResource(R.id.meet_iv_item_plist_control, info.getIconId())
                .setText(R.id.meet_tv_item_plist_control_command, info.getTextId());

        // indexOf returns the first match, so a type that appears twice uses the position of its
        // first occurrence for divider choice.
        int position = getData().indexOf(type);
        if (position >= 0) updateDividers(helper, position);
        if (type == PlistControlMemberInfo.CommandType.WAITING_TRANSFER_TO_WAITING_NOT_SUPPORT) {
            helper.setTextColor(R.id.meet_tv_item_plist_control_command, MeetingApp.getApplication().getResources().getColor(R.color.color_4D333333));
        } else {
            helper.setTextColor(R.id.meet_tv_item_plist_control_command, MeetingApp.getApplication().getResources().getColor(R.color.color_ff333333));
        }

    }

    /**
     * Chooses 0 (no line), 1 (thin line) or 2 (group divider). Example: with groups [X, X, Y], row
     * 0 gets 1, row 1 gets 2 when group dividers are on, and row 2 gets 0.
     */
    private void updateDividers(BaseViewHolder helper, int position) {

        final List<PlistControlMemberInfo.CommandType> list = getData();
        int drawLinePosition;

        // 仅最后一个不显示分割线
        if (position < list.size() - 1) {
            if (!showGroupDivider) { // 不显示组分割线显示分割线
                drawLinePosition = 1;
            } else {
                PlistControlMemberInfo.CommandGroup group = PlistControlMemberInfo.groupMap.get(list.get(position));
                PlistControlMemberInfo.CommandGroup nextGroup = PlistControlMemberInfo.groupMap.get(list.get(position + 1));
                // Groups are compared by reference. Two types that both lack a groupMap entry
                // count as the same group.
                drawLinePosition = group != nextGroup ? 2 : 1;
            }
        } else drawLinePosition = 0;

        switch (drawLinePosition) {
            case 0: // 不显示线
                helper.setGone(R.id.group_divider, true);
                helper.setGone(R.id.line_divider, true);
                break;
            case 1: // 小分割线
                helper.setGone(R.id.group_divider, true);
                helper.setGone(R.id.line_divider, false);
                break;
            case 2: // 大分割线
                helper.setGone(R.id.group_divider, false);
                helper.setGone(R.id.line_divider, true);
                break;
        }
    }

    /**
     * The flag is read on each bind, so rows already on screen change only when they are bound
     * again.
     */
    public void setShowGroupDivider(boolean showGroupDivider) {
        this.showGroupDivider = showGroupDivider;
    }
}
