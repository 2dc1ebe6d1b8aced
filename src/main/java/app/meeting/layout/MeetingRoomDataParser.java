/*
 * Converts a meeting-room layout template into an ordered list of display entries, one per screen
 * region, each with a profile, area, mode and user ids. It wraps the list with the template flag,
 * communication domain and declare key. parseTemplate parses the region, policy and poll JSON
 * separately, and parseTemplateJson parses one whole object. Both go through convertTemplate,
 * which builds the regions and sorts them by zIndex before applyPolicies matches policies to them
 * by layoutId. Mode 5 is the default: every region gets it before any policy runs, and empty,
 * unknown or unusable modes fall back to it.
 */
package app.meeting.layout;

import android.text.TextUtils;

import app.meeting.device.RoomsMachineGrade;
import app.video.profile.DeviceModelRegistry;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.meet.bean.AreaInfo;
import com.vallalor.cloudmeeting.meet.bean.MeetingRoomDataWrap;
import com.vallalor.cloudmeeting.meet.bean.MeetingRoomDisplayData;
import com.vallalor.cloudmeeting.meet.bean.MeetingRoomTemplateData;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pub.ydl.android.GsonUtil;

public class MeetingRoomDataParser {

    private static final String TAG = "MeetingRoomDataParser";

    /**
     * 当字符串为空或不在列表内时，返回默认的模式
     */
    private static int modeFromString(String mode) {
        if (TextUtils.isEmpty(mode)) {
            return 5;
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
                return 5;

        }
    }

    /**
     * isEnableTemplate and communicatonDomain play no part in parsing and are only passed into the
     * wrap. The template object is always built, so the list is never null here.
     */
    public static MeetingRoomDataWrap parseTemplate(boolean isEnableTemplate ,
            String communicatonDomain, String declareKey
            , String region, String policy, String poll) {

        List<MeetingRoomTemplateData.RegionData> regionDataList = GsonUtil.gson2List(
                region, MeetingRoomTemplateData.RegionData.class);
        List<MeetingRoomTemplateData.PolicyData> policyDataList = GsonUtil.gson2List(
                policy, MeetingRoomTemplateData.PolicyData.class);
        MeetingRoomTemplateData.PollData pollData = GsonUtil.gson2Bean(
                poll, MeetingRoomTemplateData.PollData.class);

        List<MeetingRoomDisplayData> list = convertTemplate(new MeetingRoomTemplateData(regionDataList, policyDataList, pollData));
        return new MeetingRoomDataWrap(isEnableTemplate, communicatonDomain, declareKey, list);
    }

    /**
     * A null template gives null and no regions give an empty list. The result follows map
     * insertion order, which is ascending zIndex.
     */
    private static List<MeetingRoomDisplayData> convertTemplate(MeetingRoomTemplateData templateData) {
        if (templateData == null)
            return null;
        LinkedHashMap<String, MeetingRoomDisplayData> map = new LinkedHashMap<>();
        List<MeetingRoomTemplateData.RegionData> regionDataList = templateData.getRegionData();
        if (regionDataList != null && regionDataList.size() > 0) {
            List<MeetingRoomDisplayData> displayList = new ArrayList<>();
            for (MeetingRoomTemplateData.RegionData regionData : regionDataList) {
                MeetingRoomDisplayData displayData = new MeetingRoomDisplayData();
                displayData.setId(regionData.getId() + "");

                String profile = regionData.getAdvice_profile();

                // On Rooms devices, the first level profile matching
                // RoomsMachineGrade.roomsVideoConfLevel overrides advice_profile; otherwise
                // advice_profile is used.
                if (DeviceUtils.isRooms()) {
                    List<MeetingRoomTemplateData.LevelProfile> levelProfiles = regionData.getLevel_profiles();
                    if (levelProfiles != null) {
                        for (MeetingRoomTemplateData.LevelProfile levelProfile : levelProfiles) {
                            if (levelProfile.level == RoomsMachineGrade.roomsVideoConfLevel) {
                                profile = levelProfile.profile;
                                break;
                            }
                        }
                    }
                }

                AppLogger.warn(TAG, "convertTemplateToDisplayData setProfile:" + profile + " id=" + regionData.getId());
                displayData.setProfile(profile);

                //将区域动态信息解析
                AreaInfo areaInfo = new AreaInfo();
                MeetingRoomTemplateData.LayoutData layoutData = regionData.getLayout();
                // Coordinates may be decimals or fractions like "1/2"; empty or unreadable values
                // become 0.
                areaInfo.setLeft(parseCoordinate(layoutData.getLeft()));
                areaInfo.setTop(parseCoordinate(layoutData.getTop()));
                areaInfo.setWidth(parseCoordinate(layoutData.getWidth()));
                areaInfo.setHeight(parseCoordinate(layoutData.getHeight()));
                areaInfo.setzIndex(layoutData.getzIndex());

                displayData.setArea(areaInfo);
                displayList.add(displayData);
            }
            Collections.sort(displayList, new MeetingRoomZIndexComparator());
            // Sorting first makes the map below fill in ascending zIndex order. A repeated region
            // id replaces the earlier value but keeps its earlier position.
            markTopZOrder(displayList);
            for (MeetingRoomDisplayData data : displayList) {
                map.put(data.getId(), data);
            }
        }

        applyPolicies(templateData, map);
        List<MeetingRoomDisplayData> list = new ArrayList<>();
        for (Map.Entry<String, MeetingRoomDisplayData> entry : map.entrySet()) {
            list.add(entry.getValue());
        }

        return list;
    }

