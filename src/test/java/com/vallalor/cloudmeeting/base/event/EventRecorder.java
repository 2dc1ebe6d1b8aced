package com.vallalor.cloudmeeting.base.event;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/** Stands for a screen on the EventBus: keeps every posted event of one type, in order. */
public class EventRecorder<T> {
    public final List<T> events = new ArrayList<>();
    private final Class<T> type;

    public EventRecorder(Class<T> type) {
        this.type = type;
    }

    @Subscribe
    public void on(Object event) {
        if (type.isInstance(event)) {
            events.add(type.cast(event));
        }
    }
}
