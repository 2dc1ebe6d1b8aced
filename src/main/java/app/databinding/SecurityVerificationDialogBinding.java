/*
 * Binding base for dialog_security_verification that exposes only the root LinearLayout as a final
 * field. The static inflate and bind methods are the entry points. The short overloads pass
 * DataBindingUtil's default component on to the deprecated overloads, which hand this layout id to
 * ViewDataBinding to inflate or bind. The protected constructor receives the root view from a
 * subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public abstract class SecurityVerificationDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The root view is stored as given; _localFieldCount goes to ViewDataBinding as the
   * observed-field count.
   */
  protected SecurityVerificationDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static SecurityVerificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root right away.
    return SecurityVerificationDialogBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SecurityVerificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return SecurityVerificationDialogBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecurityVerificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SecurityVerificationDialogBinding>inflateInternal(inflater, R.layout.dialog_security_verification, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SecurityVerificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root is unattached and its layout_ attributes are not applied.
    return ViewDataBinding.<SecurityVerificationDialogBinding>inflateInternal(inflater, R.layout.dialog_security_verification, null, false, component);
  }

  public static SecurityVerificationDialogBinding bind(@NonNull View view) {
    return SecurityVerificationDialogBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecurityVerificationDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout rather than making a new one.
    return (SecurityVerificationDialogBinding)bind(component, view, R.layout.dialog_security_verification);
  }
}
