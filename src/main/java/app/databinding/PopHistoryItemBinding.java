/*
 * Typed holder for the two views of the item_cm__pop_history layout, a clear icon and a title
 * text. Every inflate and bind overload goes through ViewDataBinding with that layout id, and the
 * shorter overloads fill in the default binding component. The library then builds the subclass,
 * which passes both views into the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public abstract class PopHistoryItemBinding extends ViewDataBinding {
  @NonNull

  public final ImageView clearIcon;

  @NonNull

  public final TextView titleView;

  /**
   * The subclass passes the icon first and the title second. Keep this order and the casts there
   * in step.
   */
  protected PopHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clearIcon, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearIcon = clearIcon;
    this.titleView = titleView;
  }

  @NonNull
  @Deprecated
  public static PopHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent decides whether the inflated row is added to parent or only takes its layout
    // params from it.
    return ViewDataBinding.<PopHistoryItemBinding>inflateInternal(inflater, R.layout.item_cm__pop_history, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static PopHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopHistoryItemBinding>inflateInternal(inflater, R.layout.item_cm__pop_history, null, false, component);
  }

  public static PopHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_cm__pop_history inflation for the cast to this type to
    // hold.
    return (PopHistoryItemBinding)bind(component, view, R.layout.item_cm__pop_history);
  }

  @NonNull
  public static PopHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
}
