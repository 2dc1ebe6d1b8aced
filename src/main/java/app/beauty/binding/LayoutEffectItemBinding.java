/*
 * Gives typed access to one effect item cell: background, clear and icon images, a label, a
 * selection marker view and an inner RelativeLayout. inflate creates the cell and bind resolves
 * its six views in a fixed order. The first missing view aborts with a NullPointerException naming
 * its resource, so a holder is returned only when every field can be set. The private constructor
 * receives its views only from bind.
 */
package app.beauty.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class LayoutEffectItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEffectItemBg;

  @NonNull
  public final ImageView ivEffectItemClear;

  @NonNull
  public final ImageView ivEffectItemIcon;

  @NonNull
  public final RelativeLayout layoutEffectItem;

  @NonNull
  public final View selectView;

  @NonNull
  public final TextView tvEffectItemText;

  private LayoutEffectItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEffectItemBg, @NonNull ImageView ivEffectItemClear,
      @NonNull ImageView ivEffectItemIcon, @NonNull RelativeLayout layoutEffectItem,
      @NonNull View selectView, @NonNull TextView tvEffectItemText) {
    this.rootView = rootView;
    this.ivEffectItemBg = ivEffectItemBg;
    this.ivEffectItemClear = ivEffectItemClear;
    this.ivEffectItemIcon = ivEffectItemIcon;
    this.layoutEffectItem = layoutEffectItem;
    this.selectView = selectView;
    this.tvEffectItemText = tvEffectItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEffectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from one and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEffectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and calling addView afterwards keeps the parent's layout
    // params; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_effect_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEffectItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // id tracks the current lookup; if select_view is the first absent view, four lookups pass, id
    // is left on R.id.select_view and that name appears in the message.
    missingId: {
      id = R.id.iv_effect_item_bg;
      ImageView ivEffectItemBg = rootView.findViewById(id);
      if (ivEffectItemBg == null) {
        break missingId;
      }

      id = R.id.iv_effect_item_clear;
      ImageView ivEffectItemClear = rootView.findViewById(id);
      if (ivEffectItemClear == null) {
        break missingId;
      }

      id = R.id.iv_effect_item_icon;
      ImageView ivEffectItemIcon = rootView.findViewById(id);
      if (ivEffectItemIcon == null) {
        break missingId;
      }

      id = R.id.layout_effect_item;
      // findViewById also checks the view it is called on, so this succeeds if the root itself
      // carries layout_effect_item.
      RelativeLayout layoutEffectItem = rootView.findViewById(id);
      if (layoutEffectItem == null) {
        break missingId;
      }

      id = R.id.select_view;
      View selectView = rootView.findViewById(id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.tv_effect_item_text;
      TextView tvEffectItemText = rootView.findViewById(id);
      if (tvEffectItemText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutEffectItemBinding((RelativeLayout) rootView, ivEffectItemBg, ivEffectItemClear, ivEffectItemIcon, layoutEffectItem, selectView, tvEffectItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
