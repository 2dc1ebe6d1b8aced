/*
 * Helpers over lists of meeting members: page counting, sorting by join time, putting the local
 * user and the host first, and lookup and removal by userId. All matching is by userId, so two
 * entries with the same id count as the same member. Both sorting methods reorder the caller's own
 * list.
 */
package app.meeting.layout2;

import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;

import app.meeting.session.MeetingManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 与会者列表的工具类
 * 主要针对列表的分页,排序和处理
 */
public class MemberListUtil {


    //得到页数（可以根据当前页数随时更新数据）
    public static int getPageCount(List<CtsiMeeting.UserInfo> userInfoList, final int maxMember) {
        // Uses ceiling division: 10 members at 4 per page gives 10/4 = 2, plus one for the
        // remainder, so 3 pages. A zero page size returns 0 instead of dividing.
        if (userInfoList == null || userInfoList.size() == 0 || maxMember == 0) {
            return 0;
        }
        int page = userInfoList.size() / maxMember;
        if (userInfoList.size() % maxMember != 0) {
            page = page + 1;
        }
        return page;
    }

    /**
     * 根据joinTime排序  自己优先
     *
     * @param memberList
     * @return
     */
    public static List<CtsiMeeting.UserInfo> sortAndPrioritizeSelf(List<CtsiMeeting.UserInfo> memberList) {
        // Sorts the given list in place, then builds and returns a new list; null or empty input
        // returns a new empty list.
        if (memberList == null || memberList.size() == 0) {
            return new ArrayList<>();
        }

        // 按加入时间排序
        Collections.sort(memberList, new Comparator<CtsiMeeting.UserInfo>() {
            @Override
            public int compare(CtsiMeeting.UserInfo o1, CtsiMeeting.UserInfo o2) {
                // joinTime must be non-null for every entry. After T and Z become spaces, the
                // strings are compared as text, which follows time order only when every joinTime
                // uses the same fixed-width layout.
                String joinTime1 = o1.joinTime.replace("T", " ").replace("Z", " ");
                String joinTime2 = o2.joinTime.replace("T", " ").replace("Z", " ");
                return joinTime1.compareTo(joinTime2);
            }
        });

        List<CtsiMeeting.UserInfo> selfInfo = new ArrayList<>();
        List<CtsiMeeting.UserInfo> otherInfo = new ArrayList<>();

        long hostUserId = MeetingManager.getInstance().getHostUserId();
        long selfUserId = MeetingManager.getInstance().getUserId();
        // When the local user is the host, the host's entries come first, followed by everyone
        // else in join order.
        if (hostUserId == selfUserId) {
            // 地主本身 其他人为一组
            for (int i = 0; i < memberList.size(); i++) {
                CtsiMeeting.UserInfo userInfo = memberList.get(i);
                // Null entries are left out of the result.
                if (userInfo != null) {
                    long userId = userInfo.userId;
                    if (MeetingManager.getInstance().getHostUserId() == userId) {       // 地主
                        selfInfo.add(userInfo);
                    } else {
                        otherInfo.add(userInfo);
                    }
                }
            }
        } else {
            // Otherwise the local user is inserted at the front and the host is appended after it,
            // so the result is self, then host, then everyone else in join order, whichever of the
            // two comes first in the sorted list.
            for (int i = 0; i < memberList.size(); i++) {
                CtsiMeeting.UserInfo userInfo = memberList.get(i);
                if (userInfo != null) {
                    long userId = userInfo.userId;
                    if (hostUserId == userId) {      // 地主
                        selfInfo.add(userInfo);
                    } else if (userId == MeetingManager.getInstance().getUserId()) { // 自己
                        selfInfo.add(0, userInfo);
                    } else {
                        otherInfo.add(userInfo);
                    }
                }
            }
        }


        selfInfo.addAll(otherInfo);
        return selfInfo;
    }

    public static boolean containsUserId(List<CtsiMeeting.UserInfo> list, long userId) {
        CtsiMeeting.UserInfo userInfo = findUserById(list, userId);
        return userInfo != null;
    }

    /**
     * userInfo must be non-null; only its userId is used for the lookup.
     */
    public static boolean containsUser(List<CtsiMeeting.UserInfo> list, CtsiMeeting.UserInfo userInfo) {
        return containsUserId(list, userInfo.userId);
    }

    public static int indexOfUser(List<CtsiMeeting.UserInfo> list, CtsiMeeting.UserInfo tab) {
        // Returns -1 for a null or empty list, a null tab or no match; otherwise returns the
        // position of the first entry with the same userId.
        if (list == null || list.size() == 0 || tab == null) {
            return -1;
        }

        for (int i = 0; i < list.size(); i++) {
            if (tab.userId == list.get(i).userId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first entry with the given id, or null when there is none or the list is null or
     * empty.
     */
    public static CtsiMeeting.UserInfo findUserById(List<CtsiMeeting.UserInfo> userInfoList, long userId) {
        if (userInfoList == null || userInfoList.size() == 0) {
            return null;
        }
        for (CtsiMeeting.UserInfo userInfo : userInfoList) {
            if (userInfo.userId == userId) {
                return userInfo;
            }
        }

        return null;
    }

    /**
     * 根据加入会议时间排序与会者列表
     *
     * @param userInfoList
     * @return
     */
    public static List<CtsiMeeting.UserInfo> sortByJoinTime(List<CtsiMeeting.UserInfo> userInfoList) {
        // Returns the same list object, sorted in place by the same text comparison of joinTime as
        // sortAndPrioritizeSelf. Null or empty input gives a new empty list.
        if (userInfoList == null || userInfoList.size() == 0) {
            return new ArrayList<>();
        }

        Collections.sort(userInfoList, new Comparator<CtsiMeeting.UserInfo>() {
            @Override
            public int compare(CtsiMeeting.UserInfo o1, CtsiMeeting.UserInfo o2) {
                String joinTime1 = o1.joinTime.replace("T", " ").replace("Z", " ");
                String joinTime2 = o2.joinTime.replace("T", " ").replace("Z", " ");
                return joinTime1.compareTo(joinTime2);
            }
        });
        return userInfoList;
    }

    /**
     * Removes only the first entry with userInfo's id, through the iterator, and reports whether
     * one was found.
     */
    public static boolean removeUser(List<CtsiMeeting.UserInfo> userInfoList, CtsiMeeting.UserInfo userInfo) {
        if (userInfoList == null || userInfoList.size() == 0) {
            return false;
        }
        Iterator<CtsiMeeting.UserInfo> iterator = userInfoList.iterator();
        while (iterator.hasNext()) {
            CtsiMeeting.UserInfo info = iterator.next();
            if (info.userId == userInfo.userId) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }
}
