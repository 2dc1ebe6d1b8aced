/*
 * Lets an item report whether it is currently checked, as a boolean.
 */
package com.vallalor.cloudmeeting.base.api.contacts.group;

public interface Checkable {
    boolean isChecked();
}
