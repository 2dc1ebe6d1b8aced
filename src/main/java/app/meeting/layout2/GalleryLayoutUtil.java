/*
 * Places meeting members into paged grid layouts (PageLayout) as GalleryMemberView cards and picks
 * the video profile each card subscribes with. groupIntoPages splits the member list into pages.
 * layoutMembers rebuilds a page from scratch. refreshPageLayout instead compares the new list with
 * the members stored in the layout's tag_members tag: it keeps matched cards, unbinds removed ones
 * and inserts new ones. Cards are cached per user and page in GalleryMemberManager and reused
 * across calls. MeetingManager supplies the current user records, the host id and the active id
 * used for focus state.
 */
package app.meeting.layout2;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.meet.manager.GalleryMemberManager;
import com.vallalor.cloudmeeting.meet.manager.LayoutModelEnum;
import com.vallalor.cloudmeeting.meet.manager.SpecialUserIds;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetingAttribute;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.ui.view.PageLayout;
import com.vallalor.cloudmeeting.meet.ui.view.memberView.GalleryMemberView;
import com.vallalor.cloudmeeting.meet.ui.view.memberView.MobileUniformMemberView;
import com.vallalor.cloudmeeting.meet.ui.view.memberView.RoomsUniformMemberView;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.LogUtils;

import app.meeting.session.MeetingManager;
import app.video.profile.MobileProfileStrategy;
import app.video.profile.RoomsProfileStrategy;
import app.video.profile.VideoProfiles;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 宫格布局工具类
 */
public class GalleryLayoutUtil {
    private static final String TAG = "LayoutUtil";


    /**
     * 判断视频规格
     */
    public static CtsiConstants.VideoProfileType getVideoProfileType(final CtsiMeeting.UserInfo userInfo, LayoutModelEnum layoutModelEnum, int size) {
        // In speech mode with a speaker id set in the meeting attribute, the primary and secondary
        // special users get the focus profile and everyone else gets the top-panel profile.
        // Without a speaker, only the tertiary special user gets the speaker-mode profile. Uniform
        // mode chooses by member count with the Rooms or mobile strategy. Any other mode,
        // including null, gets the default profile.
        CtsiConstants.VideoProfileType profileType;
        if (layoutModelEnum == LayoutModelEnum.SPEECH_MODEL) {
            //发言模式
            if(MeetingManager.getInstance().getMeetingAttribute()!=null&&MeetingManager.getInstance().getMeetingAttribute().getSpeakerUserId()!=0){
                long main = SpecialUserIds.getInstance().getPrimaryUserId();
                long minor = SpecialUserIds.getInstance().getSecondaryUserId();
                if (userInfo.userId == main || userInfo.userId == minor) {
                    profileType = RoomsProfileStrategy.getSpeechFocusProfile();
                } else {
                    profileType = RoomsProfileStrategy.getSpeechTopPanelProfile();
                }

                return profileType;
            }

            long speaker = SpecialUserIds.getInstance().getTertiaryUserId();
            if (userInfo.userId == speaker) {
                profileType = RoomsProfileStrategy.getSpeakerModeProfile();
            } else {
                profileType = RoomsProfileStrategy.getSpeechTopPanelProfile();
            }
        } else if (layoutModelEnum == LayoutModelEnum.UNIFORM_MODEL) {
            //平均模式
            if (DeviceUtils.isRooms()) {
                profileType = RoomsProfileStrategy.getUniformProfile(size);
            } else {
                profileType = MobileProfileStrategy.getUniformProfile(size);
            }
        } else {
            profileType = VideoProfiles.getDefaultProfile();
        }
        return profileType;
    }



    /**
     * 创建GalleryMemberView
     */
    private static GalleryMemberView createMemberView(PageLayout layout,LayoutModelEnum layoutModelEnum) {
        GalleryMemberView memberView;

        // Rooms devices get a Rooms card, which switches to its small style in speech mode. Other
        // devices get a mobile card whatever the mode.
        if (DeviceUtils.isRooms()) {
            memberView = new RoomsUniformMemberView(layout.getContext());
            ((RoomsUniformMemberView) memberView).setSmallStyle(layoutModelEnum==LayoutModelEnum.SPEECH_MODEL);
        } else {
            memberView = new MobileUniformMemberView(layout.getContext());
        }

        return memberView;
    }

