/*
 * Routes per-user volume levels to ImageViews and listeners. bindView ties a view to a user.
 * setLevel scales a raw level to an image level, applies it to every view bound to that user, then
 * notifies each listener. release empties both collections, and getViewMap recreates the view map
 * on next use.
 */
package com.vallalor.cloudmeeting.meet.manager;

import android.widget.ImageView;

import com.jess.arms.integration.AppManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class VolumeLevelManager {
    /**
     * CopyOnWriteArrayList lets a listener add or remove listeners during notifyListeners without
     * ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<VolumeLevelListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Keyed by view, so binding the same view again moves it to the new user, while several views
     * may share one user.
     */
    private Map<ImageView, Long> viewMap;

    private VolumeLevelManager() {

    }


    private volatile static VolumeLevelManager instance;


    private void notifyListeners(long userId, int level) {
        for (VolumeLevelListener listener : listeners) {
            listener.onLevelChanged(userId, level);
        }
    }

    public interface VolumeLevelListener {
        void onLevelChanged(long userId, int level);
    }


    public static VolumeLevelManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new VolumeLevelManager();
                }
            }
        }
        return instance;
    }


    public Map<ImageView, Long> getViewMap() {
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
        return viewMap;
    }

    public void bindView(long userId, ImageView drawable) {
        getViewMap().put(drawable, userId);
    }

    public void addListener(VolumeLevelListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLevel(long userId, int level) {
        Set<Map.Entry<ImageView, Long>> entrySet = getViewMap().entrySet();
        // 把 0..32767 的音量映射到 3500..10500 的图片等级
        float v = level / 32767f;
        // Example: level 0 gives 3500, 16384 gives 7000 and 32767 gives 10500. Levels outside
        // 0..32767 are not clamped. Listeners receive this scaled value, not the raw level.
        int mLevel = (int) (7000 * v) + 3500;
        for (Map.Entry<ImageView, Long> element : entrySet) {
            if (element.getValue() == userId) {
                element.getKey().setImageLevel(mLevel);
            }

        }
        notifyListeners(userId, mLevel);
    }


    public void unbindView(long userId, ImageView drawable) {
        // The view alone is the key, so userId plays no part in the removal.
        getViewMap().remove(drawable);

    }

    public void removeListener(VolumeLevelListener listener) {
        listeners.remove(listener);
    }

    public void release() {
        if (viewMap != null) {
            viewMap.clear();
            viewMap = null;
        }

        listeners.clear();


    }


}
