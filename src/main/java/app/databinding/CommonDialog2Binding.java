/*
 * Binding base for the base_dialog_common2 layout, exposing title and message texts, left, middle
 * and right text views, and the bottom LinearLayout as final fields. Callers obtain an instance
 * through the static inflate and bind methods. The short overloads add DataBindingUtil's default
 * component and forward to the deprecated overloads, which pass the layout id to ViewDataBinding.
 * The subclass supplies the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public abstract class CommonDialog2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBottomButtons;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMiddle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters arrive in name order, not layout order, so the subclass must map each array slot to
   * the matching parameter.
   */
  protected CommonDialog2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBottomButtons, TextView tvLeft, TextView tvMessage, TextView tvMiddle,
      TextView tvRight, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottomButtons = llBottomButtons;
    this.tvLeft = tvLeft;
    this.tvMessage = tvMessage;
    this.tvMiddle = tvMiddle;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CommonDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root immediately.
    return CommonDialog2Binding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    return CommonDialog2Binding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonDialog2Binding>inflateInternal(inflater, R.layout.base_dialog_common2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CommonDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is left unattached and its layout_ attributes are
    // ignored.
    return ViewDataBinding.<CommonDialog2Binding>inflateInternal(inflater, R.layout.base_dialog_common2, null, false, component);
  }

  public static CommonDialog2Binding bind(@NonNull View view) {
    return CommonDialog2Binding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonDialog2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view of this layout instead of inflating a new one.
    return (CommonDialog2Binding)bind(component, view, R.layout.base_dialog_common2);
  }
}
