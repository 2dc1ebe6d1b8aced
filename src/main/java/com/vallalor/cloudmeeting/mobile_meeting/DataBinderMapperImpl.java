/*
 * Acts as this module's data binding mapper, but it declares no layouts of its own. Both
 * getDataBinder overloads therefore end by returning null, and getLayoutId returns 0 for any tag.
 * collectDependencies hands the binding runtime five other mappers, which supply bindings for
 * layouts in those modules. convertBrIdToString turns a BR property id back into its name through
 * the static table in InnerBrLookup.
 */
package com.vallalor.cloudmeeting.mobile_meeting;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * This table is empty and SparseIntArray.get returns 0 for a missing key, so localizedLayoutId
   * is never above 0 and the tag checks below never run.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.library.ui.binding.LibraryDataBinderMapper());
    result.add(new app.cloudmeeting.base.CloudMeetingDataBinderMapper());
    result.add(new app.config2.BeautyDataBinderMapper());
    result.add(new app.effect.EffectDataBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns before views[0] is read, so it cannot throw an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same result as a tag the empty layout map does not contain.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Ids outside 0 to 23, for example 24, find no entry, and null is returned.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  /**
   * Each key must equal the BR constant of the same name, for example 16 for "mute".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(24);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "advanceJoinTime");
      sKeys.put(2, "allowJoin");
      sKeys.put(3, "allowMute");
      sKeys.put(4, "bean");
      sKeys.put(5, "beginTime");
      sKeys.put(6, "checked");
      sKeys.put(7, "cidType");
      sKeys.put(8, "dayOfMonth");
      sKeys.put(9, "daysOfWeek");
      sKeys.put(10, "duration");
      sKeys.put(11, "intervalCount");
      sKeys.put(12, "intervalType");
      sKeys.put(13, "invitePermission");
      sKeys.put(14, "meetingTypeEnabled");
      sKeys.put(15, "meetingTypeName");
      sKeys.put(16, "mute");
      sKeys.put(17, "noHost");
      sKeys.put(18, "periodBeginTime");
      sKeys.put(19, "periodEndTime");
      sKeys.put(20, "remark");
      sKeys.put(21, "repeat");
      sKeys.put(22, "sharePermission");
      sKeys.put(23, "videoQuality");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
