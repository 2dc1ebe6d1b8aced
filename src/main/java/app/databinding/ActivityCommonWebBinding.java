/*
 * Binding base for the base_activity_common_web layout, exposing its title bar, back icon, title
 * text, web view and root LinearLayout as final fields set once in the constructor. The static
 * inflate and bind methods are the ways to obtain one. The short overloads add DataBindingUtil's
 * default component and forward to the deprecated overloads, which hand the layout id to
 * ViewDataBinding to inflate or bind. The concrete subclass fills the fields from the inflated
 * view tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public abstract class ActivityCommonWebBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView titleLeftBack;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final WebView webView;

  /**
   * Each view is stored exactly as passed; _localFieldCount goes to ViewDataBinding as the number
   * of observed fields to track.
   */
  protected ActivityCommonWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTitle, LinearLayout rootLayout, ImageView titleLeftBack, TextView titleName,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTitle = flTitle;
    this.rootLayout = rootLayout;
    this.titleLeftBack = titleLeftBack;
    this.titleName = titleName;
    this.webView = webView;
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root at once.
    return ActivityCommonWebBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
    return ActivityCommonWebBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonWebBinding>inflateInternal(inflater, R.layout.base_activity_common_web, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view stays unattached, and LayoutInflater ignores the root element's
    // layout_ attributes.
    return ViewDataBinding.<ActivityCommonWebBinding>inflateInternal(inflater, R.layout.base_activity_common_web, null, false, component);
  }

  public static ActivityCommonWebBinding bind(@NonNull View view) {
    return ActivityCommonWebBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonWebBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (ActivityCommonWebBinding)bind(component, view, R.layout.base_activity_common_web);
  }
}