    /**
     * 查找所在的页面中是否有此member，当member发生变化
     * @param childList
     * @return
     */
    public static   GalleryMemberView findMemberView(List<View> childList,CtsiMeeting.UserInfo info){
        // Matches by userId and returns the first card found, or null. Every entry must be a
        // GalleryMemberView, because each one is cast without a check.
        GalleryMemberView memberView=null;
        if(childList==null||childList.size()==0){
            return memberView;
        }
        for (View view : childList) {
            GalleryMemberView galleryMemberView = (GalleryMemberView) view;
            if(galleryMemberView.getUserId() == info.userId){
                memberView=galleryMemberView;
                break;
            }
        }

        return memberView;
    }

    /**
     * 将成员按照页数分组
     * @param total
     * @param pageSize
     * @return
     */
    public static  ArrayList<ArrayList<CtsiMeeting.UserInfo>> groupIntoPages(List<CtsiMeeting.UserInfo> total, int pageSize){
        // Null or empty input gives an empty list. pageSize must be above zero, or the modulo
        // below throws.
        ArrayList<ArrayList<CtsiMeeting.UserInfo>> pages = new ArrayList<>();
        if(total==null||total.size()<=0){
            return pages;
        }
        ArrayList<CtsiMeeting.UserInfo> page=null;
        CtsiMeeting.UserInfo userSelf=null;
        // On Rooms, the host entry is taken out of a copy of the list, so the caller's list is
        // left unchanged, and placed first. The page opened for the host keeps filling with the
        // members that follow.
        if(DeviceUtils.isRooms()){
            //Rooms第一页排外自己
           List<CtsiMeeting.UserInfo> usersTotal= new ArrayList<>(total);
            for (CtsiMeeting.UserInfo userInfo : usersTotal) {
                if(userInfo.userId== MeetingManager.getInstance().getHostUserId()){
                    userSelf=userInfo;
                    break;
                }
            }
            if(userSelf!=null){
                page= new ArrayList<>();
                page.add(userSelf);
                pages.add(page);
                total =usersTotal;
                total.remove(userSelf);
            }

        }

        for (int i = 0; i < total.size(); i++) {
            CtsiMeeting.UserInfo userInfo = total.get(i);
            // The host counts as position 0, so each index shifts by one. For pageSize 4, the host
            // plus six others gives one page with the host and three others, then a page with the
            // remaining three. Without a host, index 0 opens the first page, so page is never null
            // when it is used.
            if ((i+(userSelf==null?0:1)) % pageSize == 0) {
                //设置新的页
                page = new ArrayList<>();
                pages.add(page);
            }
            page.add(userInfo);
        }
        return pages;
    }

    /**
     * 清除某页面所有成员view
     * @param layout
     */
    private static void clearChildren(PageLayout layout){
        //删除所有child
        List<View> childList = layout.getChildren();
        // Each card is unbound from its renderer before all views are removed from the page.
        if(childList.size()>0){
            for (View child : childList) {
                if(child instanceof GalleryMemberView){
                    AppLogger.info(TAG, "clearOldChild unbindRender " + child);
                    ((GalleryMemberView) child).unbindRender();
                }
            }
        }

        layout.removeAllViews();
    }
    /**
     * 添加成员view添加至页面
     * @param layout
     * @param pageIndex
     * @param userInfo
     * @param index
     * @param layoutModelEnum
     */
    private static void addMemberView(PageLayout layout, int pageIndex, CtsiMeeting.UserInfo userInfo, int index, LayoutModelEnum layoutModelEnum, int size){
        // Reuses the card cached for this user and page if there is one, detaching it from its
        // current parent unless it carries a tag_second tag. Otherwise a new card is created and
        // cached under this user and page.
        GalleryMemberView memberView =  GalleryMemberManager.getInstance().getMember(userInfo.userId,pageIndex);
        if(memberView!=null){
            LogUtils.debugInfo("member map 不为空 id= "+userInfo.userId+"当前poi="+GalleryMemberManager.getInstance().getCurrentPage());
            ViewGroup parent = (ViewGroup) memberView.getParent();
            if(parent!=null&&memberView.getTag(R.id.tag_second)==null){
                parent.removeView(memberView);
            }
        }else{
            memberView =createMemberView(layout,layoutModelEnum);
            GalleryMemberManager.getInstance().addMember(userInfo.userId,pageIndex,memberView);
        }

        // The card is filled from MeetingManager's current record for the user, not from the
        // passed entry. The profile is chosen from the passed entry and the page's member count,
        // size.
        CtsiMeeting.UserInfo userInfoValid= MeetingManager.getInstance().getUserInfo(userInfo.userId);
        memberView.subscribeStream(userInfoValid,getVideoProfileType(userInfo, layoutModelEnum, size));
        memberView.setData(userInfoValid);

        memberView.setShowOverlay(false);
        updateFocusState(memberView);
        // Cards tagged tag_second are never re-added here, which matches the skipped detach above.
        // Other cards go in at index when it is within the current child count, otherwise at the
        // end.
        if (memberView.getTag(R.id.tag_second) == null) {
            if(index>=0&&index<layout.getChildCount()){
                layout.addView(memberView,index);
            }else{
                layout.addView(memberView);

            }
        }
        // tag_first records which page the card now belongs to.
        memberView.setTag(R.id.tag_first,layout);
    }



