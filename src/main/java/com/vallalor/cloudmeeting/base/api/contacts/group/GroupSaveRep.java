package com.vallalor.cloudmeeting.base.api.contacts.group;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;

/**
 * 群通讯录重命名
 * {@code POST} client/dispatch
 */
public class GroupSaveRep extends BaseRep {
}