    private static void applyPollPolicy(MeetingRoomTemplateData.PollData pollData, MeetingRoomDisplayData displayData) {
        String id = displayData.getId();
        // Without poll data the entry's user list is left as it was, and applyPolicies decides the
        // mode from it.
        if (pollData == null || pollData.getPolicy() == null || pollData.getPolicy().size() <= 0) {
            return;
        }
        int interval = pollData.getInterval();
        List<MeetingRoomTemplateData.QueueInfo> queueInfo = pollData.getPolicy();
        if (queueInfo != null && queueInfo.size() > 0) {
            for (MeetingRoomTemplateData.QueueInfo info : queueInfo) {
                List<Integer> layoutIds = info.getLayoutIds();
                List<String> ids = new ArrayList<>();
                // Layout ids are turned into strings to match the string display ids.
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
                    //  queue配置指定轮询顺序
                    if (info.getNids() == null) {
                        continue;
                    }
                    tempNids = info.getNids();
                    //根据queue配置，调整轮询顺序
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
                // Only the first queue that lists this region is applied. A single-region queue
                // hands over its nids unchanged, even null. A multi-region queue with null nids is
                // skipped, so a later queue can match.
                break;
            }
        }
    }

    private static void applyPolicies(MeetingRoomTemplateData templateData,
            LinkedHashMap<String, MeetingRoomDisplayData> map) {
        List<MeetingRoomTemplateData.PolicyData> policyDataList = templateData.getPolicyData();
        MeetingRoomTemplateData.PollData pollData = templateData.getPollData();

        // Every region is set to 5 before the empty-policy check, so regions without any policy
        // always end with mode 5.
        defaultAllModes(map);

        if (policyDataList == null || policyDataList.size() <= 0) {
            return;
        }
        for (MeetingRoomTemplateData.PolicyData policyData : policyDataList) {
            // Policies for unknown layout ids are skipped. When several policies name one region,
            // the last one sets its mode.
            String id = "" + policyData.getLayoutId();

            if (!map.containsKey(id) || map.get(id) == null) {
                continue;
            }
            MeetingRoomDisplayData displayData = map.get(id);
            if (displayData == null) {
                continue;
            }
            int mode = modeFromString(policyData.getMode());
            String nid = policyData.getNid();
            List<String> tempNids;
            switch (mode) {
                // The default mode shows the policy's nid if one is given, otherwise an empty
                // list; either replaces any earlier list.
                case 5:
                    tempNids = new ArrayList<>();
                    if (!TextUtils.isEmpty(nid)) {
                        tempNids.add(nid);
                    }
                    displayData.setUserIdList(tempNids);
                    break;
                case 1:
                    break;
                case 2:
                    // Fixed mode without a nid becomes mode 5, but unlike the mode 5 case it
                    // leaves the user list unchanged.
                    if (TextUtils.isEmpty(nid)) {
                        mode = 5;
                        break;
                    }

                    tempNids = new ArrayList<>();
                    tempNids.add(nid);
                    displayData.setUserIdList(tempNids);
                    break;
                case 3:
                    break;
                case 4:
                    applyPollPolicy(pollData, displayData);
                    // The list is checked after applyPollPolicy, so a list set by an earlier
                    // policy for this region also counts if no queue matched. Exactly one user
                    // turns poll into fixed mode 2.
                    if(displayData.getUserIdList() != null && displayData.getUserIdList().size() == 1){
                        mode = 2;
                    }
                    break;
            }
            displayData.setMode(mode);
        }
    }

    private static void defaultAllModes(LinkedHashMap<String, MeetingRoomDisplayData> map) {
        for (Map.Entry<String, MeetingRoomDisplayData> entry : map.entrySet()) {
            entry.getValue().setMode(5);
        }
    }

    private static void markTopZOrder(List<MeetingRoomDisplayData> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        // Because the maximum starts at 0, all-negative zIndex values flag nothing and all-zero
        // values flag everything. Every entry tied at the top is flagged; for example, zIndex
        // 1,3,3 flags two entries.
        int maxZOrder = 0;
        for (MeetingRoomDisplayData data : dataList) {
            int zOrder = data.getArea().getzIndex();
            if (zOrder > maxZOrder) {
                maxZOrder = zOrder;
            }
        }
        for (MeetingRoomDisplayData data : dataList) {
            if (data.getArea().getzIndex() == maxZOrder) {
                data.setZOrderTopLevel(true);
            }
        }
    }

    /**
     * 超过SDK接口能力上限视频流特殊处理
     */
    public static boolean isWithinStreamLimit(MeetingRoomDataWrap dataWrap) {
        int size = dataWrap.displayDataList.size();
        int rooms_max_video = DeviceModelRegistry.getDeviceLimit();
        // One entry counts as one stream, and reaching the limit exactly still passes.
        if (size > rooms_max_video) {
            AppLogger.warn(TAG, "MeetingRoomLayout video count beyond deviceMaxVideoStreamCount, ignored! " +
                    "RoomsMaxVideoStreamCount:" + rooms_max_video + " layout count:" + size);
            return false;
        }
        return true;
    }

    /**
     * Reads "0.5" as 0.5 and "3/4" as 0.75, and ignores parts after a second slash. A zero
     * denominator yields Infinity or NaN because float division does not throw. Empty or
     * unparsable text gives 0 after logging.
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
     * A null parse result yields a null list.
     */
    public static List<MeetingRoomDisplayData> parseTemplateJson(String templateDataJson) {

        MeetingRoomTemplateData data = GsonUtil.gson2Bean(templateDataJson, MeetingRoomTemplateData.class);
        return convertTemplate(data);
    }

    /**
     * Sorts by ascending zIndex and returns 0 on ties, so the stable sort keeps tied regions in
     * template order.
     */
    static class MeetingRoomZIndexComparator implements Comparator<MeetingRoomDisplayData> {
        @Override
        public int compare(MeetingRoomDisplayData o1, MeetingRoomDisplayData o2) {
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
