/*
 * Lists per-stream network statistics for a meeting, showing either audio or video figures
 * according to the media type fixed at construction. For each MeetingNetInfo the bind prefers
 * receive stats, naming the remote member looked up in the current meeting, and falls back to the
 * local send stats; video rows also show resolution and frame rate. Bitrates go through
 * ByteSizeFormatter with "/s" appended, and loss ratios are multiplied by 100 and given a percent
 * sign. setNetInfos replaces the list on the UI thread and redraws every row.
 */
package app.meet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.meeting.layout2.ByteSizeFormatter;
import app.meeting.session.MeetingManager;

import com.vallalor.cloudmeeting.base.utils.ThreadUtils2;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetingNetInfo;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.sdk.MeetingStatsListener;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMember;
import com.vallalor.cloudmeeting.mobilesdk.R;

import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class NetInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Held by reference and read on every bind; replaced only through setNetInfos.
     */
    private List<MeetingNetInfo> netInfos;
    /**
     * Set once in the constructor; it decides which pair of stats fields each row reads and
     * whether the resolution and frame-rate lines are visible.
     */
    private MediaType mediaType;

    enum MediaType {
        AUDIO, VIDEO
    }

    public NetInfoAdapter(Context context, List<MeetingNetInfo> netInfos, MediaType mediaType) {
        this.context = context;
        this.netInfos = netInfos;
        this.mediaType = mediaType;
    }

    public void setNetInfos(List<MeetingNetInfo> netInfos) {
        // Posting to the UI thread lets stats callbacks on other threads hand over a new list, and
        // the swap and the notify run together there, so the adapter is told right after the size
        // it reports changes.
        ThreadUtils2.runOnUiThread(() -> {
            this.netInfos = netInfos;
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return netInfos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MeetingNetInfo netInfo = netInfos.get(position);
        if (holder instanceof NetInfoViewHolder) {

            NetInfoViewHolder netInfoViewHolder = (NetInfoViewHolder) holder;

            if (mediaType == MediaType.AUDIO) {

                //音频
                netInfoViewHolder.dpiLayout.setVisibility(View.GONE);
                netInfoViewHolder.videoRateLayout.setVisibility(View.GONE);

                MeetingStatsListener.RtcAudioRecvStats rtcAudioRecvStats = netInfo.rtcAudioRecvStats;
                if (rtcAudioRecvStats != null) {

                    String recvBitrate = ByteSizeFormatter.formatSize(rtcAudioRecvStats.recvBitrate);
                    // For example a loss ratio of 0.25 becomes "25.0%"; the float product is
                    // printed as Java formats it, so some ratios show several decimal places.
                    String lossRatio = rtcAudioRecvStats.lossRatio * 100F + "%";
                    // Receive stats supply no round-trip time here, so remote rows always show
                    // 0ms.
                    String rtt = "0ms";

                    CtsiMeeting ctsiMeeting = MeetingManager.getInstance().getMeeting();
                    // When the user id is not among the meeting's members, the name line is set
                    // empty rather than left from a previous bind.
                    CtsiMember member = ctsiMeeting.getMember(rtcAudioRecvStats.userId);
                    if (member != null) {
                        netInfoViewHolder.nameView.setText(context.getString(R.string.meet_netinfo_remote_user_recv, member.name));
                    } else {
                        netInfoViewHolder.nameView.setText("");
                    }

                    netInfoViewHolder.fluxView.setText(recvBitrate + "/s");
                    netInfoViewHolder.packetLossView.setText(lossRatio);
                    netInfoViewHolder.rttView.setText(rtt);

                } else {

                    // Used only when the entry has no receive stats; if both are null, the row
                    // keeps whatever text its recycled holder last showed.
                    MeetingStatsListener.RtcAudioSendStats rtcAudioSendStats = netInfo.rtcAudioSendStats;
                    if (rtcAudioSendStats != null) {

                        String recvBitrate = ByteSizeFormatter.formatSize(rtcAudioSendStats.sendBitrate);
                        String lossRatio = rtcAudioSendStats.lossRatio * 100F + "%";
                        String rtt = rtcAudioSendStats.rtt + "ms";

                        netInfoViewHolder.nameView.setText(context.getString(R.string.meet_netinfo_local_send));
                        netInfoViewHolder.fluxView.setText(recvBitrate + "/s");
                        netInfoViewHolder.packetLossView.setText(lossRatio);
                        netInfoViewHolder.rttView.setText(rtt);
                    }
                }
            }

            if (mediaType == MediaType.VIDEO) {

                //视频
                netInfoViewHolder.dpiLayout.setVisibility(View.VISIBLE);
                netInfoViewHolder.videoRateLayout.setVisibility(View.VISIBLE);

                MeetingStatsListener.RtcVideoRecvStats rtcVideoRecvStats = netInfo.rtcVideoRecvStats;
                if (rtcVideoRecvStats != null) {

                    String recvBitrate = ByteSizeFormatter.formatSize(rtcVideoRecvStats.recvBitrate);
                    String lossRatio = rtcVideoRecvStats.lossRatio * 100F + "%";
                    // As with audio, remote video rows always show 0ms for round trip.
                    String rtt = "0ms";

                    int height = rtcVideoRecvStats.height;
                    int width = rtcVideoRecvStats.width;
                    String videoRate = rtcVideoRecvStats.framerate + "fps";

                    CtsiMeeting ctsiMeeting = MeetingManager.getInstance().getMeeting();
                    CtsiMember member = ctsiMeeting.getMember(rtcVideoRecvStats.userId);

                    if (member != null) {
                        netInfoViewHolder.nameView.setText(context.getString(R.string.meet_netinfo_remote_user_recv, member.name));
                    } else {
                        netInfoViewHolder.nameView.setText("");
                    }

                    netInfoViewHolder.fluxView.setText(recvBitrate + "/s");
                    netInfoViewHolder.packetLossView.setText(lossRatio);
                    netInfoViewHolder.rttView.setText(rtt);
                    // Resolution is shown width first, for example 1280x720.
                    netInfoViewHolder.dpiView.setText(width + "x" + height);
                    netInfoViewHolder.videoRateView.setText(videoRate);

                } else {

                    MeetingStatsListener.RtcVideoSendStats rtcVideoSendStats = netInfo.rtcVideoSendStats;
                    if (rtcVideoSendStats != null) {

                        String recvBitrate = ByteSizeFormatter.formatSize(rtcVideoSendStats.sendBitrate);
                        String lossRatio = rtcVideoSendStats.lossRatio * 100F + "%";
                        String rtt = rtcVideoSendStats.rtt + "ms";

                        int height = rtcVideoSendStats.height;
                        int width = rtcVideoSendStats.width;
                        String videoRate = rtcVideoSendStats.framerate + "fps";

                        netInfoViewHolder.nameView.setText(context.getString(R.string.meet_netinfo_local_send));
                        netInfoViewHolder.fluxView.setText(recvBitrate + "/s");
                        netInfoViewHolder.packetLossView.setText(lossRatio);
                        netInfoViewHolder.rttView.setText(rtt);
                        netInfoViewHolder.dpiView.setText(width + "x" + height);
                        netInfoViewHolder.videoRateView.setText(videoRate);

                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root leaves the view without layout params from its XML root, so
        // the next line sets full-width, wrap-height RecyclerView params explicitly.
        View view = LayoutInflater.from(context).inflate(R.layout.meet_item_audio_video_netinfo, null, true);
        view.setLayoutParams(new RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        return new NetInfoViewHolder(view);
    }

    static class NetInfoViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView fluxView;
        TextView packetLossView;
        TextView rttView;

        TextView dpiView;
        TextView videoRateView;

        LinearLayout dpiLayout;
        LinearLayout videoRateLayout;

        public NetInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_header_name);
            fluxView = itemView.findViewById(R.id.tv_flux);
            packetLossView = itemView.findViewById(R.id.tv_packet_loss);
            rttView = itemView.findViewById(R.id.tv_rtt);
            dpiView = itemView.findViewById(R.id.tv_dpi);
            videoRateView = itemView.findViewById(R.id.tv_video_rate);
            dpiLayout = itemView.findViewById(R.id.ll_video_dpi);
            videoRateLayout = itemView.findViewById(R.id.ll_video_rate);
        }
    }
}
