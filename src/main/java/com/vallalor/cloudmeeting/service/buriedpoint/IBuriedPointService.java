/*
 * Contract for an event-tracking service, exposed as an ARouter IProvider so an implementation can
 * be looked up through the router. Events are sent by ID, either alone or with JSONObject
 * properties, and a user unique ID and a public-info map can also be set.
 */
package com.vallalor.cloudmeeting.service.buriedpoint;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

import org.json.JSONObject;

public interface IBuriedPointService extends IProvider {
    void init(Application app, String appKey, String channel, boolean debug, String properties);
    void onEvent(String eventId);
    void onEvent(String eventId, JSONObject properties);
    void setUserUniqueID(String uniqueID);
    void setPublicInfo(Map<String, Object> publicInfo);
}
