package com.vallalor.cloudmeeting.service.dao.bean;

/**
 * The user record that IDaoService.saveOrUpdateUser stores. No caller in the tree builds or reads
 * one yet, so it names no fields.
 */
public class UserInfoProvider {
}
