/*
 * Supplies this module's data-binding lookup tables, though it maps no layouts of its own.
 * collectDependencies returns five other mappers in a fixed order, including the base adapters
 * mapper. The binder and layout lookups here always yield null or 0. Only the id-to-name table for
 * 24 bindable properties holds data.
 */
package app.beauty;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.adapter.databinding.AdapterDataBinderMapper;
import app.cloudmeeting.base.CloudMeetingDataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  // 本模块没有自己的绑定布局,绑定由依赖的映射器提供
  private static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity matches the five mappers added below, and the returned list keeps the order in
    // which they are added.
    List<DataBinderMapper> list = new ArrayList<>(5);
    list.add(new DataBinderMapperImpl());
    list.add(new app.effect.config.AppDataBinderMapper());
    list.add(new AdapterDataBinderMapper());
    list.add(new CloudMeetingDataBinderMapper());
    list.add(new com.example.easylib.DataBinderMapperImpl());
    return list;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id outside 0 to 23.
    return BrNames.names.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // layoutIds is empty, so get returns its default of 0 and the tag check never fires; the
    // method always returns null.
    if (layoutIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views != null && views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The tag map is empty, so every non-null tag also yields 0.
    Integer id = LayoutIds.ids.get(tag);
    return id != null ? id.intValue() : 0;
  }

  private static class LayoutIds {
    static final HashMap<String, Integer> ids = new HashMap<>(0);
  }

  private static class BrNames {
    static final SparseArray<String> names = new SparseArray<>(24);

    static {
      names.put(0, "_all");
      names.put(1, "advanceJoinTime");
      names.put(2, "allowJoin");
      names.put(3, "allowMute");
      names.put(4, "bean");
      names.put(5, "beginTime");
      names.put(6, "checked");
      names.put(7, "cidType");
      names.put(8, "dayOfMonth");
      names.put(9, "daysOfWeek");
      names.put(10, "duration");
      names.put(11, "intervalCount");
      names.put(12, "intervalType");
      names.put(13, "invitePermission");
      names.put(14, "meetingTypeEnabled");
      names.put(15, "meetingTypeName");
      names.put(16, "mute");
      names.put(17, "noHost");
      names.put(18, "periodBeginTime");
      names.put(19, "periodEndTime");
      names.put(20, "remark");
      names.put(21, "repeat");
      names.put(22, "sharePermission");
      names.put(23, "videoQuality");
    }
  }
}
