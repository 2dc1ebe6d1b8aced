/*
 * Shows guides one at a time in rising level order, starting at level 1, from a single shared
 * instance. Guides may be added in any order and wait until the current level reaches theirs.
 * Levels passed to skipDialog are stepped over. level, skipLevel, mGuideViews and mShowingGuide
 * are shared by all calls: destrory resets all four, while init clears only the skipped levels
 * before observing the owner.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.utils.LogUtils;

import java.util.ArrayList;

/**
 * 引导页管理类
 */
public class GuideViewManager implements LifecycleObserver {
    private static GuideViewManager instance;
    /**
     * The next level to show; it rises by one on each dismissal or skipped level.
     */
    private int level = 1;
    private ArrayList<Integer> skipLevel = new ArrayList<>();
    private ArrayList<GuideInterface> mGuideViews = new ArrayList<>();
    private GuideInterface mShowingGuide;

    private GuideViewManager() {

    }

    public static GuideViewManager getInstance() {
        synchronized (GuideViewManager.class) {
            if (instance == null) {
                instance = new GuideViewManager();
            }
        }
        return instance;
    }

    private void showDialog() {
        LogUtils.debugInfo("GuideViewManager", "显示弹窗当前等级level=" + level);
        // A guide already on screen blocks all others until its listener clears this field.
        if (mShowingGuide != null) {
            return;
        }
        if (mGuideViews.size() > 0) {
            if (!skipLevel.contains(level)) {
                // If no guide has the current level, nothing shows until one is added or the level
                // is skipped. Example: with only a level-3 guide, level 1 waits.
                for (GuideInterface guideInterface : mGuideViews) {
                    if (guideInterface.getLevel() == level) {
                        mShowingGuide = guideInterface;
                        guideInterface.showGuide();
                        guideInterface.setOnDismissListener(() -> {
                            level++;
                            mShowingGuide = null;
                            mGuideViews.remove(guideInterface);
                            showDialog();
                        });
                        break;
                    }
                }
            } else {
                // With guides at levels 1 and 3 and level 2 skipped, dismissing 1 moves past 2
                // straight to 3.
                level++;
                showDialog();
            }
        }
    }

    /**
     * 添加引导页
     */
    public void addGuideView(GuideInterface guideInterface) {
        mGuideViews.add(guideInterface);
        // Each add retries the display, so a guide for the current level shows at once when
        // nothing else is showing.
        showDialog();
    }

    /**
     * 跳过此等级的引导页
     */
    public void skipDialog(int level) {
        // Skipping a level below the current one has no effect.
        skipLevel.add(level);
        showDialog();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destrory() {
        if (skipLevel != null) {
            skipLevel.clear();
        }
        if (mGuideViews != null) {
            mGuideViews.clear();
        }
        // The next session starts again from level 1.
        level = 1;
        mShowingGuide = null;
        LogUtils.debugInfo("层级弹窗destrory");
    }


    /**
     * 初始化管理类
     *
     * @param lifecycleOwner 生命周期管理者
     */
    public void init(LifecycleOwner lifecycleOwner) {
        //先清空跳过层级
        skipLevel.clear();
        // Queued guides and the current level are kept; only skipped levels are reset.
        lifecycleOwner.getLifecycle().addObserver(this);
    }
}
