/*
 * Converts a layout template into an ordered list of display entries, one per screen region, each
 * with a video profile, an area, a mode and the user ids to show. parseTemplate parses the region,
 * policy and poll sections from three separate JSON strings, and parseTemplateJson parses one
 * whole object; both hand the result to convertTemplate. That step builds the regions and sorts
 * them by zIndex first. applyPolicies then looks up each policy's layoutId among those regions and
 * calls applyPollPolicy for poll regions. isWithinStreamLimit is a separate check of a finished
 * wrap against the device's stream limit.
 */
package app.meeting.layout;

import android.text.TextUtils;

import app.meeting.device.RoomsMachineGrade;
import app.video.profile.DeviceModelRegistry;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.meet.bean.AdvanceCtrlDataWrap;
import com.vallalor.cloudmeeting.meet.bean.AdvanceCtrlDisplayData;
import com.vallalor.cloudmeeting.meet.bean.AdvanceCtrlTemplateData;
import com.vallalor.cloudmeeting.meet.bean.AreaInfo;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pub.ydl.android.GsonUtil;

public class AdvanceControlParser {

    private static final String TAG = "AdvanceControlParser";

    /**
     * Null, empty or unknown text gives 0, which is also the mode applyPolicies gives every region
     * when no policies exist.
     */
    private static int modeFromString(String mode) {
        if (TextUtils.isEmpty(mode)) {
            return 0;
        }
        switch (mode) {
            case "content":
                return 1;
            case "fixed":
                return 2;
            case "voice":
                return 3;
            case "poll":
                return 4;
            default:
                return 0;

        }
    }

    /**
     * The template object is always constructed here, so convertTemplate returns a list rather
     * than null on this path.
     */
    public static AdvanceCtrlDataWrap parseTemplate(String declareKey
            , String region, String policy, String poll) {

        List<AdvanceCtrlTemplateData.RegionData> regionDataList = GsonUtil.gson2List(
                region, AdvanceCtrlTemplateData.RegionData.class);
        List<AdvanceCtrlTemplateData.PolicyData> policyDataList = GsonUtil.gson2List(
                policy, AdvanceCtrlTemplateData.PolicyData.class);
        AdvanceCtrlTemplateData.PollData pollData = GsonUtil.gson2Bean(
                poll, AdvanceCtrlTemplateData.PollData.class);

        AdvanceCtrlTemplateData advanceCtrlTemplateData =
                new AdvanceCtrlTemplateData(regionDataList, policyDataList, pollData);

        List<AdvanceCtrlDisplayData> list = convertTemplate(advanceCtrlTemplateData);

        return new AdvanceCtrlDataWrap(declareKey, list);
    }

    /**
     * A null template gives null, and no regions give an empty list. The map is keyed by the
     * region id string so policies can find a region by layoutId. It keeps insertion order, so the
     * result comes out in ascending zIndex order.
     */
    private static List<AdvanceCtrlDisplayData> convertTemplate(
            AdvanceCtrlTemplateData templateData) {
        if (templateData == null) {
            return null;
        }
        LinkedHashMap<String, AdvanceCtrlDisplayData> map = new LinkedHashMap<>();
        // 1. 根据区域配置，获取视频流在UI布局上的显示区域等属性
        List<AdvanceCtrlTemplateData.RegionData> regionDataList = templateData.getRegionData();
        if (regionDataList != null && regionDataList.size() > 0) {
            List<AdvanceCtrlDisplayData> displayList = new ArrayList<>();
            for (AdvanceCtrlTemplateData.RegionData regionData : regionDataList) {

                AdvanceCtrlDisplayData displayData = new AdvanceCtrlDisplayData();
                displayData.setId(regionData.getId() + "");
                String profile = regionData.getAdvice_profile();

                // On Rooms devices, the first level profile whose level equals
                // RoomsMachineGrade.roomsVideoConfLevel replaces advice_profile; with no match or
                // no level list, the advice profile stays.
                if (DeviceUtils.isRooms()) {
                    List<AdvanceCtrlTemplateData.LevelProfile> levelProfiles = regionData.getLevel_profiles();
                    if (levelProfiles != null) {
                        for (AdvanceCtrlTemplateData.LevelProfile levelProfile : levelProfiles) {
                            if (levelProfile.level == RoomsMachineGrade.roomsVideoConfLevel) {
                                profile = levelProfile.profile;
                                break;
                            }
                        }
                    }
                }
                AppLogger.warn(TAG, "convertTemplateToDisplayData setProfile:" + profile + " id=" + regionData.getId());
                displayData.setProfile(profile);

                AreaInfo areaInfo = new AreaInfo();
                AdvanceCtrlTemplateData.LayoutData layoutData = regionData.getLayout();
                areaInfo.setLeft(parseCoordinate(layoutData.getLeft()));
                areaInfo.setTop(parseCoordinate(layoutData.getTop()));
                areaInfo.setWidth(parseCoordinate(layoutData.getWidth()));
                areaInfo.setHeight(parseCoordinate(layoutData.getHeight()));
                areaInfo.setzIndex(layoutData.getzIndex());

                displayData.setArea(areaInfo);

                displayList.add(displayData);
            }

            // 将所有布局根据zIndex正序排列
            Collections.sort(displayList, new AdvanceControlZIndexComparator());
            markTopZOrder(displayList);
            for (AdvanceCtrlDisplayData data : displayList) {
                // A duplicate region id replaces the earlier entry's value but keeps its earlier
                // position in the order.
                map.put(data.getId(), data);
            }
        }
        //  2. 根据工作策略，获取显示的内容和模式
        applyPolicies(templateData, map);
        List<AdvanceCtrlDisplayData> list = new ArrayList<>();
        for (Map.Entry<String, AdvanceCtrlDisplayData> entry : map.entrySet()) {
            list.add(entry.getValue());
        }

        return list;
    }

