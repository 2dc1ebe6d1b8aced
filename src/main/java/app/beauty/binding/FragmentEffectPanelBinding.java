/*
 * Binds the effect panel layout, a LinearLayout holding a TabLayout and a ViewPager, to typed
 * fields. Inflation passes through bind, which finds both children by ID and throws a
 * NullPointerException naming the first one that is missing.
 */
package app.beauty.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.vallalor.cloudmeeting.mobilesdk.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentEffectPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayoutEffect;

  @NonNull
  public final ViewPager vp2EffectPanel;

  private FragmentEffectPanelBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayoutEffect, @NonNull ViewPager vp2EffectPanel) {
    this.rootView = rootView;
    this.tabLayoutEffect = tabLayoutEffect;
    this.vp2EffectPanel = vp2EffectPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEffectPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEffectPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is applied by hand rather than by the inflater; with attachToParent true and
    // a null parent, addView throws.
    View root = inflater.inflate(R.layout.fragment_effect_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEffectPanelBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // The tab layout is checked first, so when both children are absent the message names
    // tab_layout_effect.
    missingId: {
      id = R.id.tab_layout_effect;
      TabLayout tabLayoutEffect = rootView.findViewById(id);
      if (tabLayoutEffect == null) {
        break missingId;
      }

      id = R.id.vp2_effect_panel;
      // The view under this ID must be a ViewPager; any other type throws ClassCastException at
      // this assignment.
      ViewPager vp2EffectPanel = rootView.findViewById(id);
      if (vp2EffectPanel == null) {
        break missingId;
      }

      // This cast enforces the LinearLayout root type.
      return new FragmentEffectPanelBinding((LinearLayout) rootView, tabLayoutEffect,
          vp2EffectPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
