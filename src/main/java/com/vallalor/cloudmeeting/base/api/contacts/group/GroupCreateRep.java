package com.vallalor.cloudmeeting.base.api.contacts.group;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;

/**
 * 新建群通讯录
 * {@code POST} client/dispatch
 */
public class GroupCreateRep extends BaseRep {
}
