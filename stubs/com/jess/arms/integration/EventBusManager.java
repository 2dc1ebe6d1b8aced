// Stand-in for the MVPArms (me.jessyan:arms 2.5, customised fork) class of this name, which no
// registry serves here: only the members the project calls, doing the plain work they name.
package com.jess.arms.integration;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Posts through the default EventBus. The fork's tagged post(event, tag) delivers the event like
 * post(event) and remembers the last tag posted with each event class (lastTag).
 */
public final class EventBusManager {
    private static volatile EventBusManager sInstance;
    private final Map<Class<?>, String> lastTags = new ConcurrentHashMap<>();

    public static EventBusManager getInstance() {
        if (sInstance == null) {
            synchronized (EventBusManager.class) {
                if (sInstance == null) {
                    sInstance = new EventBusManager();
                }
            }
        }
        return sInstance;
    }

    public void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber) && hasSubscriber(subscriber.getClass())) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public boolean isRegister(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public void post(Object event, String tag) {
        lastTags.put(event.getClass(), tag);
        EventBus.getDefault().post(event);
    }

    public String lastTag(Class<?> eventClass) {
        return lastTags.get(eventClass);
    }

    public void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    public void postSticky(Object event, String tag) {
        lastTags.put(event.getClass(), tag);
        EventBus.getDefault().postSticky(event);
    }

    public <T> T removeStickyEvent(Class<T> eventType) {
        return EventBus.getDefault().removeStickyEvent(eventType);
    }

    public void removeAllStickyEvent() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    public void clear() {
        EventBus.clearCaches();
    }

    // EventBus throws on register() of a class without @Subscribe methods; MVPArms checks first
    private static boolean hasSubscriber(Class<?> c) {
        for (Class<?> k = c; k != null && !k.getName().startsWith("android"); k = k.getSuperclass()) {
            try {
                for (java.lang.reflect.Method m : k.getDeclaredMethods()) {
                    if (m.isAnnotationPresent(org.greenrobot.eventbus.Subscribe.class)) {
                        return true;
                    }
                }
            } catch (Throwable ignored) {
                return false;
            }
        }
        return false;
    }
}
