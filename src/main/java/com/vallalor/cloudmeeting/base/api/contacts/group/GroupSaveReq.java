/*
 * Request body for saving a group: its string id, its new name, and an optional list of contacts
 * sent under "contacts".
 */
package com.vallalor.cloudmeeting.base.api.contacts.group;

import com.vallalor.cloudmeeting.base.api.contacts.Friend;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupSaveReq {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * Friend objects are serialized whole under this key.
     */
    @SerializedName("contacts")
    private List<Friend> contacts;

    public List<Friend> getContacts() {
        return contacts;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setContacts(List<Friend> contacts) {
        this.contacts = contacts;
    }

    /**
     * Sets only id and name; contacts stays null until setContacts is called.
     */
    public GroupSaveReq(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
