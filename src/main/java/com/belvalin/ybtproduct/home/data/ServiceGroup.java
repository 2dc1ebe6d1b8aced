package com.belvalin.ybtproduct.home.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of service entries sharing one domain, in the order the domain first appeared. The
 * group type is 1 for the first group and 2 for the others.
 */
public class ServiceGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    private String groupName;
    private int groupOrder;
    private int groupType;
    private List<MainEntryModel> subs = new ArrayList<>();

    public ServiceGroup(String groupName, int groupOrder, int groupType) {
        this.groupName = groupName;
        this.groupOrder = groupOrder;
        this.groupType = groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupOrder() {
        return groupOrder;
    }

    public int getGroupType() {
        return groupType;
    }

    public List<MainEntryModel> getSubs() {
        return subs;
    }

    public void addEntryToSubs(MainEntryModel entry) {
        subs.add(entry);
    }
}
