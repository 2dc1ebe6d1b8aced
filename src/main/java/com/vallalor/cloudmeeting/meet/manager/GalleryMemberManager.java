/*
 * Tracks gallery-mode GalleryMemberView instances by page index and then by user ID, and releases
 * video subscriptions for pages the viewer has left. onStreamChanged updates currentPage and
 * unsubscribes the neighbouring page. addMember, getMember and getCurrentPageSize fill or read
 * pageMaps, which getPageMaps creates lazily. Special users, and in unsubscribeAll also the local
 * user's own view while the secondary display is shown, get unbindRender instead of unsubscribe.
 * destroy tears everything down and drops the singleton, so the next getInstance starts again at
 * page 0.
 */
package com.vallalor.cloudmeeting.meet.manager;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.meet.meetinterface.VideoStateListener;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.ui.view.memberView.GalleryMemberView;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.DeviceUtils;

import app.meeting.device.DeviceTools;
import app.meeting.session.MeetingManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 画廊布局模式的视频视图(单例模式)
 */
public class GalleryMemberManager implements VideoStateListener {

    private static final String TAG = "GalleryMemberManager";

    /**
     * Index of the page on screen. getMember(Long) and getCurrentPageSize read from this page, and
     * onStreamChanged overwrites it.
     */
    public int currentPage = 0;
    public boolean mobile = false;

    private GalleryMemberManager() {
        // Computed once per instance, so a new value is taken only after destroy lets getInstance
        // build a fresh manager.
        this.mobile = DeviceUtils.isMobile() || DeviceTools.isInVp59List();
    }

    private static volatile GalleryMemberManager instance;

