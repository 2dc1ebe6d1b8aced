/*
 * Shows the meeting participant list and keeps its order. convert turns each member's status and
 * host flag into up to two status labels, an icon background, and mic, camera and hand-raise
 * icons, plus remove and agree buttons for members in the waiting room. The remaining methods
 * change the shared getData() list: active members stay before the first OFFLINE or NOTJOIN row,
 * new offline members go before the NOTJOIN rows, NOTJOIN members are appended, and the host is
 * moved to index 0. findOfflineOrNotJoinIndex and findNotJoinIndex give those boundaries, and -1
 * means append.
 */
package app.meet.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.elrozo.chad.library.adapter.base.BaseQuickAdapter;
import com.elrozo.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.ParticipantsMemberInfo;
import com.vallalor.cloudmeeting.mobilesdk.R;
import app.meeting.session.MeetingManager;

import java.util.List;

public class ParticipantsListAdapter extends BaseQuickAdapter<ParticipantsMemberInfo, BaseViewHolder> {

    /**
     * Rows whose user id equals this get the text_me suffix appended to the name.
     */
    private long selfUserId;
    public ParticipantsListAdapter(List<ParticipantsMemberInfo> data, long selfUserId) {
        super(R.layout.meet_item_participants, data);
        this.selfUserId = selfUserId;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ParticipantsMemberInfo info) {
        View view = helper.itemView;
        String username = info.getUserName();
        if (info.getUserId() == selfUserId) {
            username = info.getUserName() + view.getContext().getResources().getString(R.string.text_me);
        }
        helper.setText(R.id.meet_tv_part_item_name, username);
        helper.setText(R.id.meet_tv_part_item_icon, info.getIconText());
        // The platform tag is shown only when the platform name is non-empty.
        if (!TextUtils.isEmpty(info.getPlatformName())) {
            helper.setVisible(R.id.meet_tv_part_item_platform, true);
            helper.setText(R.id.meet_tv_part_item_platform, info.getPlatformName());
        } else {
            helper.setVisible(R.id.meet_tv_part_item_platform, false);
        }

        // These defaults hold unless a status case overrides them: white label text, offline
        // rectangle background and blue icon circle.
        int statusColor = Color.parseColor("#FFFFFF");
        int statusBg = R.drawable.meet_shape_bg_rectangle_offline;
        int icobg = R.drawable.meet_shape_bg_circle_blue;
        int status2Color = Color.parseColor("#FFFFFF");
        int status2Bg = R.drawable.meet_shape_bg_rectangle_offline;

        String statusText = "";
        String statusText2 = "";
        // By default the second label is hidden and the first is shown. Only an OFFLINE host sets
        // showStaus2.
        boolean remove2Staus = true;
        boolean removeStaus = false;
        boolean showSidIcon = true;
        // 是否填充并显示第二个状态标签
        boolean showStaus2 = false;
        // Example: an OFFLINE host gets a "host" label on the host_offline background and a second
        // "offline" label in the offline colour, a grey icon, and no mic or camera icons.
        switch (info.getStatus()) {
            case FOCUS:
                if (info.isHost()) {
                    remove2Staus = true;
                    statusBg = R.drawable.meet_shape_bg_rectangle_host;
                    statusText = view.getResources().getString(R.string.meet_plist_member_host);
                } else {
                    statusBg = R.drawable.meet_shape_bg_rectangle_focus;
                    statusText = view.getResources().getString(R.string.meet_plist_member_focus);
                }
                break;
            case OFFLINE:
                // 离线
                if (info.isHost()) {
                    showStaus2 = true;
                    statusText = view.getResources().getString(R.string.meet_plist_member_host);
                    statusBg = R.drawable.meet_shape_bg_rectangle_host_offline;
                    status2Color = view.getResources().getColor(R.color.meetColorTextBackgroundOffline);
                    statusText2 = view.getResources().getString(R.string.meet_plist_member_offline);
                    status2Bg = R.drawable.meet_shape_bg_rectangle_offline;
                } else {
                    remove2Staus = true;
                    statusColor = view.getResources().getColor(R.color.meetColorTextBackgroundOffline);
                    statusText = view.getResources().getString(R.string.meet_plist_member_offline);
                    statusBg = R.drawable.meet_shape_bg_rectangle_offline;
                }
                showSidIcon = false;
                icobg = R.drawable.meet_shape_bg_circle_grey;
                break;
            // A NOTJOIN member gets a grey icon and a "not joined" label, and the mic and camera
            // icons are hidden.
            case NOTJOIN:
                // 未加入
                removeStaus = false;
                statusColor = view.getResources().getColor(R.color.meetColorTextBackgroundOffline);
                icobg = R.drawable.meet_shape_bg_circle_grey;
                statusText = view.getResources().getString(R.string.meet_plist_member_notjoin);
                statusBg = R.drawable.meet_shape_bg_rectangle_offline;
                showSidIcon = false;
                remove2Staus = true;
                break;
            // A SPEAKING member gets the speaker label and background whether or not they are
            // host.
            case SPEAKING:
                // 发言
                statusBg = R.drawable.meet_shape_bg_rectangle_speaker;
                icobg = R.drawable.meet_shape_bg_circle_blue_speak;
                statusText = view.getResources().getString(R.string.meet_plist_member_speaker);
                break;
            // For any other status, a non-host has no first label and a host gets the host label.
            default:
                if (info.isHost()) {
                    remove2Staus = true;
                    removeStaus = false;
                    statusText = view.getResources().getString(R.string.meet_plist_member_host);
                    statusBg = R.drawable.meet_shape_bg_rectangle_host;
                } else {
                    removeStaus = true;
                }
        }

        // Every branch sets icobg, so the icon background is reset on each bind of a recycled
        // view.
        helper.setBackgroundResource(R.id.meet_tv_part_item_icon, icobg);

        helper.setText(R.id.meet_tv_part_item_staus, statusText)
                .setGone(R.id.meet_tv_part_item_staus, removeStaus)
                .setTextColor(R.id.meet_tv_part_item_staus, statusColor);
        helper.getView(R.id.meet_tv_part_item_staus).setBackgroundResource(statusBg);
        // Hiding the second label first resets a recycled view, and the block below shows it again
        // only for an OFFLINE host.
        helper.setGone(R.id.meet_tv_part_item_staus2, remove2Staus);
        if (showStaus2) {
            helper.setText(R.id.meet_tv_part_item_staus2, statusText2)
                    .setGone(R.id.meet_tv_part_item_staus2, false)
                    .setTextColor(R.id.meet_tv_part_item_staus2, status2Color);
            helper.getView(R.id.meet_tv_part_item_staus2).setBackgroundResource(status2Bg);
        }
        // isHost here means the local user is host, which is read from the session only when
        // meeting info exists. Otherwise it stays false and hand-raise icons stay hidden.
        boolean isHost = false;
        if (MeetingManager.getInstance().getMeetingInfo() != null) {
            isHost = MeetingManager.getInstance().getMeetingSession().isMyselfHost();
        }

        helper.setVisible(R.id.meet_iv_part_item_handsup, isHost && info.isHandsup());
        helper.setBackgroundResource(R.id.meet_iv_part_item_mic, info.isMicMute() ? R.mipmap.meet_dark_mic_off : R.mipmap.meet_dark_mic_on);
        helper.setBackgroundResource(R.id.meet_iv_part_item_camera, info.isVideoMute() ? R.mipmap.meet_dark_video_off : R.mipmap.meet_dark_video_on);
        // SIP gateway members and waiting-room members never show mic or camera icons, whatever
        // their status.
        showSidIcon = info.getPlatform() != null
                && info.getPlatform() == ParticipantsMemberInfo.MemberPlatform.SIP_GATEWAY
                ? false : showSidIcon;
        showSidIcon = info.isInWaitingRoom() ? false : showSidIcon;
        helper.setGone(R.id.meet_iv_part_item_mic, !showSidIcon);
        helper.setGone(R.id.meet_iv_part_item_camera, !showSidIcon);
        // The hand-raise icon is removed from the layout unless the local user is host and this
        // member has a raised hand.
        helper.setGone(R.id.meet_iv_part_item_handsup, !(isHost && info.isHandsup()));
        // 授权不授权按钮隐藏控制
        helper.setGone(R.id.meet_tv_part_item_btn_remove, !info.isInWaitingRoom());
        helper.setGone(R.id.meet_tv_part_item_btn_agree, !info.isInWaitingRoom());
    }

