/*
 * Shares one eagerly created MutableLiveData of EventOnline values; the private constructor leaves
 * getInstance as the only way to reach it.
 */
package com.vallalor.cloudmeeting.base.api.event;

import androidx.lifecycle.MutableLiveData;

/**
 * 在线状态事件的单例{@link androidx.lifecycle.LiveData}
 */
public class EventOnlineLiveData extends MutableLiveData<EventOnline> {

    private final static EventOnlineLiveData INSTANCE = new EventOnlineLiveData();

    private EventOnlineLiveData() {
        super();
    }

    public static EventOnlineLiveData getInstance() {
        return INSTANCE;
    }

}
