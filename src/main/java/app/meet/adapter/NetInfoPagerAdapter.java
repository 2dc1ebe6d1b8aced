/*
 * Provides four fixed pages of in-meeting statistics for a ViewPager. Page 0 is a system summary,
 * pages 1 and 2 are lists of audio and video streams, and page 3 shows screen-sharing details.
 * instantiateItem builds each page and stores its widgets in fields. onMeetingMediaStats, called
 * as a MeetingStatsListener, moves to the UI thread and fills only the page whose index the caller
 * last passed to setCurrentTab. A page's widgets must exist before its statistics appear, so
 * updates for a page that has not been built are skipped.
 */
package app.meet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.meeting.layout2.ByteSizeFormatter;
import app.meeting.layout2.SystemInfoUtils;

import com.vallalor.cloudmeeting.base.utils.ThreadUtils2;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetingNetInfo;
import com.vallalor.cloudmeeting.meet.sdk.MeetingStatsListener;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议中网络信息调试页面
 */
public class NetInfoPagerAdapter extends PagerAdapter implements MeetingStatsListener{

    /**
     * Used to inflate page layouts and read string resources.
     */
    private Context context;
    /**
     * Built by initVideoList when page 2 is instantiated; updateVideoList does nothing while
     * videoAdapter is null.
     */
    private RecyclerView videoRecycler;
    private NetInfoAdapter videoAdapter;
    /**
     * Built by initAudioList when page 1 is instantiated; updateAudioList does nothing while
     * audioAdapter is null.
     */
    private RecyclerView audioRecycler;
    private NetInfoAdapter audioAdapter;

    /**
     * Page 0 widgets, assigned in instantiateItem; onMeetingMediaStats treats a null tvNetNumber
     * as a sign that page 0 is not built yet.
     */
    private TextView tvNetNumber;
    private TextView tvCpuNumber;
    private TextView tvStorageNumber;
    /**
     * Page 3 widgets; a null tvFluxRecv makes onMeetingMediaStats skip the sharing update.
     */
    private TextView tvFluxSend;
    private TextView tvFluxRecv;
    private TextView tvPacketLossSend;
    private TextView tvPacketLossRecv;
    private TextView tvRttSend;
    private TextView tvRttRecv;
    private TextView tvDpiSend;
    private TextView tvDpiRecv;
    private TextView tvVideoRateSend;
    private TextView tvVideoRateRecv;
    /**
     * Page 0 bars that show CPU and memory usage as percentages.
     */
    private ProgressBar cpuProgress;
    private ProgressBar storageProgress;