    /**
     * 按用户 id 删除一个人
     *
     * @param userId 用户 id
     */
    public void removeByUserId(long userId) {
        // Only the first row with this id is removed, and a missing id leaves the list unchanged.
        List<ParticipantsMemberInfo> infos = getData();
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).getUserId() == userId) {
                removeAt(i);
                break;
            }
        }
    }

    /**
     * 查找第一个离线或未加入状态的索引
     *
     * @return 索引，找不到时为 -1
     */
    private int findOfflineOrNotJoinIndex() {
        // The first OFFLINE or NOTJOIN row marks where the inactive block starts, and -1 means
        // every row is active.
        int index = -1;
        List<ParticipantsMemberInfo> infos = getData();
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).getStatus() == ParticipantsMemberInfo.MemberStatus.OFFLINE
                    || infos.get(i).getStatus() == ParticipantsMemberInfo.MemberStatus.NOTJOIN) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * 查找第一个未加入状态的索引
     */
    private int findNotJoinIndex() {
        // Returns -1 when there is no NOTJOIN row.
        int index = -1;
        List<ParticipantsMemberInfo> infos = getData();
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).getStatus() == ParticipantsMemberInfo.MemberStatus.NOTJOIN) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * 更新与替换通用方法
     */
    public void insertMember(ParticipantsMemberInfo info) {
        //查找是否存在，存在则更新
        if (updateExistingMember(info)) return;

        // 不存在 按状态插入到对应位置
        final int index = info.getStatus() == ParticipantsMemberInfo.MemberStatus.OFFLINE
                ? findNotJoinIndex()
                : (info.getStatus() == ParticipantsMemberInfo.MemberStatus.NOTJOIN ? -1 : findOfflineOrNotJoinIndex());

        // Example: with [A online, B offline, C notjoin], a new offline D goes to index 2, giving
        // [A, B, D, C]. A new online E goes to index 1, before B, and a new NOTJOIN member is
        // appended.
        if (index == -1) addData(info);
        else addData(index, info);
    }

    /**
     * 更新替换所有
     */
    public void setMembers(List<ParticipantsMemberInfo> data) {
        // The list is replaced as given, with none of the ordering rules applied.
        setList(data);
    }

    /**
     * Offline members go through reinsertOfflineMember. New members with any other status are
     * appended at the very end, even after inactive rows, unlike insertMember.
     */
    public void addOrUpdateMember(ParticipantsMemberInfo info) {
        if (info.getStatus() == ParticipantsMemberInfo.MemberStatus.OFFLINE) {
            reinsertOfflineMember(info);
            return;
        }

        // 是否存在此用户 如果存在 更新数据
        if (updateExistingMember(info)) return;

        // 否则在最后添加一个人
        addData(info);
    }

    /**
     * 公共是否存在更新的方法
     */
    public boolean updateExistingMember(ParticipantsMemberInfo info) {
        // When the member exists, the row is either replaced in place or removed and re-added at
        // insertIndex, where -1 means append.
        int insertIndex;
        List<ParticipantsMemberInfo> infos = getData();
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).getUserId() == info.getUserId()) {
                // 已存在 按新状态重新放置
                if (info.getStatus() == ParticipantsMemberInfo.MemberStatus.OFFLINE) {
                    // The old row is removed before the scan so that it is not found as the start
                    // of the inactive block.
                    removeAt(i); // 移除此人的旧数据
                    insertIndex = findOfflineOrNotJoinIndex();
                } else if (info.getStatus() == ParticipantsMemberInfo.MemberStatus.NOTJOIN) {
                    removeAt(i); // 移除此人的旧数据
                    insertIndex = -1;
                }  else {
                    // A member coming back from OFFLINE or NOTJOIN goes to index 0 if host, or
                    // else to just before the first inactive row.
                    if (infos.get(i).getStatus() == ParticipantsMemberInfo.MemberStatus.OFFLINE
                            || infos.get(i).getStatus() == ParticipantsMemberInfo.MemberStatus.NOTJOIN) {
                        removeAt(i); // 移除此人的离开状态数据
                        insertIndex = info.isHost() ? 0 : findOfflineOrNotJoinIndex();
                    } else if (info.isHost() && i != 0) {
                        insertIndex = 0;
                        removeAt(i); // 更新主持人不在第一位置
                    } else {
                        // 正常更新 替换
                        setData(i, info);
                        // An active member already in place keeps its position, and only its data
                        // is replaced.
                        return true;
                    }
                }

                if (insertIndex == -1) addData(info);
                else addData(insertIndex, info);
                return true;
            }
        }
        // Returns false when no row has this user id, and the callers then add the member.
        return false;
    }

    /**
     * 更新替换单人
     */
    public boolean replaceMember(ParticipantsMemberInfo info) {
        // Replaces the member in place without reordering, or returns false when the id is absent.
        List<ParticipantsMemberInfo> infos = getData();
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).getUserId() == info.getUserId()) {
                // 正常更新 替换
                setData(i, info);
                return true;
            }
        }
        return false;
    }

    /**
     * 重新插入离线状态用户
     */
    public void reinsertOfflineMember(ParticipantsMemberInfo info) {
        // 移除此人的之前的状态数据
        removeByUserId(info.getUserId());
        // 插入到第一个离线或未加入用户之前，都没有则添加到最后
        List<ParticipantsMemberInfo> infos = getData();
        // With no OFFLINE or NOTJOIN entry, the member is appended at the end.
        for (int i = 0; i < infos.size(); i++) {
            // The old row is already removed, so the offline member goes ahead of every OFFLINE
            // and NOTJOIN row, at the head of the inactive block.
            if (infos.get(i).getStatus() == ParticipantsMemberInfo.MemberStatus.OFFLINE
                    || infos.get(i).getStatus() == ParticipantsMemberInfo.MemberStatus.NOTJOIN) {
                addData(i, info);
                return;
            }
        }
        addData(info);
    }

    /**
     * 可授权踢出 or 踢出布局
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Registering the two waiting-room buttons sends their taps to the adapter's child-click
        // listener instead of the row click.
        final BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        //设置子view点击事件，参数：为控件id
        addChildClickViewIds(R.id.meet_tv_part_item_btn_remove,
                R.id.meet_tv_part_item_btn_agree);
        return holder;
    }

}
