package com.vallalor.cloudmeeting.base.api.contacts;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;

/**
 * 联系人状态和信息
 */
public class ContactStateRep extends BaseRep {

}