    /**
     * 根据轮询输配置，确认当前区域动态分配的视频流，存放到 displayData.getUserIdList()
     *
     * @param pollData    轮询策略配置
     * @param displayData 需要确认或修改的对象
     */
    private static void applyPollPolicy(AdvanceCtrlTemplateData.PollData pollData, AdvanceCtrlDisplayData displayData) {
        String id = displayData.getId();
        if (pollData == null || pollData.getPolicy() == null || pollData.getPolicy().size() <= 0) {
            return;
        }
        int interval = pollData.getInterval();
        List<AdvanceCtrlTemplateData.QueueInfo> queueInfo = pollData.getPolicy();
        //循环每一组 layoutId 视频流队列
        if (queueInfo != null && queueInfo.size() > 0) {
            for (AdvanceCtrlTemplateData.QueueInfo info : queueInfo) {
                List<Integer> layoutIds = info.getLayoutIds();
                List<String> ids = new ArrayList<>();
                for (Integer layoutId : layoutIds) {
                    ids.add(layoutId + "");
                }
                //不是当前视频区域的轮询队列，跳过
                if (!ids.contains(id)) {
                    continue;
                }
                List<String> tempNids;
                // 表示从上层配置中可以直接获取轮询队列
                if (ids.size() == 1) {
                    tempNids = info.getNids();
                } else {
                    //  queue配置指定轮询顺序时
                    if (info.getNids() == null) {
                        continue;
                    }
                    tempNids = info.getNids();

                    // For a multi-region queue, the nids are repeated once per region and every
                    // (size - 1)th element from this region's index is taken. For ids [1,2,3],
                    // nids [a,b,c] and region 2: index 1, unitNodes a,b,c,a,b,c,a,b,c, picks at
                    // 1,3,5,7 give [b,a,c,b]. For region 1, picks at 0,2,4,6,8 give [a,c,b,a,c].
                    int targetPosition = ids.indexOf(id);
                    int size = ids.size();
                    List<String> unitNodes = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        unitNodes.addAll(tempNids);
                    }

                    tempNids = new ArrayList<>();
                    for (int i = 0; i < unitNodes.size(); i++) {
                        if (i == targetPosition) {
                            tempNids.add(unitNodes.get(i));
                            targetPosition += (size - 1);
                        }
                    }
                }
                displayData.setUserIdList(tempNids);
                displayData.setInterval(interval);
                // Only the first queue listing this region is applied. A single-region queue
                // passes its nids as they are, even null.
                break;
            }
        }
    }

    private static void applyPolicies(AdvanceCtrlTemplateData templateData,
                                      LinkedHashMap<String, AdvanceCtrlDisplayData> map) {
        List<AdvanceCtrlTemplateData.PolicyData> policyDataList = templateData.getPolicyData();
        AdvanceCtrlTemplateData.PollData pollData = templateData.getPollData();

        // When policies are present, regions that no policy names keep the mode their entry
        // already has.
        if (policyDataList == null || policyDataList.size() <= 0) {
            for (Map.Entry<String, AdvanceCtrlDisplayData> entry : map.entrySet()) {
                entry.getValue().setMode(0);
            }
            return;
        }
        // policyDataList中，每项对应一个视频流区域
        for (AdvanceCtrlTemplateData.PolicyData policyData : policyDataList) {
            // Policies for unknown layout ids are skipped. When several policies name one region,
            // the last one sets its mode.
            String id = "" + policyData.getLayoutId();

            if (!map.containsKey(id) || map.get(id) == null) {
                continue;
            }
            AdvanceCtrlDisplayData displayData = map.get(id);
            if (displayData == null) {
                continue;
            }
            int mode = modeFromString(policyData.getMode());
            String nid = policyData.getNid();

            switch (mode) {
                case 1:
                    // 共享屏幕图像无需处理
                    break;
                case 2:
                    // Fixed mode without a user id falls back to mode 0 and leaves the user list
                    // as it was.
                    if (TextUtils.isEmpty(nid)) {
                        mode = 0;
                        break;
                    }
                    List<String> tempNids = new ArrayList<>();
                    tempNids.add(nid);
                    displayData.setUserIdList(tempNids);
                    break;
                case 3:
                    break;
                case 4:
                    // 根据轮询规则，设置轮询时显示的视频流
                    applyPollPolicy(pollData, displayData);
                    // 如果只有一路视频流，按照固定模式处理
                    if(displayData.getUserIdList() != null && displayData.getUserIdList().size() == 1){
                        // The list is read after applyPollPolicy, so a list set earlier for this
                        // region also counts when no queue matched. A single user turns poll into
                        // fixed mode 2.
                        mode = 2;
                    }
                    break;
            }
            displayData.setMode(mode);
        }
    }

    private static void markTopZOrder(List<AdvanceCtrlDisplayData> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        // Because the maximum starts at 0, all-negative zIndex values flag no entry and all-zero
        // values flag every entry. All ties at the top get the flag; for example, zIndex 0,2,2
        // flags two entries.
        int maxZOrder = 0;
        for (AdvanceCtrlDisplayData data : dataList) {
            int zOrder = data.getArea().getzIndex();
            if (zOrder > maxZOrder) {
                maxZOrder = zOrder;
            }
        }
        for (AdvanceCtrlDisplayData data : dataList) {
            if (data.getArea().getzIndex() == maxZOrder) {
                data.setZOrderTopLevel(true);
            }
        }
    }

    /**
     * 超过SDK接口能力上限视频流特殊处理
     */
    public static boolean isWithinStreamLimit(AdvanceCtrlDataWrap dataWrap) {
        int size = dataWrap.displayDataList.size();
        int rooms_max_video = DeviceModelRegistry.getDeviceLimit();
        // Each display entry counts as one stream, and a count equal to the limit still passes.
        if (size > rooms_max_video) {
            AppLogger.warn(TAG, "UnifiedLayout video count beyond deviceMaxVideoStreamCount, ignored! " +
                    "RoomsMaxVideoStreamCount:" + rooms_max_video + " layout count:" + size);
            return false;
        }
        return true;
    }

    /**
     * Reads "0.25" as 0.25 and "1/4" as 1/4 = 0.25, and ignores text after a second slash. A zero
     * denominator gives Infinity or NaN, since float division does not throw. Empty or unparsable
     * text returns 0 after logging.
     */
    private static float parseCoordinate(String s) {
        if (TextUtils.isEmpty(s)) return 0f;
        if (!s.contains("/")) {
            try {
                return Float.parseFloat(s);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.warnInfo(TAG, " " + e.getMessage());
                return 0f;
            }
        } else {
            try {
                String[] parts = s.split("/");
                return Float.parseFloat(parts[0]) / Float.parseFloat(parts[1]);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.warnInfo(TAG, " " + e.getMessage());
                return 0f;
            }
        }

    }


    /**
     * A null parse result gives a null list.
     */
    public static List<AdvanceCtrlDisplayData> parseTemplateJson(String templateDataJson) {

        AdvanceCtrlTemplateData data = GsonUtil.gson2Bean(templateDataJson, AdvanceCtrlTemplateData.class);
        return convertTemplate(data);
    }

    /**
     * Sorts by ascending zIndex and returns 0 on ties, so the stable Collections.sort keeps tied
     * regions in template order.
     */
    static class AdvanceControlZIndexComparator implements Comparator<AdvanceCtrlDisplayData> {
        @Override
        public int compare(AdvanceCtrlDisplayData o1, AdvanceCtrlDisplayData o2) {
            if (o1.getArea().getzIndex() > o2.getArea().getzIndex()) {
                return 1;
            } else if (o1.getArea().getzIndex() < o2.getArea().getzIndex()) {
                return -1;
            } else {
                return 0;
            }
        }
    }
}
