/*
 * Gives typed access to the views of the environment_activity layout through the Android data
 * binding library. The inflate overloads inflate that layout, and the bind overloads wrap a view
 * that is already inflated. Both paths end in ViewDataBinding, which builds the concrete binding
 * object and passes the views to the protected constructor. The public final fields are set once
 * there and never change, so callers read the radio buttons, URL text views and title views
 * straight from the returned object without findViewById.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public abstract class EnvironmentActivityBinding extends ViewDataBinding {
  @NonNull

  public final TextView cmApiUrl;

  @NonNull

  public final TextView cmStaticUrl;

  @NonNull

  public final FrameLayout flTitle;

  @NonNull

  public final TextView roomsAuthCodeControlUrl;

  @NonNull

  public final TextView roomsRemoteH5Ws;

  @NonNull

  public final RadioButton switchCk1;

  @NonNull

  public final RadioButton switchCk2;

  @NonNull

  public final RadioButton switchCk3;

  @NonNull

  public final RadioButton switchCk4;

  @NonNull

  public final RadioButton switchDev;

  @NonNull

  public final RadioGroup switchGroup;

  @NonNull

  public final RadioButton switchPre;

  @NonNull

  public final RadioButton switchProduct;

  @NonNull

  public final ImageView titleLeftBack;

  @NonNull

  public final TextView titleName;

  /**
   * Parameters arrive in a fixed order from the subclass, which casts each one from the array that
   * mapBindings filled. Any change to this parameter list must be matched there, or views land in
   * the wrong fields or fail their casts.
   */
  protected EnvironmentActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cmApiUrl, TextView cmStaticUrl, FrameLayout flTitle,
      TextView roomsAuthCodeControlUrl, TextView roomsRemoteH5Ws, RadioButton switchCk1,
      RadioButton switchCk2, RadioButton switchCk3, RadioButton switchCk4, RadioButton switchDev,
      RadioGroup switchGroup, RadioButton switchPre, RadioButton switchProduct,
      ImageView titleLeftBack, TextView titleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cmApiUrl = cmApiUrl;
    this.cmStaticUrl = cmStaticUrl;
    this.flTitle = flTitle;
    this.roomsAuthCodeControlUrl = roomsAuthCodeControlUrl;
    this.roomsRemoteH5Ws = roomsRemoteH5Ws;
    this.switchCk1 = switchCk1;
    this.switchCk2 = switchCk2;
    this.switchCk3 = switchCk3;
    this.switchCk4 = switchCk4;
    this.switchDev = switchDev;
    this.switchGroup = switchGroup;
    this.switchPre = switchPre;
    this.switchProduct = switchProduct;
    this.titleLeftBack = titleLeftBack;
    this.titleName = titleName;
  }

  /**
   * Inflates R.layout.environment_activity against parent. attachToParent decides whether the new
   * view is also added to parent, and component is handed to the binding library as the binding
   * component.
   */
  @NonNull
  @Deprecated
  public static EnvironmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<EnvironmentActivityBinding>inflateInternal(inflater, R.layout.environment_activity, parent, attachToParent, component);
  }

  /**
   * With a null parent and no attaching, the root gets no layout params from a container.
   */
  @NonNull
  @Deprecated
  public static EnvironmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EnvironmentActivityBinding>inflateInternal(inflater, R.layout.environment_activity, null, false, component);
  }

  /**
   * Wraps a view already inflated from environment_activity, using the library's default binding
   * component.
   */
  public static EnvironmentActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EnvironmentActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of an environment_activity
    // inflation.
    return (EnvironmentActivityBinding)bind(component, view, R.layout.environment_activity);
  }

  /**
   * Fills in the default component and delegates to the deprecated two-argument form above.
   */
  @NonNull
  public static EnvironmentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form, with the library's default component supplied.
   */
  @NonNull
  public static EnvironmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
}
