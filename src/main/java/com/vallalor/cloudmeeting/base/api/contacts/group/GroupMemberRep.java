package com.vallalor.cloudmeeting.base.api.contacts.group;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;

/**
 * 群通讯录成员添加
 * {@code POST} client/dispatch
 */
public class GroupMemberRep extends BaseRep {
}
