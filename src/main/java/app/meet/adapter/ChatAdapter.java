/*
 * Renders a meeting's chat list in a RecyclerView with three row kinds: messages the local user
 * sent, messages from others, and timestamp rows. getItemViewType picks the kind from each
 * message's sender id, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * it. Sender and receiver names and host flags come from the member list of the meeting captured
 * at construction. Rows for the local user's messages also drive a delayed progress spinner and an
 * error icon from flags on the message wrapper, and the binding code itself marks a message failed
 * if it is still pending after about three seconds. updateMessages swaps the whole list on the UI
 * thread and scrolls to the newest entry.
 */
package app.meet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.util.ToastUtils2;
import app.meeting.session.MeetingManager;

import com.vallalor.cloudmeeting.base.utils.ThreadUtils2;
import com.vallalor.cloudmeeting.meet.event.MeetChatEvent;
import com.vallalor.cloudmeeting.meet.event.MeetChatEventWrap;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMember;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;

import java.util.Date;
import java.util.List;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Held by reference and replaced wholesale by updateMessages; every bind reads it directly.
     */
    private List<MeetChatEventWrap> messages;

    private final RecyclerView recyclerView;
    /**
     * Compared with each message's sender id to decide which rows use the self layout.
     */
    private long selfUserId;

    /**
     * Read once at construction and reused for every member lookup and host check in this adapter.
     */
    private CtsiMeeting meeting;

    public ChatAdapter(long selfUserId, Context context, List<MeetChatEventWrap> messages, RecyclerView recyclerView) {
        this.context = context;
        this.messages = messages;
        this.recyclerView = recyclerView;
        this.selfUserId = selfUserId;
        this.meeting = MeetingManager.getInstance().getMeeting();
    }

    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick();
    }

    /**
     * Linear scan of the meeting's current members for the given id; on a match it copies id and
     * name into a fresh UserInfo, otherwise it returns the UserInfo with fields as its constructor
     * leaves them, never null. It runs twice per bound message row, so cost grows with member
     * count.
     */
    private CtsiMeeting.UserInfo buildUserInfo(long userId) {
        CtsiMeeting.UserInfo userInfo = new CtsiMeeting.UserInfo();
        List<CtsiMember> members = meeting.getAllMembers();
        for (CtsiMember member : members) {
            if (userId == member.userId) {
                userInfo.userId = member.userId;
                userInfo.userName = member.name;
                break;
            }
        }
        return userInfo;
    }

    /**
     * 将毫秒时间戳格式化为 HH:mm
     */
    public static String formatTime(String date) {
        // The string must hold a decimal millisecond count, else Long.parseLong throws
        // NumberFormatException; hours are 24-hour in the device's default time zone, so "3600000"
        // gives "01:00" when that zone is UTC.
        long millis = Long.parseLong(date);
        Date parsedDate = new Date(millis);
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("HH:mm");
        return sdf.format(parsedDate);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void updateMessages(List<MeetChatEventWrap> messages) {
        // Posted to the UI thread so callers on other threads can hand over a new list; the scroll
        // targets the last index of the new list, and notifyDataSetChanged rebinds every row,
        // which schedules fresh delayed checks for visible self rows still pending.
        ThreadUtils2.runOnUiThread(() -> {
            this.messages = messages;
            recyclerView.scrollToPosition(this.messages.size() - 1);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a message from the local user, 1 is a sender id of -1, which
        // onCreateViewHolder maps to a timestamp row, and 2 is everything else; the self check
        // runs first. A sender id that is not a decimal long throws NumberFormatException here.
        MeetChatEventWrap wrapEvent = messages.get(position);
        MeetChatEvent event = wrapEvent.getMeetChatEvent();
        if (Long.parseLong(event.getSendUserId()) == selfUserId) {
            return 0;
        } else if (Long.parseLong(event.getSendUserId()) == -1) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MeetChatEventWrap wrapEvent = messages.get(position);
        MeetChatEvent event = wrapEvent.getMeetChatEvent();

        if (holder instanceof TimeViewHolder) {
            TimeViewHolder viewHolder = (TimeViewHolder) holder;
            // Timestamp rows show only the event's timestamp, formatted as hours and minutes.
            viewHolder.timeView.setText(formatTime(event.getTimestamp()));
        } else {

            // The sender name stays empty when the sender is not among the meeting's members,
            // because buildUserInfo then returns a UserInfo whose id does not match.
            CtsiMeeting.UserInfo userInfo = buildUserInfo(Long.parseLong(event.getSendUserId()));
            long sendUserId = Long.parseLong(event.getSendUserId());
            String sendUserName = "";
            if (userInfo != null && userInfo.userId == sendUserId) {
                sendUserId = userInfo.userId;
                sendUserName = userInfo.userName;
            }
            boolean isSendUserHost = meeting.isMeetingHost(sendUserId);

            // For a receiver id with no matching member, the id and name are whatever the unfilled
            // UserInfo holds; a receiver id of 0 is what makes isAll 1 below, meaning the message
            // went to everyone.
            CtsiMeeting.UserInfo receiveUserInfo = buildUserInfo(Long.parseLong(event.getReceiveUserId()));
            long receiveUserId = receiveUserInfo.userId;
            String receiveUserName = receiveUserInfo.userName;
            boolean isReceUserHost = meeting.isMeetingHost(receiveUserId);

            String content = event.getMessage();
            int isAll = Long.parseLong(event.getReceiveUserId()) == 0 ? 1 : 0;

            if (holder instanceof SelfMessageViewHolder) {

                SelfMessageViewHolder viewHolder = (SelfMessageViewHolder) holder;

                //处理对象
                if (isAll == 0) {
                    // A private message from the local user shows the receiver through the format
                    // string, with the host tag following the receiver; a message to everyone
                    // shows the sender's own name and host tag instead.
                    String format = String.format(context.getResources()
                            .getString(R.string.meet_chat_send_to_other_user), receiveUserName);
                    viewHolder.nameView.setText(format);
                    viewHolder.hostTagView.setVisibility(isReceUserHost ? VISIBLE : View.GONE);
                    viewHolder.privateTagView.setVisibility(VISIBLE);
                } else {
                    viewHolder.hostTagView.setVisibility(isSendUserHost ? VISIBLE : View.GONE);
                    viewHolder.nameView.setText(sendUserName);
                    viewHolder.privateTagView.setVisibility(View.GONE);
                }

                viewHolder.contentView.setText(content);

                viewHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick();
                        }
                    }
                });

                viewHolder.errorImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The forbidden-words flag is checked first, so a message with both flags
                        // set shows the forbidden-words text.
                        if (wrapEvent.isForbiddenWords()) {
                            ToastUtils2.showToast(ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(), R.string.meet_chat_send_error_has_forbidden_words));
                        } else if (wrapEvent.isSendErrorMessage()) {
                            ToastUtils2.showToast(ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(), R.string.meet_chat_send_error));
                        }
                    }
                });

                // The tag records which message this holder currently shows; the delayed runnables
                // below compare against it so a holder recycled for another message in the
                // meantime is left untouched.
                viewHolder.itemView.setTag(wrapEvent);
                //loading动画
                if (wrapEvent.isPendingMessage()) {

                    // Pending timeline: both indicators start hidden; after 1000 ms, if still
                    // pending, the spinner appears; after 2000 ms more the spinner hides and a
                    // message still pending is marked failed so the error icon shows. A send
                    // confirmed within the first second never shows a spinner.
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.errorImageView.setVisibility(View.GONE);
                    ThreadUtils2.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Rechecked because the send may have been settled during the first
                            // delay; if it has, nothing further runs from here.
                            if (wrapEvent.isPendingMessage()) {

                                if (viewHolder.itemView.getTag() == wrapEvent && viewHolder.progressBar != null) {
                                    viewHolder.progressBar.setVisibility(VISIBLE);
                                }
                                if (viewHolder.itemView.getTag() == wrapEvent && viewHolder.errorImageView != null) {
                                    viewHolder.errorImageView.setVisibility(View.GONE);
                                }

                                ThreadUtils2.runOnUiThreadDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (viewHolder.itemView.getTag() == wrapEvent && viewHolder.progressBar != null) {
                                            viewHolder.progressBar.setVisibility(View.GONE);
                                        }

                                        // 1. 没成功，就不再等待，直接设置失败
                                        if (wrapEvent.isPendingMessage()) {
                                            // This mutates the wrapper held in the list, so the
                                            // failed state persists and later binds of this
                                            // message take the non-pending branch.
                                            wrapEvent.setPendingMessage(false);
                                            wrapEvent.setSendErrorMessage(true);
                                        }

                                        // 2. 成功|失败的状态设置
                                        if (wrapEvent.isSendErrorMessage()) {
                                            if (viewHolder.itemView.getTag() == wrapEvent && viewHolder.errorImageView != null) {
                                                viewHolder.errorImageView.setVisibility(VISIBLE);
                                            }
                                        } else {
                                            if (viewHolder.itemView.getTag() == wrapEvent && viewHolder.errorImageView != null) {
                                                viewHolder.errorImageView.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }, 2000);

                            }
                        }
                    }, 1000);
                } else {

                    // 1. 没等待
                    viewHolder.progressBar.setVisibility(GONE);

                    // 2. 未发送成功
                    if (wrapEvent.isForbiddenWords()) {
                        // Taken together, the two checks leave the error icon visible when either
                        // the send-error or the forbidden-words flag is set, and hidden otherwise;
                        // the second check decides the final state.
                        viewHolder.errorImageView.setVisibility(VISIBLE);
                    } else {
                        viewHolder.errorImageView.setVisibility(GONE);
                    }

                    // 3. 发生错误，感叹号显示管理
                    if (wrapEvent.isSendErrorMessage() || wrapEvent.isForbiddenWords()) {
                        viewHolder.errorImageView.setVisibility(VISIBLE);
                    } else {
                        viewHolder.errorImageView.setVisibility(GONE);
                    }
                }

            } else if (holder instanceof OtherMessageViewHolder) {

                // Messages from others show the sender's name and host tag, plus the private tag
                // when the message was not addressed to everyone; they have no send-state
                // indicators.
                OtherMessageViewHolder viewHolder = (OtherMessageViewHolder) holder;

                //名字
                viewHolder.nameView.setText(sendUserName);
                viewHolder.hostTagView.setVisibility(isSendUserHost ? VISIBLE : View.GONE);

                //处理对象
                viewHolder.privateTagView.setVisibility(isAll == 0 ? VISIBLE : View.GONE);

                viewHolder.contentView.setText(content);

                viewHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (listener != null) {
                            listener.onItemClick();
                        }
                    }
                });

            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Maps the three view types from getItemViewType to layouts; views are inflated without a
        // parent, so layout parameters on their XML roots are not applied.
        RecyclerView.ViewHolder viewHolder;

        View view;
        if (viewType == 0) {
            view = View.inflate(context, R.layout.meet_meeting_chat_myself, null);
            viewHolder = new SelfMessageViewHolder(view);
        } else if (viewType == 1) {
            view = View.inflate(context, R.layout.meet_meeting_chat_time, null);
            viewHolder = new TimeViewHolder(view);
        } else {
            view = View.inflate(context, R.layout.meet_item_meeting_chat_other, null);
            viewHolder = new OtherMessageViewHolder(view);
        }

        return viewHolder;
    }

    static class TimeViewHolder extends RecyclerView.ViewHolder {

        TextView timeView;

        public TimeViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_time);
        }
    }

    static class OtherMessageViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        TextView nameView;
        TextView hostTagView;
        TextView privateTagView;
        TextView contentView;

        public OtherMessageViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl);
            nameView = itemView.findViewById(R.id.tv_name);
            hostTagView = itemView.findViewById(R.id.tv_chat_object_host);
            privateTagView = itemView.findViewById(R.id.tv_chat_object_private);
            contentView = itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * Adds the error icon and progress spinner that the pending and failed logic in
     * onBindViewHolder toggles.
     */
    static class SelfMessageViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        TextView nameView;
        TextView hostTagView;
        TextView privateTagView;
        TextView contentView;
        ImageView errorImageView;
        ProgressBar progressBar;

        public SelfMessageViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl);
            nameView = itemView.findViewById(R.id.tv_name);
            hostTagView = itemView.findViewById(R.id.tv_chat_object_host);
            privateTagView = itemView.findViewById(R.id.tv_chat_object_private);
            contentView = itemView.findViewById(R.id.tv_content);
            errorImageView = itemView.findViewById(R.id.msg_send_error_image_view);
            progressBar = itemView.findViewById(R.id.loading_progress_bar);
        }
    }
}
