/*
 * ARouter provider contract with one operation: insert or update a stored user record from a
 * UserInfoProvider.
 */
package com.vallalor.cloudmeeting.service.dao.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.vallalor.cloudmeeting.service.dao.bean.UserInfoProvider;

public interface IDaoService extends IProvider {
    void saveOrUpdateUser(UserInfoProvider userInfo);
}