    /**
     * 布局成员并订阅视频流
     *
     * @param usersList
     */
    public static void layoutMembers(PageLayout layout, int pageIndex, List<CtsiMeeting.UserInfo> usersList, LayoutModelEnum layoutModelEnum) {

        layoutMembersWithSubscribe(layout,pageIndex,usersList,layoutModelEnum,true);
    }

    /**
     * 布局成员，subscribe为true时订阅视频流
     *
     * @param usersList
     */
    public static void layoutMembersWithSubscribe(PageLayout layout, int pageIndex, List<CtsiMeeting.UserInfo> usersList, LayoutModelEnum layoutModelEnum,boolean subscribe) {

        //删除所有child
        clearChildren(layout);

        //逐个更新视频流并显示
        for (CtsiMeeting.UserInfo userInfo : usersList) {
            // Follows the same reuse rule as addMemberView: the card cached for this user and page
            // is detached from its old parent unless tagged tag_second; if there is no cached
            // card, a new one is created and cached.
            GalleryMemberView memberView =  GalleryMemberManager.getInstance().getMember(userInfo.userId,pageIndex);
            if(memberView!=null) {
                LogUtils.debugInfo("member map 不为空 id= " + userInfo.userId + "当前poi=" + GalleryMemberManager.getInstance().getCurrentPage());
                ViewGroup parent = (ViewGroup) memberView.getParent();
                if (parent != null && memberView.getTag(R.id.tag_second) == null) {
                    parent.removeView(memberView);
                }
            }else{
                memberView= createMemberView(layout,layoutModelEnum);
                GalleryMemberManager.getInstance().addMember(userInfo.userId,pageIndex,memberView);
            }
            CtsiMeeting.UserInfo userInfoValid = MeetingManager.getInstance().getUserInfo(userInfo.userId);
            // With subscribe false, the card only gets its data and focus state and keeps whatever
            // stream it already had.
            if(subscribe){
                memberView.subscribeStream(userInfoValid, getVideoProfileType(userInfo, layoutModelEnum, usersList.size()));
            }
            memberView.setData(userInfoValid);
            memberView.setShowOverlay(false);
            updateFocusState(memberView);
            if (memberView.getTag(R.id.tag_second) == null) {
                layout.addView(memberView);
            }
            memberView.setTag(R.id.tag_first, layout);
            // tag_page stores the page index, alongside the owning layout in tag_first.
            memberView.setTag(R.id.tag_page,pageIndex);

        }
        // Stores the list the page now shows, which refreshPageLayout compares against later.
        saveMemberList(layout,usersList);
    }

    /**
     * Refills the list object already stored in tag_members rather than replacing it, so a list
     * returned earlier by getMemberList sees the new contents. A null usersList leaves the list
     * empty.
     */
    public static void saveMemberList(PageLayout layout, List<CtsiMeeting.UserInfo> usersList){
        List<CtsiMeeting.UserInfo> usersListTag = getMemberList(layout);
        if (usersListTag == null) {
            usersListTag = new ArrayList<>();
        } else {
            usersListTag.clear();
        }
        if(usersList!=null){
            usersListTag.addAll(usersList);
        }

        layout.setTag(R.id.tag_members, usersListTag);
    }



    /*根据会议当前的激活成员更新焦点状态*/
    private static void updateFocusState(GalleryMemberView memberView) {
        // Enables the focus view only on the card whose user id equals the meeting's active id.
        // With no meeting attribute, or no user info on the card, the focus state is left as it
        // was.
        MeetingAttribute meetingAttribute = MeetingManager.getInstance().getMeetingAttribute();
        if (meetingAttribute != null && memberView.getUserInfo() != null) {
            if (meetingAttribute.getActiveId() == memberView.getUserInfo().userId) {
                memberView.setFocusViewEnable(true);
            } else {
                memberView.setFocusViewEnable(false);
            }
        }
    }

