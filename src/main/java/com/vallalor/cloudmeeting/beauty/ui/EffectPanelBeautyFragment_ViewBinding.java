/*
 * Binds the beauty fragment's root view and progress bar to its fields by resource id, and sets
 * both to null on unbind.
 */
package com.vallalor.cloudmeeting.beauty.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bytedance.labcv.effect.view.ProgressBar;
import com.vallalor.cloudmeeting.mobilesdk.R;

public class EffectPanelBeautyFragment_ViewBinding implements Unbinder {
    private EffectPanelBeautyFragment fragment;

    public EffectPanelBeautyFragment_ViewBinding(EffectPanelBeautyFragment target, View source) {
        this.fragment = target;
        // rootView is looked up untyped because the fragment only asks it for its parent.
        this.fragment.rootView = Utils.findRequiredView(source, R.id.beauty_tab_root, "field 'rootView'");
        // Each lookup throws, with the quoted field name in its message, if the view is missing
        // from the layout.
        this.fragment.progressBar = Utils.findRequiredViewAsType(source, R.id.effect_progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        fragment.rootView = null;
        fragment.progressBar = null;
        fragment = null;
    }
}
