/*
 * Keeps a singleton map of AdvanceCtrlMemberView instances keyed by a string tag. Callers can look
 * views up by tag or by the user each view currently displays. Views are added with addMember.
 * removeMember takes out one view and destroys it. destroyAll unsubscribes every view, destroys it
 * and detaches it from its parent before emptying the map.
 */
package com.vallalor.cloudmeeting.meet.manager;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.vallalor.cloudmeeting.meet.ui.view.memberView.AdvanceCtrlMemberView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预切模式管理小窗实例
 */
public class AdvanceCtrlMemberManager {

    /**
     * Maps each tag to its view. It is a HashMap, so getAllMembers and getMembersByUserId return
     * views in no defined order.
     */
    private Map<String, AdvanceCtrlMemberView> members;

    private AdvanceCtrlMemberManager() {
        members = new HashMap<>();
    }

    /**
     * Holder idiom: INSTANCE is built the first time getInstance touches this class, and the JVM
     * runs that initialization only once.
     */
    private static class AdvanceCtrlMemberManagerHolder {
        private static final AdvanceCtrlMemberManager INSTANCE = new AdvanceCtrlMemberManager();
    }

    public static AdvanceCtrlMemberManager getInstance() {
        return AdvanceCtrlMemberManagerHolder.INSTANCE;
    }

    /**
     * Returns null for an unknown tag, and also for a tag that was registered with a null view.
     */
    public AdvanceCtrlMemberView getMember(String tag) {
        if (members.containsKey(tag)) {
            return members.get(tag);
        }
        return null;
    }

    /**
     * 获取所有正在显示的小窗对象
     * @return
     */
    public List<AdvanceCtrlMemberView> getAllMembers() {
        // Copies the values into a new list, so a caller that changes the list does not change the
        // map.
        List<AdvanceCtrlMemberView> views = new ArrayList<>();
        for (Map.Entry<String, AdvanceCtrlMemberView> stringAdvanceCtrlMemberViewEntry : members.entrySet()) {
            AdvanceCtrlMemberView memberView = stringAdvanceCtrlMemberViewEntry.getValue();
            views.add(memberView);
        }
        return views;

    }


    public List<AdvanceCtrlMemberView> getMembersByUserId(long userId) {
        List<AdvanceCtrlMemberView> list = new ArrayList<>();
        for (Map.Entry<String, AdvanceCtrlMemberView> stringAdvanceCtrlMemberViewEntry : members.entrySet()) {
            AdvanceCtrlMemberView value = stringAdvanceCtrlMemberViewEntry.getValue();
            if (value.getCurrentDisplayUserId() == userId) {
                list.add(value);
            }
        }
        return list;
    }


    /**
     * The first view registered under a tag wins and a later add under that tag is ignored, so
     * replacing a view needs removeMember first.
     */
    public void addMember(String tag, AdvanceCtrlMemberView memberView) {
        if (members.containsKey(tag)) {
            return;
        }
        members.put(tag, memberView);
    }

    public boolean removeMember(String key) {
        if (members.containsKey(key)) {
            AdvanceCtrlMemberView memberView = (AdvanceCtrlMemberView) members.remove(key);
            if (memberView != null) {
                memberView.destroy();
            }
            return true;
        }
        return false;
    }


    public void clearAll() {
        // members is set in the constructor and never set to null in this class, so this call
        // always reaches destroyAll.
        if (members != null) {
            destroyAll();
        }
    }

    public void destroyAll() {
        for (Map.Entry<String, AdvanceCtrlMemberView> stringAdvanceCtrlMemberViewEntry : members.entrySet()) {
            AdvanceCtrlMemberView memberView = stringAdvanceCtrlMemberViewEntry.getValue();
            if (memberView != null) {
                memberView.unsubscribe();
                memberView.destroy();
                if(memberView.getParent()!=null){
                    ViewParent parent = memberView.getParent();
                    if (parent instanceof ViewGroup){
                        ((ViewGroup) parent).removeView(memberView);
                    }
                }
            }
        }
        // The map is cleared after the loop because removing entries inside a for-each over
        // entrySet would throw ConcurrentModificationException.
        members.clear();
    }
}