    /**
     * A user appearing where there was none counts as a change, and a missing newest record never
     * does. Otherwise only a different videoState counts.
     */
    private static boolean isMediaStateChanged(CtsiMeeting.UserInfo oldUserInfo, CtsiMeeting.UserInfo newestUserInfo) {
        if(oldUserInfo==null){
            return newestUserInfo != null;
        }

        if (newestUserInfo == null) {
            return false;
        } else if (oldUserInfo.videoState != newestUserInfo.videoState) {
            return true;
        }
        return false;
    }

    /**
     * Never returns null: when the tag is missing, a new empty list is created and stored, so
     * later calls share it.
     */
    public static List<CtsiMeeting.UserInfo> getMemberList(PageLayout layout){
        List<CtsiMeeting.UserInfo> usersListTag = (List<CtsiMeeting.UserInfo>)layout.getTag(R.id.tag_members);
        if(usersListTag==null){
            usersListTag = new ArrayList<>();
            layout.setTag(R.id.tag_members, usersListTag);
        }
        return usersListTag;
    }


    /**
     * 布局成员，不订阅视频流
     *
     * @param usersList
     */
    public static void layoutMembersWithoutSubscribe(PageLayout layout, int pageIndex, List<CtsiMeeting.UserInfo> usersList, LayoutModelEnum layoutModelEnum) {
        layoutMembersWithSubscribe(layout,pageIndex,usersList,layoutModelEnum,false);
    }

    //refresh和更新所有的视频流
    public static void refreshPageLayout(PageLayout layout, int pageIndex, List<CtsiMeeting.UserInfo> usersList, LayoutModelEnum layoutModelEnum) {
        // A null layout or a null list does nothing.
        if(layout==null||usersList==null){
            return;
        }
        List<CtsiMeeting.UserInfo> usersListTag = getMemberList(layout);
        // An empty stored list or an empty new list falls back to a full rebuild through
        // layoutMembers, which subscribes every card.
        if(usersListTag==null||usersListTag.size()==0||usersList.size()==0){
            layoutMembers(layout,pageIndex,usersList,layoutModelEnum);//原来控件是空或者当前是空
            return;
        }
        //剩余的界面老view
        List<View> childListTag= new ArrayList<>(layout.getChildren());
        //新插入的view
        SparseArray<CtsiMeeting.UserInfo> adds = new SparseArray<>();
        //更新视频流
        for (int i = 0; i < usersList.size(); i++) {
            // The loop works on a copy of the children so matched cards can be struck out;
            // whatever remains afterwards belongs to users no longer on the page. Unmatched users
            // are kept in a SparseArray keyed by their position in usersList.
            CtsiMeeting.UserInfo userInfo = usersList.get(i);
            GalleryMemberView cacheGalleryMemberView = findMemberView(childListTag,userInfo);
            if (cacheGalleryMemberView!=null) {
                childListTag.remove(cacheGalleryMemberView);//最后如果还有老的view,那么认为他已经不存在了
                // A matched card is resubscribed only when needReSubscribe says so; otherwise its
                // stream, data and focus state are left as they are. A resubscribed card is also
                // stored again in the manager under this page.
                if (needReSubscribe(layout,usersList,layoutModelEnum,userInfo,cacheGalleryMemberView)) {
                    CtsiMeeting.UserInfo userInfoValid= MeetingManager.getInstance().getUserInfo(userInfo.userId);
                    AppLogger.info(TAG, "refreshPageLayout refresh cacheView");
                    cacheGalleryMemberView.subscribeStream(userInfoValid, getVideoProfileType(userInfo, layoutModelEnum, usersList.size()));
                    cacheGalleryMemberView.setShowOverlay(false);
                    updateFocusState(cacheGalleryMemberView);
                    GalleryMemberManager.getInstance().addMember(userInfo.userId,pageIndex,cacheGalleryMemberView);
                }
            } else {
                adds.put(i,userInfo);
            }
        }
        //删除剩余的老child
        if(childListTag.size()>0){
            // Leftover cards are unbound from their renderer before they are removed.
            for (View child : childListTag) {
                if(child instanceof GalleryMemberView){
                    AppLogger.info(TAG, "refreshPageLayout unbindRender "+ child);
                    ((GalleryMemberView) child).unbindRender();
                }
                layout.removeView(child);
            }
        }
        if (adds.size()>0) {
            // SparseArray walks its keys in ascending order, so new cards are inserted from the
            // lowest list position upward. An index past the current child count just appends.
            for (int i = 0; i < adds.size(); i++) {
                int index=adds.keyAt(i);
                CtsiMeeting.UserInfo userInfo = adds.get(index);
                addMemberView(layout,pageIndex,userInfo,index,layoutModelEnum,usersList.size());
            }
        }
        //按照usersList的顺序调整已有view的位置
        for (int i = 0; i < usersList.size(); i++) {
            // Moving each card to the end in usersList order leaves the children in exactly that
            // order. Example: stored [A, B, C] with new [C, D, A] removes B, inserts D at 1 giving
            // [A, D, C], then the moves give [A, D, C], [A, C, D] and finally [C, D, A].
            GalleryMemberView orderedView = findMemberView(layout.getChildren(), usersList.get(i));
            if (orderedView != null) {
                // Moves the view to the end without detaching it, so its render and volume
                // bindings stay.
                layout.bringChildToFront(orderedView);
            }
        }
        //按照usersList的数据重新保存成员列表
        saveMemberList(layout,usersList);
        // Requests a layout pass once the children and the stored member list are final.
        layout.requestLayout();
    }

