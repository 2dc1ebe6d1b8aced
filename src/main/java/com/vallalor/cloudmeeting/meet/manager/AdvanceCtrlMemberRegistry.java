/*
 * Holds a singleton map from string tags to AdvanceCtrlMemberView instances. It supports lookup by
 * tag, listing of all views, and filtering by the user each view currently shows. removeMember
 * destroys a single view. destroyAll unsubscribes, destroys and detaches every view and then
 * empties the map. The map is created once in the private constructor and is never replaced.
 */
package com.vallalor.cloudmeeting.meet.manager;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.vallalor.cloudmeeting.meet.ui.view.memberView.AdvanceCtrlMemberView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvanceCtrlMemberRegistry {

    /**
     * Tag-to-view map. Because it is a HashMap, lists built from it have no defined order.
     */
    private Map<String, AdvanceCtrlMemberView> members;

    private AdvanceCtrlMemberRegistry() {
        members = new HashMap<>();
    }

    private static class AdvanceCtrlMemberRegistryHolder {
        /**
         * The nested holder class defers construction until getInstance first runs, and class
         * initialization makes it happen exactly once.
         */
        private static final AdvanceCtrlMemberRegistry INSTANCE = new AdvanceCtrlMemberRegistry();
    }

    public static AdvanceCtrlMemberRegistry getInstance() {
        return AdvanceCtrlMemberRegistryHolder.INSTANCE;
    }

    /**
     * Returns null for an absent tag, the same as for a tag stored with a null value.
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
        // Returns a fresh list on each call, so later adds or removals do not change a list
        // already returned.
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
     * A duplicate tag leaves the existing view in place and drops the new one.
     */
    public void addMember(String tag, AdvanceCtrlMemberView memberView) {
        if (members.containsKey(tag)) {
            return;
        }
        members.put(tag, memberView);
    }

    /**
     * Returns true whenever the key was present, even if its value was null. Here only destroy is
     * called; the view is not unsubscribed or removed from its parent as destroyAll does.
     */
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
                if (memberView.getParent() != null) {
                    ViewParent parent = memberView.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(memberView);
                    }
                }
            }
        }
        // Cleared only after iteration finishes, because removing entries during the for-each
        // would throw ConcurrentModificationException.
        members.clear();
    }
}
