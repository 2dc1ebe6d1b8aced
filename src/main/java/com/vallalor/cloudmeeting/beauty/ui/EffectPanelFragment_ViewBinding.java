/*
 * Binds the effects panel's ViewPager and TabLayout by resource id, throwing with the field name
 * if either is missing, and sets both to null on unbind.
 */
package com.vallalor.cloudmeeting.beauty.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalor.cloudmeeting.mobilesdk.R;
import com.google.android.material.tabs.TabLayout;

public class EffectPanelFragment_ViewBinding implements Unbinder {
    private EffectPanelFragment fragment;

    public EffectPanelFragment_ViewBinding(EffectPanelFragment target, View source) {
        this.fragment = target;
        fragment.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.vp2_effect_panel, "field 'mViewPager2'", ViewPager.class);
        fragment.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_effect, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws because the fragment reference is cleared last.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        fragment.mViewPager2 = null;
        fragment.mTabLayout = null;
        fragment = null;
    }
}