    /**
     * In uniform mode, the Rooms or mobile strategy is asked first, with the new member count and
     * the page's child count. The child count is read before stale cards are removed and does not
     * change during the refresh loop, so the answer is the same for each matched card.
     */
    private static boolean needReSubscribe(PageLayout layout,List<CtsiMeeting.UserInfo> usersList,LayoutModelEnum layoutModelEnum,CtsiMeeting.UserInfo newestUserInfo,GalleryMemberView memberView) {
        //平均模式下的重订阅策略
        if (layoutModelEnum == LayoutModelEnum.UNIFORM_MODEL) {
            int layoutSize = usersList.size();
            int cardSize =  layout.getChildren().size();
            if (DeviceUtils.isRooms()) {
                if( RoomsProfileStrategy.checkNeedReSubscribe(layoutSize, cardSize)){
                    return true;
                }
            } else {
                if ( MobileProfileStrategy.checkNeedReSubscribe(layoutSize, cardSize)){
                    return true;
                }
            }
        }
        // The remaining checks need a card cached for the user, looked up by user id alone; if
        // there is none, the answer is yes.
        GalleryMemberView cacheGalleryMemberView = GalleryMemberManager.getInstance().getMember(newestUserInfo.userId);
        if (cacheGalleryMemberView!=null) {
            CtsiMeeting.UserInfo cacheUserInfo = memberView.getUserInfo();
            CtsiMeeting.UserInfo newestUserInfoValid= MeetingManager.getInstance().getUserInfo(newestUserInfo.userId);
            //1. 视频状态改变, 需要重新订阅新的视频流
            if (newestUserInfoValid == null) {
                AppLogger.info(TAG, "checkNeedReSubscribe: do not need resubscribe. newestUserInfo == null, userId=" + newestUserInfo.userId);
                return false;
            }

            // 如果非焦点视图 且 开启了视频流，重新订阅视图
            // 如果焦点视图 但是没有开启视频流，重新订阅视图
            boolean focusRtcViewVisibility = memberView.isFocusRtcViewVisibility();
            // If the visibility of the card's focus video view does not match whether the user's
            // video is open, a resubscribe is forced, in either direction. Failing that, a
            // videoState change between the card's stored info and the current record triggers
            // one.
            if ((!focusRtcViewVisibility && newestUserInfoValid.isOpenVideo()) || (focusRtcViewVisibility && !newestUserInfoValid.isOpenVideo())) {
                AppLogger.info(TAG, "checkNeedReSubscribe: isFocusRtcViewVisibility=" + focusRtcViewVisibility + " newestUserInfo.isOpenVideo()=" + newestUserInfoValid.isOpenVideo() + " need resubscribe! userId=" + newestUserInfo.userId);
                return true;
            } else if (isMediaStateChanged(cacheUserInfo, newestUserInfoValid)) {
                AppLogger.info(TAG, "checkNeedReSubscribe: isMediaStateChanged == true , need resubscribe. userId=" + newestUserInfo.userId);
                return true;
            }
            AppLogger.info(TAG, "checkNeedReSubscribe: do not need resubscribe. userId=" + newestUserInfo.userId);
            return false;
        }
        //2. 如果没有缓存数据,默认需要重新订阅
        AppLogger.info(TAG, "checkNeedReSubscribe: cacheGalleryMemberView == null , need resubscribe"    );
        return true;
    }



}
