/*
 * Binds GalleryVideoFragment's view pager and root layout fields to views found by id under a
 * given root, and clears them on unbind. findRequiredViewAsType throws if a view is missing or has
 * another type.
 */
package com.vallalor.cloudmeeting.meet.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalor.cloudmeeting.mobilesdk.R;

public class GalleryVideoFragment_ViewBinding implements Unbinder {
  private GalleryVideoFragment target;

  @UiThread
  public GalleryVideoFragment_ViewBinding(GalleryVideoFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_gallery, "field 'viewPager'", ViewPager2.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryVideoFragment target = this.target;
    // The target is cleared first, so unbind works once and a second call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mRoot = null;
  }
}
