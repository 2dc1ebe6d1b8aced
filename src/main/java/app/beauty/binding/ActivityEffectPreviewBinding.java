/*
 * Wraps the views of the effect preview layout so callers reach each one through a typed field
 * instead of repeated lookups. Both inflate overloads create the view tree and hand its root to
 * bind, which resolves six child views by ID and builds the holder. bind can also be called
 * directly on a tree inflated elsewhere. Every field is set once in the private constructor, so a
 * holder either has all its views or is never created.
 */
package app.beauty.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bytedance.labcv.common.view.SwitchView;
import com.vallalor.cloudmeeting.beauty.view.PreviewGlView;
import com.vallalor.cloudmeeting.mobilesdk.R;

public final class ActivityEffectPreviewBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its RelativeLayout type rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout containerEffectPanel;

  @NonNull
  public final RelativeLayout flTitle;

  @NonNull
  public final PreviewGlView glview;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SwitchView swMirrorPreview;

  @NonNull
  public final TextView tvSave;

  private ActivityEffectPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout containerEffectPanel, @NonNull RelativeLayout flTitle,
      @NonNull PreviewGlView glview, @NonNull ImageView ivBack,
      @NonNull SwitchView swMirrorPreview, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.containerEffectPanel = containerEffectPanel;
    this.flTitle = flTitle;
    this.glview = glview;
    this.ivBack = ivBack;
    this.swMirrorPreview = swMirrorPreview;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEffectPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from one and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEffectPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the parent only supplies layout params and attachment is done
    // by hand below. If attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_effect_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEffectPreviewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // id holds the lookup in progress, so a break leaves it on the view that was not found; if
    // glview is absent, the first two lookups pass, id ends as R.id.glview and its name goes into
    // the message.
    missingId: {
      id = R.id.container_effect_panel;
      FrameLayout containerEffectPanel = rootView.findViewById(id);
      if (containerEffectPanel == null) {
        break missingId;
      }

      id = R.id.fl_title;
      RelativeLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.glview;
      PreviewGlView glview = rootView.findViewById(id);
      if (glview == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.sw_mirror_preview;
      SwitchView swMirrorPreview = rootView.findViewById(id);
      if (swMirrorPreview == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new ActivityEffectPreviewBinding((RelativeLayout) rootView, containerEffectPanel,
          flTitle, glview, ivBack, swMirrorPreview, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
