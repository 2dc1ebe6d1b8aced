/*
 * Binding base for base_dialog_history, exposing a RecyclerView, clear and OK text views and a
 * plain View named viewLine as final fields. The static inflate and bind methods are the entry
 * points. The short overloads use DataBindingUtil's default component and forward to the
 * deprecated ones, which pass the layout id to ViewDataBinding. A subclass supplies the views from
 * the inflated tree.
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
import androidx.recyclerview.widget.RecyclerView;

import com.vallalor.cloudmeeting.mobilesdk.R;

public abstract class HistoryDialogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final View viewLine;

  /**
   * Stores the views exactly as passed; _localFieldCount is forwarded as the number of observed
   * fields.
   */
  protected HistoryDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvClear, TextView tvOk, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvClear = tvClear;
    this.tvOk = tvOk;
    this.viewLine = viewLine;
  }

  @NonNull
  public static HistoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root immediately.
    return HistoryDialogBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HistoryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return HistoryDialogBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HistoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HistoryDialogBinding>inflateInternal(inflater, R.layout.base_dialog_history, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HistoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated root stays unattached and its layout_ attributes are
    // dropped.
    return ViewDataBinding.<HistoryDialogBinding>inflateInternal(inflater, R.layout.base_dialog_history, null, false, component);
  }

  public static HistoryDialogBinding bind(@NonNull View view) {
    return HistoryDialogBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HistoryDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout rather than inflating a new one.
    return (HistoryDialogBinding)bind(component, view, R.layout.base_dialog_history);
  }
}
