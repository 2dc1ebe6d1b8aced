package app.cloudmeeting.base;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityCommonWebBindingImpl;
import app.databinding.ChangeServiceIpDialogBindingImpl;
import app.databinding.CommonDialog2BindingImpl;
import app.databinding.EnvironmentActivityBindingImpl;
import app.databinding.HistoryDialogBindingImpl;
import app.databinding.HistoryItemDialogBindingImpl;
import app.databinding.PermissionSettingDialogBindingImpl;
import app.databinding.PopHistoryItemBindingImpl;
import app.databinding.RootLayoutBindingImpl;

import com.vallalor.cloudmeeting.base.BR;
import com.vallalor.cloudmeeting.mobilesdk.R;

import common.binding.CommonDataBinderMapper;

/** The data-binding mapper of the base module: its binding layouts (app.databinding) to their Impl classes. */
public class CloudMeetingDataBinderMapper extends CommonDataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    // Layouts of other modules (another tag) are left to their mappers.
    if (!(tag instanceof String) || layoutId == 0 || layoutId != getLayoutId((String) tag)) {
      return null;
    }
    if (layoutId == R.layout.base_activity_common_web) return new ActivityCommonWebBindingImpl(component, view);
    if (layoutId == R.layout.base_dialog_change_service_ip) return new ChangeServiceIpDialogBindingImpl(component, view);
    if (layoutId == R.layout.base_dialog_common2) return new CommonDialog2BindingImpl(component, view);
    if (layoutId == R.layout.environment_activity) return new EnvironmentActivityBindingImpl(component, view);
    if (layoutId == R.layout.base_dialog_history) return new HistoryDialogBindingImpl(component, view);
    if (layoutId == R.layout.base_item_dialog_history) return new HistoryItemDialogBindingImpl(component, view);
    if (layoutId == R.layout.base_dialog_permission_setting) return new PermissionSettingDialogBindingImpl(component, view);
    if (layoutId == R.layout.item_cm__pop_history) return new PopHistoryItemBindingImpl(component, view);
    if (layoutId == R.layout.dialog_security_verification) return new RootLayoutBindingImpl(component, view);
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) return 0;
    switch (tag) {
      case "layout/base_activity_common_web_0": return R.layout.base_activity_common_web;
      case "layout/base_dialog_change_service_ip_0": return R.layout.base_dialog_change_service_ip;
      case "layout/base_dialog_common2_0": return R.layout.base_dialog_common2;
      case "layout/environment_activity_0": return R.layout.environment_activity;
      case "layout/base_dialog_history_0": return R.layout.base_dialog_history;
      case "layout/base_item_dialog_history_0": return R.layout.base_item_dialog_history;
      case "layout/base_dialog_permission_setting_0": return R.layout.base_dialog_permission_setting;
      case "layout/item_cm__pop_history_0": return R.layout.item_cm__pop_history;
      case "layout/dialog_security_verification_0": return R.layout.dialog_security_verification;
      default: return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == BR.bean ? "bean" : localId == BR._all ? "_all" : null;
  }
}
