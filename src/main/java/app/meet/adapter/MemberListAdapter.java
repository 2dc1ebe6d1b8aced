/*
 * Shows the meeting's participants as selectable rows, each with avatar, name, an offline or host
 * label and a check icon. The list starts empty and is replaced through setMembers. Tapping a row
 * other than the local user's passes that member to the registered listener, then sets the handsup
 * flag on that member and clears it on the others, so the check icon follows the last picked
 * member. Tapping one's own row only shows a toast.
 */
package app.meet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.util.ToastUtils2;
import app.meeting.layout2.AvatarUtil;
import app.meeting.session.MeetingManager;

import com.vallalor.cloudmeeting.meet.mvp.model.bean.ParticipantsMemberInfo;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.ui.view.AvatarImageView;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;

import static android.view.View.VISIBLE;

public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.MemberViewHolder> {

    private final Context context;
    /**
     * Starts empty so getItemCount is 0 before setMembers; setMembers keeps the caller's list
     * rather than copying it, so updateHandsup edits that list in place.
     */
    private List<ParticipantsMemberInfo> members = new ArrayList<>();
    private MemberSelectListener listener;
    private long selfUserId;
    private CtsiMeeting meeting;

    public MemberListAdapter(Context context, long selfUserId) {
        this.context = context;
        this.selfUserId = selfUserId;
        this.meeting = MeetingManager.getInstance().getMeeting();
    }

    /**
     * Sets the flag true for every entry with the member's user id and false for the rest, then
     * rebinds every row through setMembers on the same list.
     */
    private void updateHandsup(ParticipantsMemberInfo member) {
        for (int i = 0; i < members.size(); i++) {
            ParticipantsMemberInfo memberInfo = members.get(i);
            if (member.getUserId() == memberInfo.getUserId()) {
                members.get(i).setHandsup(true);
            } else {
                members.get(i).setHandsup(false);
            }
        }
        setMembers(members);
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_meeting_chat_object, null);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {

        ParticipantsMemberInfo member = members.get(position);
        String userName = member.getUserName();
        long userId = member.getUserId();
        member.setUserName(userName);
        ParticipantsMemberInfo.MemberStatus status = member.getStatus();

        // The local user's name goes through the self_user_name format string so that row reads as
        // one's own entry.
        if (member.getUserId() == selfUserId) {
            holder.nameView.setText(String.format(context.getResources().getString(R.string.self_user_name), userName));
        } else {
            holder.nameView.setText(userName);
        }

        // Only a first row whose name equals the all-participants string gets the fixed group
        // avatar; any other row gets an avatar generated from the name, tinted with the offline
        // color when the member is offline.
        if (position == 0 && !TextUtils.isEmpty(userName) && userName.equals(context.getResources().getString(R.string.meet_chat_all_participants))) {
            holder.avatarView.setImageResource(R.mipmap.meet_bg_avatar);
        } else {
            AvatarUtil.loadAvatar(context, holder.avatarView, "", userName, status == ParticipantsMemberInfo.MemberStatus.OFFLINE
                    ? R.color.meetColorTextBackgroundOffline : R.color.cm_bt_normal);
        }

        //状态标签：离线或主持人
        if (status == ParticipantsMemberInfo.MemberStatus.OFFLINE) {
            // Offline takes precedence over host, so an offline host shows only the offline label.
            holder.statusView.setText(context.getString(R.string.meet_plist_member_offline));
            holder.statusView.setVisibility(VISIBLE);
            holder.statusView.setBackgroundResource(R.color.transparent);
            holder.statusView.setTextColor(context.getResources().getColor(R.color.meetColorTextBackgroundOffline));
        } else if (!member.isHost()) {
            holder.statusView.setVisibility(View.GONE);
        } else {
            holder.statusView.setVisibility(VISIBLE);
            holder.statusView.setText(context.getString(R.string.meet_plist_member_host));
            holder.statusView.setBackgroundResource(R.color.meetColorTextBackgroundHost);
            holder.statusView.setTextColor(context.getResources().getColor(R.color.white));
        }

        //举手显示
        holder.handsupIcon.setVisibility(member.isHandsup() ? VISIBLE : View.GONE);

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // userId and member were captured at bind time; the handsup update runs only when
                // a listener is set, so without one a tap changes nothing visible.
                if (userId == selfUserId) {
                    ToastUtils2.showToast(ArmsUtils.getString(context, R.string.meet_chat_send_to_myself_no));
                } else {
                    if (listener != null) {
                        listener.onMemberSelected(member);
                        updateHandsup(member);
                    }
                }
            }
        });
    }

    public void setListener(MemberSelectListener listener) {
        this.listener = listener;
    }

    public interface MemberSelectListener {
        void onMemberSelected(ParticipantsMemberInfo bean);
    }

    public void setMembers(List<ParticipantsMemberInfo> members) {
        this.members = members;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        AvatarImageView avatarView;
        TextView nameView;
        TextView statusView;
        ImageView handsupIcon;

        public MemberViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.cl_item);
            avatarView = itemView.findViewById(R.id.meet_tv_part_item_icon);
            nameView = itemView.findViewById(R.id.meet_tv_part_item_name);
            statusView = itemView.findViewById(R.id.meet_tv_part_item_staus);
            handsupIcon = itemView.findViewById(R.id.img_check);
        }
    }
}
