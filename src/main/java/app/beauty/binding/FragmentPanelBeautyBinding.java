/*
 * Binds the beauty panel layout, whose FrameLayout root doubles as the container field, plus one
 * ProgressBar found by ID. bind reuses the root for container without a lookup, so only the
 * progress bar can be missing.
 */
package app.beauty.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bytedance.labcv.effect.view.ProgressBar;
import com.vallalor.cloudmeeting.mobilesdk.R;

public final class FragmentPanelBeautyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, so getRoot and container give the same view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar effectProgress;

  private FragmentPanelBeautyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ProgressBar effectProgress) {
    this.rootView = rootView;
    this.container = container;
    this.effectProgress = effectProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPanelBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPanelBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent gives layout params only; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_panel_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPanelBeautyBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // The root must be a FrameLayout, or this cast throws ClassCastException before any lookup
      // runs; no null check is needed, since this is the bound view itself.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.effect_progress;
      // This is the only lookup, so when bind throws, the message always names effect_progress.
      ProgressBar effectProgress = rootView.findViewById(id);
      if (effectProgress == null) {
        break missingId;
      }

      return new FragmentPanelBeautyBinding((FrameLayout) rootView, container, effectProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
