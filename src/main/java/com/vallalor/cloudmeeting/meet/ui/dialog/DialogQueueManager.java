/*
 * Shows GuideInterface dialogs one at a time in the order they were added, from a single shared
 * instance. The entry being shown stays at index 0 until its dismiss listener removes it and shows
 * the next one. init empties the queue and observes a lifecycle owner, whose destruction empties
 * it again.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.utils.LogUtils;

import java.util.ArrayList;

public class DialogQueueManager implements LifecycleObserver {
    private static DialogQueueManager instance;
    private ArrayList<GuideInterface> mGuideViews = new ArrayList<>();

    private DialogQueueManager() {

    }

    public static DialogQueueManager getInstance() {
        // Lazy creation under the class lock, so concurrent first calls get one instance.
        synchronized (DialogQueueManager.class) {
            if (instance == null) {
                instance = new DialogQueueManager();
            }
        }
        return instance;
    }

    private void showDialog() {
        if (mGuideViews.size() > 0) {
            GuideInterface guideInterface = mGuideViews.get(0);
            // The listener is set after showGuide, and the entry stays in the list while it shows.
            guideInterface.showGuide();
            guideInterface.setOnDismissListener(() -> {
                mGuideViews.remove(guideInterface);
                showDialog();
            });
        }
    }

    public void addGuideView(GuideInterface guideInterface) {
        mGuideViews.add(guideInterface);
        // A size of 1 means the list was empty, so nothing is showing. Example: adding A shows A,
        // and adding B waits; dismissing A removes it and shows B.
        if (mGuideViews.size() == 1) {
            showDialog();
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        if (mGuideViews != null) {
            // A later dismissal of a guide still on screen then removes nothing, and showDialog on
            // the empty list does nothing.
            mGuideViews.clear();
        }
        LogUtils.debugInfo("层级弹窗destrory");
    }


    /**
     * 初始化管理类
     *
     * @param lifecycleOwner 生命周期管理者
     */
    public void init(LifecycleOwner lifecycleOwner) {
        //清空所有队列
        mGuideViews.clear();
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    public void removeDialog(GuideInterface guideInterface) {
        if (guideInterface != null) {
            // Only drops the entry; it neither hides a guide on screen nor starts the next one.
            mGuideViews.remove(guideInterface);
        }
    }
}
