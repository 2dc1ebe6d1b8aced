/*
 * Gson target for the getContactPair reply, carrying a ContactInfo under the key contact and a
 * PrivateContactInfo under privateContact. Either one stays null when its key is missing from the
 * reply, so callers check each getter before using it.
 */
package com.vallalor.cloudmeeting.base.api.contacts;

import com.vallalor.cloudmeeting.base.api.contacts.model.ContactInfo;
import com.vallalor.cloudmeeting.base.api.contacts.model.PrivateContactInfo;
import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

public class ContactPairRep extends BaseRep {

    public ContactInfo getContact() {
        return contact;
    }

    public void setContact(ContactInfo contact) {
        this.contact = contact;
    }

    public void setPrivateContact(PrivateContactInfo privateContact) {
        this.privateContact = privateContact;
    }

    public PrivateContactInfo getPrivateContact() {
        return privateContact;
    }

    @SerializedName("contact")
    private ContactInfo contact;
    @SerializedName("privateContact")
    private PrivateContactInfo privateContact;

}
