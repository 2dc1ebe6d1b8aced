/*
 * Binding base for base_dialog_permission_setting, exposing title, message, left and right text
 * views as final fields. The static inflate and bind methods are the entry points. The short
 * overloads fetch DataBindingUtil's default component and forward to the deprecated overloads,
 * which pass this layout id to ViewDataBinding. A subclass supplies the views from the inflated
 * tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public abstract class PermissionSettingDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow name order, so the subclass maps layout slots onto them; _localFieldCount is
   * the observed-field count for ViewDataBinding.
   */
  protected PermissionSettingDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvLeft, TextView tvMessage, TextView tvRight,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLeft = tvLeft;
    this.tvMessage = tvMessage;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PermissionSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root at once.
    return PermissionSettingDialogBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PermissionSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return PermissionSettingDialogBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PermissionSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PermissionSettingDialogBinding>inflateInternal(inflater, R.layout.base_dialog_permission_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PermissionSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root stays unattached and its layout_ attributes are ignored.
    return ViewDataBinding.<PermissionSettingDialogBinding>inflateInternal(inflater, R.layout.base_dialog_permission_setting, null, false, component);
  }

  public static PermissionSettingDialogBinding bind(@NonNull View view) {
    return PermissionSettingDialogBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PermissionSettingDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view of this layout instead of inflating one.
    return (PermissionSettingDialogBinding)bind(component, view, R.layout.base_dialog_permission_setting);
  }
}
