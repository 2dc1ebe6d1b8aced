/*
 * Top-level effects panel: a tab strip over a ViewPager whose pages come from EffectPagerAdapter.
 * This fragment is registered with the pager adapter as both the slider listener and the
 * background listener. Slider events write the new value into the ComposerInfo loaded at startup
 * and report it, while background events are translated by sticker type. Every result leaves
 * through one PanelActionListener as an action code plus a payload, so the host must set that
 * listener to receive anything.
 */
package com.vallalor.cloudmeeting.beauty.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.beauty.effect.EffectPagerAdapter;

import com.bytedance.labcv.effect.view.ProgressBar;
import com.vallalor.cloudmeeting.base.datastore.effect.EffectDataStore;
import com.vallalor.cloudmeeting.base.datastore.effect.model.ComposerInfo;
import com.vallalor.cloudmeeting.base.datastore.effect.model.ComposerNode;
import com.vallalor.cloudmeeting.beauty.model.EffectSticker;
import com.vallalor.cloudmeeting.beauty.presenter.EffectPanelPresenter;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.google.android.material.tabs.TabLayout;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.LogUtils;

import java.util.List;

public class EffectPanelFragment extends BaseFragment<EffectPanelPresenter> implements View.OnClickListener, ProgressBar.c, EffectPanelBgFragment.BgItemListener {

    @BindView(3337)
    protected ViewPager mViewPager2;
    @BindView(3245)
    protected TabLayout mTabLayout;
    private EffectPagerAdapter pagerAdapter;
    /**
     * Loaded once in initData and changed in place by applyIntensity; the same object is the
     * payload of every slider action.
     */
    private ComposerInfo composerInfo;
    private PanelActionListener actionListener;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing the container with attachToRoot false keeps the layout's root parameters and
        // leaves attaching to the fragment.
        return inflater.inflate(R.layout.fragment_effect_panel, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        composerInfo = EffectDataStore.getComposerInfo(getContext());
        // The starting slider value is derived from the stored composer settings and handed to the
        // pager adapter.
        float progress = EffectDataStore.parseBeautyProgress(composerInfo);
        pagerAdapter = new EffectPagerAdapter(this, progress);
        pagerAdapter.setProgressListener(this);
        pagerAdapter.setBgListener(this);
        mViewPager2.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager2);
        // Must run after setupWithViewPager, which builds the tabs from the adapter; called
        // earlier, it would find no tabs.
        setTabsNotLongClickable();
    }

    /**
     * Turns off long-press and removes the tooltip on every tab, skipping any null slot.
     */
    private void setTabsNotLongClickable() {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.view.setLongClickable(false);
                tab.view.setTooltipText(null);
            }
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onClick(View v) {
    }


    /**
     * Overwrites only the first intensity of each node. Example: progress 0.5 turns a node's [0.3,
     * 0.8] into [0.5, 0.8]. Nodes with a null or empty array are skipped, and a missing or empty
     * node list changes nothing.
     */
    private void applyIntensity(float progress) {
        if (composerInfo == null
                || composerInfo.getComposerNodes() == null
                || composerInfo.getComposerNodes().length == 0) {
            return;
        }
        for (ComposerNode node : composerInfo.getComposerNodes()) {
            if (node.getIntensityArray() == null
                    || node.getIntensityArray().length == 0) {
                continue;
            }
            node.getIntensityArray()[0] = progress;
        }
    }

    /**
     * Logged as the end of a drag. Exactly 0 sends ACTION_RESET and any other value sends
     * ACTION_APPLY, both with the updated composerInfo. Example: releasing at 0.0 resets, and
     * releasing at 0.01 applies.
     */
    @Override
    public void a(ProgressBar bar, float progress, boolean fromUser) {
        LogUtils.debugInfo("progress", "onProgressEnd, progress = " + progress);
        applyIntensity(progress);
        if (actionListener != null) {
            actionListener.onAction(progress == 0f
                            ? PanelActionListener.ACTION_RESET
                            : PanelActionListener.ACTION_APPLY,
                    composerInfo);
        }
    }

    /**
     * Logged as a change; every call writes the value in and sends ACTION_INTENSITY with
     * composerInfo.
     */
    @Override
    public void b(ProgressBar bar, float progress, boolean fromUser) {
        LogUtils.debugInfo("progress", "onProgressChanged, progress = " + progress);
        applyIntensity(progress);
        if (actionListener != null) {
            actionListener.onAction(PanelActionListener.ACTION_INTENSITY, composerInfo);
        }
    }

    public void setActionListener(PanelActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Sends the sticker itself, not the list, as ACTION_SELECT.
     */
    @Override
    public void onItemSelected(List<EffectSticker> list, EffectSticker effect) {
        if (actionListener != null) {
            actionListener.onAction(PanelActionListener.ACTION_SELECT, effect);
        }
    }

    @Override
    public void onItemApplied(List<EffectSticker> list, EffectSticker effect) {
        // Types 0 to 3 map to the select, blur, image and list actions. Type 3 sends the whole
        // list instead of one sticker, and any other type sends nothing.
        switch (effect.getType()) {
            case 0:
                if (actionListener != null) {
                    actionListener.onAction(PanelActionListener.ACTION_SELECT, effect);
                }
                break;
            case 1:
                if (actionListener != null) {
                    actionListener.onAction(PanelActionListener.ACTION_BLUR_BG, effect);
                }
                break;
            case 2:
                if (actionListener != null) {
                    actionListener.onAction(PanelActionListener.ACTION_IMAGE_BG, effect);
                }
                break;
            case 3:
                if (actionListener != null) {
                    actionListener.onAction(PanelActionListener.ACTION_LIST, list);
                }
                break;
        }
    }


    /**
     * Payload by action: RESET, INTENSITY and APPLY carry ComposerInfo; SELECT, BLUR_BG and
     * IMAGE_BG carry an EffectSticker; LIST carries the list of EffectSticker.
     */
    public interface PanelActionListener {
        int ACTION_RESET = 1;
        int ACTION_INTENSITY = 2;
        int ACTION_APPLY = 3;
        int ACTION_SELECT = 4;
        int ACTION_LIST = 5;
        int ACTION_BLUR_BG = 6;
        int ACTION_IMAGE_BG = 7;

        void onAction(int action, Object data);
    }
}
