/*
 * Process-wide registry of LiveData channels keyed by string. A channel is created on its first
 * request and the same object is returned afterwards, so all callers of a key share it; the type
 * argument is only a cast. Observers are wrapped so that a non-sticky channel does not replay a
 * value that was set before the observer registered.
 */
package com.vallalor.cloudmeeting.base.api;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Map;

/**
 * 支持粘性跟非粘性的LiveDataBus
 *
 */
public class LiveDataBus {

    private final Map<String, BusLiveData<Object>> liveDataMap = new ArrayMap<>();

    /**
     * Holder class defers creating the single instance until getInstance first loads it.
     */
    private static class InstanceHolder {
        private static final LiveDataBus INSTANCE = new LiveDataBus();
    }

    private LiveDataBus() {

    }

    /**
     * Same as get with Object.class, non-sticky.
     */
    public static MutableLiveData<Object> get(String key) {
        return getInstance().obtain(key, Object.class, false);
    }

    public static <T> MutableLiveData<T> get(String key, Class<T> type) {
        return getInstance().obtain(key, type, false);
    }

    public static <T> MutableLiveData<T> getSticky(String key, Class<T> type, boolean sticky) {
        return getInstance().obtain(key, type, sticky);
    }


    private static LiveDataBus getInstance() {
        return InstanceHolder.INSTANCE;
    }


    @SuppressWarnings("unchecked")
    private <T> MutableLiveData<T> obtain(String key, Class<T> type,
                                          boolean sticky) {
        if (!liveDataMap.containsKey(key)) {
            liveDataMap.put(key, new BusLiveData<>(key));
        }
        // Each call overwrites the flag, so the last caller wins: get(key) after getSticky(key,
        // type, true) makes that shared channel non-sticky again.
        liveDataMap.get(key).sticky = sticky;
        return (MutableLiveData<T>) liveDataMap.get(key);
    }

    /**
     * 使用包装类是为了始终只会回调 {@link Observer#onChanged(Object)} }方法
     * 用于非粘性
     */
    private static class ObserverWrapper<T> implements Observer<T> {

        private Observer<? super T> observer;
        private BusLiveData<T> liveData;

        private ObserverWrapper(Observer<? super T> observer, BusLiveData<T> liveData) {
            this.observer = observer;
            this.liveData = liveData;
            // Resets the shared flag for the whole channel; on a non-sticky channel it becomes
            // false, so the replay of the last value to this new observer is dropped until the
            // next setValue or postValue sets it true.
            this.liveData.valueSet = liveData.sticky;
        }

        @Override
        public void onChanged(T t) {
            //如果值已经被设置过才允许回调
            if (this.liveData.valueSet) {
                if (observer != null) {
                    observer.onChanged(t);
                }
            }
        }
    }

    /**
     * valueSet records whether a value has been set since the last observer registered, and sticky
     * decides whether registering keeps that flag.
     */
    private static class BusLiveData<T> extends MutableLiveData<T> {

        private boolean valueSet = false;
        private boolean sticky;
        private String key;

        private BusLiveData(String key) {
            this.key = key;
        }

        @Override
        public void observe(LifecycleOwner owner, Observer<? super T> observer) {
            super.observe(owner, new ObserverWrapper<>(observer, this));
        }

        @Override
        public void postValue(T value) {
            // Set before dispatch, so the posted value reaches the wrapped observers.
            valueSet = true;
            super.postValue(value);
        }

        @Override
        public void setValue(T value) {
            valueSet = true;
            super.setValue(value);
        }
    }
}
