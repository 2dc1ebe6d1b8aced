/*
 * Binds EffectActivity's back image and mirror-preview switch to its fields by resource id, and
 * sets them to null again on unbind.
 */
package com.vallalor.cloudmeeting.beauty.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bytedance.labcv.common.view.SwitchView;
import com.vallalor.cloudmeeting.mobilesdk.R;

public class EffectActivity_ViewBinding implements Unbinder {
    private EffectActivity activity;

    /**
     * Uses the window's decor view as the search root, so the whole window is searched and the
     * content must already be set.
     */
    public EffectActivity_ViewBinding(EffectActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public EffectActivity_ViewBinding(EffectActivity activity, View source) {
        this.activity = activity;
        this.activity.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        this.activity.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.sw_mirror_preview, "field 'mSwitchCompat'", SwitchView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws because the target reference is cleared below.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        activity.mIvBack = null;
        activity.mSwitchCompat = null;
        activity = null;
    }
}
