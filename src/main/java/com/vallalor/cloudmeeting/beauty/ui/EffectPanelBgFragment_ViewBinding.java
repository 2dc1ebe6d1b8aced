/*
 * Binds the background fragment's grid RecyclerView by resource id and sets it to null on unbind;
 * if the view is missing, the lookup throws with the field name in its message.
 */
package com.vallalor.cloudmeeting.beauty.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalor.cloudmeeting.mobilesdk.R;

public class EffectPanelBgFragment_ViewBinding implements Unbinder {
    private EffectPanelBgFragment fragment;

    public EffectPanelBgFragment_ViewBinding(EffectPanelBgFragment target, View source) {
        this.fragment = target;
        this.fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.gv_panel_bg, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Unbinding twice throws because the target is cleared below.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        fragment.mRecyclerView = null;
        fragment = null;
    }
}
