/*
 * Binding base for the base_dialog_change_service_ip layout, exposing its OK button, text input
 * and spinner as final view fields. Instances come from the static methods. The short inflate and
 * bind overloads add DataBindingUtil's default component and forward to the deprecated overloads,
 * which pass the layout id to ViewDataBinding. The subclass supplies the views from the inflated
 * tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public abstract class ChangeServiceIpDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btOk;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final Spinner spinner;

  /**
   * Views are stored as given; _localFieldCount goes to ViewDataBinding as the number of observed
   * fields.
   */
  protected ChangeServiceIpDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btOk, EditText etInput, Spinner spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btOk = btOk;
    this.etInput = etInput;
    this.spinner = spinner;
  }

  @NonNull
  public static ChangeServiceIpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root right away.
    return ChangeServiceIpDialogBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChangeServiceIpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return ChangeServiceIpDialogBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeServiceIpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChangeServiceIpDialogBinding>inflateInternal(inflater, R.layout.base_dialog_change_service_ip, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChangeServiceIpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is unattached and the root's layout_ attributes are
    // not applied.
    return ViewDataBinding.<ChangeServiceIpDialogBinding>inflateInternal(inflater, R.layout.base_dialog_change_service_ip, null, false, component);
  }

  public static ChangeServiceIpDialogBinding bind(@NonNull View view) {
    return ChangeServiceIpDialogBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangeServiceIpDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding DataBindingUtil makes for this layout id on an already inflated view.
    return (ChangeServiceIpDialogBinding)bind(component, view, R.layout.base_dialog_change_service_ip);
  }
}