    public static GalleryMemberManager getInstance() {
        if (instance == null) {
            // Double-checked locking on the volatile field, using AppManager.class as the lock
            // object.
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new GalleryMemberManager();
                }
            }
        }
        return instance;
    }

    // 页码 -> (用户ID -> 视图)
    private Map<Integer, Map<Long, GalleryMemberView>> pageMaps;


    /**
     * Returns null when the current page has no map yet, or when the user has no view on that
     * page.
     */
    public GalleryMemberView getMember(Long userId) {
        Map<Long, GalleryMemberView> longGalleryMemberViewMap = getPageMaps().get(currentPage);
        if (longGalleryMemberViewMap == null) {
            return null;
        }
        return longGalleryMemberViewMap.get(userId);
    }


    public GalleryMemberView getMember(Long userId, int pageIndex) {
        Map<Long, GalleryMemberView> longGalleryMemberViewMap = getPageMaps().get(pageIndex);
        if (longGalleryMemberViewMap == null) {
            return null;
        }
        return longGalleryMemberViewMap.get(userId);
    }


    public Map<Integer, Map<Long, GalleryMemberView>> getPageMaps() {
        if (pageMaps == null) {
            pageMaps = new HashMap<>();
        }
        return pageMaps;
    }


    /**
     * Entries whose user MeetingManager no longer knows are removed without any call on their
     * view. The emptied inner map stays in pageMaps, so getCurrentPageSize for that page
     * afterwards gives 0, not -1.
     */
    public void unsubscribeByPage(int pageIndex) {
        if (pageMaps == null || !pageMaps.containsKey(pageIndex)) {
            return;
        }
        Map<Long, GalleryMemberView> longGalleryMemberViewMap = getPageMaps().get(pageIndex);
        if (longGalleryMemberViewMap == null) {
            return;
        }
        for (Iterator<Map.Entry<Long, GalleryMemberView>> iterator = longGalleryMemberViewMap.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<Long, GalleryMemberView> next = iterator.next();
            GalleryMemberView memberView = next.getValue();
            CtsiMeeting.UserInfo userInfo = MeetingManager.getInstance().getUserInfo(next.getKey());
            if (userInfo != null && memberView != null) {
                if (SpecialUserIds.getInstance().isSpecialUser(userInfo.userId)) {
                    memberView.unbindRender();
                } else {
                    AppLogger.info(TAG, "unsubscribeByPage unsubscribe userId=" + userInfo.userId + " pageIndex=" + pageIndex);
                    memberView.unsubscribe(userInfo.userId);
                }
            }
            // iterator.remove drops each entry during the loop without triggering
            // ConcurrentModificationException.
            iterator.remove();
        }
    }

    @Override
    public void onStreamChanged(int curPage, boolean isVideoOn) {
        // Releases the page next to curPage on the side it came from. With currentPage 2, moving
        // to 3 unsubscribes page 2, and moving to 1 also unsubscribes page 2. Staying on the same
        // page unsubscribes nothing.
        if (curPage > currentPage) {
            unsubscribeByPage(curPage - 1);
        } else if (curPage < currentPage) {
            unsubscribeByPage(curPage + 1);
        }
        currentPage = curPage;
    }


    public void addMember(Long userId, int pageIndex, GalleryMemberView memberView) {
        // A user already present on this page keeps its existing view, and the new view is
        // discarded.
        if (getPageMaps().containsKey(pageIndex) && getPageMaps().get(pageIndex).containsKey(userId)) {
            return;
        }
        Map<Long, GalleryMemberView> map = getPageMaps().get(pageIndex);
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(userId, memberView);
        // The put is needed when the map was just created; for an existing map it stores the same
        // object again.
        getPageMaps().put(pageIndex, map);
    }


    public int getCurrentPageSize() {
        Map<Long, GalleryMemberView> longGalleryMemberViewMap = getPageMaps().get(currentPage);
        if (longGalleryMemberViewMap == null) {
            // -1 means the current page has no map at all, as opposed to 0 for a map that exists
            // but is empty.
            return -1;
        }
        return longGalleryMemberViewMap.size();
    }

    public void removeMember(Long userId) {
        if (pageMaps == null) {
            return;
        }
        // Stops at the first page holding the user, so a user with views on several pages loses
        // only one. Only an inner map is changed, so the outer iteration stays valid.
        for (Iterator<Map.Entry<Integer, Map<Long, GalleryMemberView>>> iterator = getPageMaps().entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<Integer, Map<Long, GalleryMemberView>> next = iterator.next();
            Map<Long, GalleryMemberView> longGalleryMemberViewMap = getPageMaps().get(next.getKey());
            if (longGalleryMemberViewMap.containsKey(userId)) {
                GalleryMemberView memberView = longGalleryMemberViewMap.remove(userId);
                if (memberView != null) {
                    memberView.destroy();
                }
                return;
            }
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }


    public void destroy() {
        // Does nothing when no page map was ever created; in that case the singleton instance is
        // also kept.
        if (pageMaps != null) {
            AppLogger.info(TAG, " onDestroy unsubscribeAll");
            unsubscribeAll();
            pageMaps = null;
            instance = null;
        }
    }


    public void unsubscribeAll() {
        if (pageMaps == null) {
            return;
        }
        for (Map.Entry<Integer, Map<Long, GalleryMemberView>> iterator : getPageMaps().entrySet()) {
            Map<Long, GalleryMemberView> longGalleryMemberViewMap = getPageMaps().get(iterator.getKey());
            for (Map.Entry<Long, GalleryMemberView> member : longGalleryMemberViewMap.entrySet()) {
                GalleryMemberView memberView = member.getValue();
                CtsiMeeting.UserInfo userInfo = MeetingManager.getInstance().getUserInfo(member.getKey());
                if (userInfo != null && memberView != null) {
                    // Only unbindRender is called for the local user's own view while the sharing
                    // state reports the secondary display shown, and for any special user. Every
                    // other view is unsubscribed. GL resources are released in both branches.
                    if ((MeetingManager.getInstance().getSharingState() != null
                            && MeetingManager.getInstance().getSharingState().isSecondaryDisplayShow()
                            && userInfo.userId == MeetingManager.getInstance().getUserId())
                            ||
                            SpecialUserIds.getInstance().isSpecialUser(userInfo.userId)) {
                        AppLogger.info(TAG, "unsubscribeAll unbindRender userId=" + userInfo.userId);
                        memberView.unbindRender();
                    } else {
                        AppLogger.info(TAG, "unsubscribeAll unsubscribe userId=" + userInfo.userId);
                        memberView.unsubscribe(userInfo.userId);
                    }
                    memberView.releaseRtcViewGLResource();
                }
            }
        }
        // Cleared after both loops, since removing entries during a for-each would throw
        // ConcurrentModificationException.
        pageMaps.clear();
    }

}