    //当前显示的pager页码
    private int currentTab = -1;

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }

    public NetInfoPagerAdapter(Context context) {
        this.context = context;
    }


    /**
     * Only the view is removed; the widget fields keep pointing at it until the page is
     * instantiated again.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Fixed at four, one for each branch in instantiateItem and onMeetingMediaStats.
        return 4;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // The details layout is kept only for position 3; positions 0 to 2 replace it, and any
        // other position gets it empty.
        View contentView = View.inflate(context, R.layout.meet_include_netinfo_details, null);

        if (position == 0) {
            contentView = View.inflate(context, R.layout.meet_include_netinfo_all, null);
            tvNetNumber = contentView.findViewById(R.id.tv_net_number);
            TextView tvCpu = contentView.findViewById(R.id.tv_cpu);
            tvCpuNumber = contentView.findViewById(R.id.tv_cpu_number);
            cpuProgress = contentView.findViewById(R.id.meet_progressbar_cpu);
            TextView tvStorage = contentView.findViewById(R.id.tv_storage);
            tvStorageNumber = contentView.findViewById(R.id.tv_storage_number);
            storageProgress = contentView.findViewById(R.id.meet_progressbar_storage);
            TextView tvNetType = contentView.findViewById(R.id.tv_net_type);
            // Codes 0 to 3 map to "-", "wifi", "wap" and "net"; any other code leaves the label
            // unchanged.
            int netWorkState = DeviceUtils.getNetworkType(context);
            int cpuCount = SystemInfoUtils.getCpuCoreCount();
            String memory = SystemInfoUtils.getTotalMemoryText(context);
            // Example: 8 cores shows "CPU 8-core".
            tvCpu.setText(String.format("CPU %d-core", cpuCount));
            // The memory_format resource wraps the total memory text.
            tvStorage.setText(String.format(context.getResources().getString(R.string.memory_format), memory));
            if (netWorkState == 0) {
                tvNetType.setText("-");
            } else if (netWorkState == 1) {
                tvNetType.setText("wifi");
            } else if (netWorkState == 2) {
                tvNetType.setText("wap");
            } else if (netWorkState == 3) {
                tvNetType.setText("net");
            }
        } else if (position == 1) {
            // Pages 1 and 2 share one layout and differ only in the list set up on it.
            contentView = View.inflate(context, R.layout.meet_include_netinfo_audio_video, null);
            initAudioList(contentView);
        } else if (position == 2) {
            contentView = View.inflate(context, R.layout.meet_include_netinfo_audio_video, null);
            initVideoList(contentView);
        } else if(position == 3) {
            tvFluxSend = contentView.findViewById(R.id.tv_flux_send);
            tvFluxRecv = contentView.findViewById(R.id.tv_flux_recv);
            tvPacketLossSend = contentView.findViewById(R.id.tv_packet_loss_send);
            tvPacketLossRecv = contentView.findViewById(R.id.tv_packet_loss_recv);
            tvRttSend = contentView.findViewById(R.id.tv_rtt_send);
            tvRttRecv = contentView.findViewById(R.id.tv_rtt_recv);
            tvDpiSend = contentView.findViewById(R.id.tv_dpi_send);
            tvDpiRecv = contentView.findViewById(R.id.tv_dpi_recv);
            tvVideoRateSend = contentView.findViewById(R.id.tv_video_rate_send);
            tvVideoRateRecv = contentView.findViewById(R.id.tv_video_rate_recv);
        }

        container.addView(contentView);
        return contentView;
    }

    /**
     * Starts with an empty list; stream rows arrive later through updateAudioList. A new adapter
     * replaces the old one each time the page is built.
     */
    private void initAudioList(View view) {
        ArrayList<MeetingNetInfo> list = new ArrayList<>();
        audioRecycler = view.findViewById(R.id.net_info_recyclerView);
        audioRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The AUDIO media type chooses how NetInfoAdapter shows the rows.
        audioAdapter = new NetInfoAdapter(context, list, NetInfoAdapter.MediaType.AUDIO);
        audioRecycler.setAdapter(audioAdapter);
    }

    private void updateAudioList(List<MeetingNetInfo> netInfoList) {
        if (audioAdapter != null) {
            audioAdapter.setNetInfos(netInfoList);
        }
    }

    private void initVideoList(View view) {
        ArrayList<MeetingNetInfo> list = new ArrayList<>();
        videoRecycler = view.findViewById(R.id.net_info_recyclerView);
        videoRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The VIDEO media type chooses how NetInfoAdapter shows the rows.
        videoAdapter = new NetInfoAdapter(context, list, NetInfoAdapter.MediaType.VIDEO);
        videoRecycler.setAdapter(videoAdapter);
    }

    private void updateVideoList(List<MeetingNetInfo> netInfoList) {
        if (videoAdapter != null) {
            videoAdapter.setNetInfos(netInfoList);
        }
    }

    /**
     * The listener may be called on any thread; all widget work is posted to the UI thread, and
     * currentTab is read when that runnable runs.
     */
    @Override
    public void onMeetingMediaStats(MeetingAllMediaStats stats) {
        ThreadUtils2.runOnUiThread(() -> {
            // Logs the full statistics object on every callback, whichever page is shown.
            LogUtils.debugLongInfo("MeetingMediaStats", stats.toString());

            if (currentTab == 0) {
                // 系统统计
                if (tvNetNumber==null) {
                    return;
                }
                // 带宽、CPU与内存占用
                if (stats.systemStats != null) {
                    // Bandwidth is formatted by ByteSizeFormatter, and a unit suffix from
                    // resources is appended.
                    String formattedSize = ByteSizeFormatter.formatSize(stats.systemStats.bandwidth);
                    tvNetNumber.setText(formattedSize + context.getResources().getString(R.string.bandwidth_format));
                    tvCpuNumber.setText(stats.systemStats.totalCpuUsage + "%");
                    // ProgressBar limits the value to its range, so the bar stays within its
                    // bounds whatever the percentage.
                    cpuProgress.setProgress(stats.systemStats.totalCpuUsage);
                    tvStorageNumber.setText(stats.systemStats.memoryUsage + "%");
                    storageProgress.setProgress(stats.systemStats.memoryUsage);
                }
            } else if (currentTab == 1) {
                // 音频流量
                List<MeetingNetInfo> netInfoList = new ArrayList<>();
                // 上行流量
                LocalMediaStats localMediaStats = stats.localStats;
                if (localMediaStats != null) {
                    if (localMediaStats.audioSendStats != null) {
                        MeetingNetInfo info = new MeetingNetInfo();
                        info.rtcAudioSendStats = stats.localStats.audioSendStats;
                        netInfoList.add(info);
                    }
                }

                // 下行流量
                RemoteMediaStats remoteMediaStats = stats.remoteStats;
                if (remoteMediaStats != null) {
                    RtcAudioRecvStats[] audioRecvStatsArray = remoteMediaStats.audioRecvStatsArray;
                    if (audioRecvStatsArray != null && audioRecvStatsArray.length > 0) {
                        for (int j = 0; j < audioRecvStatsArray.length; j++) {
                            MeetingNetInfo info = new MeetingNetInfo();
                            info.rtcAudioRecvStats = audioRecvStatsArray[j];
                            netInfoList.add(info);
                        }
                    }
                }
                // The audio list is replaced on every callback, even with an empty list.
                updateAudioList(netInfoList);
            } else if (currentTab == 2) {
                // 视频流量
                List<MeetingNetInfo> netInfoList = new ArrayList<>();
                // 上行流量
                if (stats.localStats != null) {
                    LocalMediaStats localMediaStats = stats.localStats;
                    if (localMediaStats != null) {
                        RtcVideoSendStats[] videoSendStatsArray = localMediaStats.videoSendStatsArray;
                        if (videoSendStatsArray != null && videoSendStatsArray.length > 0) {
                            MeetingNetInfo info = new MeetingNetInfo();
                            // 只取第一个上行流量
                            info.rtcVideoSendStats = stats.localStats.videoSendStatsArray[0];
                            netInfoList.add(info);
                        }
                    }
                }
                // 下行流量
                if (stats.remoteStats != null) {
                    RemoteMediaStats remoteMediaStats = stats.remoteStats;
                    if (remoteMediaStats != null) {
                        RtcVideoRecvStats[] videoRecvStatsArray = remoteMediaStats.videoRecvStatsArray;
                        if (videoRecvStatsArray != null && videoRecvStatsArray.length > 0) {
                            for (int j = 0; j < videoRecvStatsArray.length; j++) {
                                MeetingNetInfo info = new MeetingNetInfo();
                                info.rtcVideoRecvStats = videoRecvStatsArray[j];
                                netInfoList.add(info);
                            }
                        }
                    }
                }
                // The video list is replaced on every callback, even with an empty list.
                updateVideoList(netInfoList);
            } else if (currentTab == 3) {
                // 共享画面详情
                if (tvFluxRecv==null) {
                    return;
                }
                // Shared by the send and receive blocks below; each block sets them before use.
                String formattedSize;
                String text;
                // 上行共享流量
                if (stats.localStats != null) {
                    LocalMediaStats localMediaStats = stats.localStats;
                    if (localMediaStats != null) {
                        RtcSharingSendStats sharingSendStats = localMediaStats.sharingSendStats;
                        if (sharingSendStats != null) {
                            // 上行流量
                            formattedSize = ByteSizeFormatter.formatSize(sharingSendStats.sendBitrate);
                            // Loss ratio times 100 as a float; example 0.25 shows "25.0%".
                            text = sharingSendStats.lossRatio * 100.0F + "%";
                            // Bitrate is formatted by ByteSizeFormatter and shown as a per-second
                            // rate.
                            tvFluxSend.setText(formattedSize + "/s");
                            tvPacketLossSend.setText(text);
                            // 分辨率
                            int height = sharingSendStats.height;
                            int width = sharingSendStats.width;
                            // 帧率
                            String videoRate = sharingSendStats.framerate + "fps";
                            // Resolution is shown as width x height, for example "1280x720".
                            tvDpiSend.setText(width + "x" + height);
                            tvVideoRateSend.setText(videoRate);
                        }
                    }
                }
                // 下行共享流量
                if (stats.remoteStats != null) {
                    RemoteMediaStats remoteMediaStats = stats.remoteStats;
                    if (remoteMediaStats != null) {
                        RtcSharingRecvStats[] sharingRecvStatsArray = remoteMediaStats.sharingRecvStatsArray;
                        if (sharingRecvStatsArray != null && sharingRecvStatsArray.length > 0) {
                            // Only the first remote sharing stream is shown.
                            RtcSharingRecvStats sharingRecvStats = sharingRecvStatsArray[0];
                            // 下行流量
                            formattedSize = ByteSizeFormatter.formatSize(sharingRecvStats.recvBitrate);
                            text = sharingRecvStats.lossRatio * 100.0F + "%";
                            tvFluxRecv.setText(formattedSize + "/s");
                            tvPacketLossRecv.setText(text);
                            // 分辨率
                            int height = sharingRecvStats.height;
                            int width = sharingRecvStats.width;
                            // 帧率
                            String videoRate = sharingRecvStats.framerate + "fps";
                            tvDpiRecv.setText(width + "x" + height);
                            tvVideoRateRecv.setText(videoRate);
                        }
                    }
                }
            }
        });
    }
}
