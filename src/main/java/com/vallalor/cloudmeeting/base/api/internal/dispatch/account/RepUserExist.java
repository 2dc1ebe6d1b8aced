package com.vallalor.cloudmeeting.base.api.internal.dispatch.account;

/** Result of "contact.checkUserExist": the account found (same fields as AccountInfo). */
public class RepUserExist extends AccountInfo {
}
