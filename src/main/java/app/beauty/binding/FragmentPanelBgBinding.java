/*
 * Binds the background panel layout, a FrameLayout root with one RecyclerView, to typed fields.
 * inflate creates the tree and calls bind, which either returns a holder with the RecyclerView set
 * or throws a NullPointerException naming gv_panel_bg.
 */
package app.beauty.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class FragmentPanelBgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView gvPanelBg;

  private FragmentPanelBgBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView gvPanelBg) {
    this.rootView = rootView;
    this.gvPanelBg = gvPanelBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPanelBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPanelBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the flag is applied through addView, so a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_panel_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPanelBgBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // id is set before the lookup, so a miss lets the code after the block report this ID's
      // resource name.
      id = R.id.gv_panel_bg;
      RecyclerView gvPanelBg = rootView.findViewById(id);
      if (gvPanelBg == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentPanelBgBinding((FrameLayout) rootView, gvPanelBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
