/*
 * Binding base for base_item_dialog_history that shows a RecentRecord through title and subtitle
 * text views. The record sits in the bindable mBean field. It is read by getBean and written only
 * through the abstract setBean, whose implementation also schedules the rebind that fills the
 * texts. The static inflate and bind methods are the entry points; the short overloads add
 * DataBindingUtil's default component and forward to the deprecated ones with this layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.picker.RecentRecord;

import com.vallalor.cloudmeeting.mobilesdk.R;

public abstract class HistoryItemDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Null until setBean is called; the subclass reads it when rebinding.
   */
  @Bindable
  protected RecentRecord mBean;

  protected HistoryItemDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, TextView tvSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
  }

  /**
   * The implementation stores the bean, marks it dirty and requests a rebind; a null bean is
   * accepted.
   */
  public abstract void setBean(@Nullable RecentRecord bean);

  @Nullable
  public RecentRecord getBean() {
    return mBean;
  }

  @NonNull
  public static HistoryItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row view is added to root at once.
    return HistoryItemDialogBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HistoryItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return HistoryItemDialogBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HistoryItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HistoryItemDialogBinding>inflateInternal(inflater, R.layout.base_item_dialog_history, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HistoryItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates unattached; without a parent the root's layout_ attributes are ignored.
    return ViewDataBinding.<HistoryItemDialogBinding>inflateInternal(inflater, R.layout.base_item_dialog_history, null, false, component);
  }

  public static HistoryItemDialogBinding bind(@NonNull View view) {
    return HistoryItemDialogBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HistoryItemDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (HistoryItemDialogBinding)bind(component, view, R.layout.base_item_dialog_history);
  }
}
