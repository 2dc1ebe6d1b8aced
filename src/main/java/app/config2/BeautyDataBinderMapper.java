/*
 * Supplies this module's part of the data-binding registry. It binds no layouts itself: it returns
 * null for every layout id and 0 for every layout tag, and it only names the 24 bindable-property
 * ids. collectDependencies hands the framework three further mappers, which resolve the layouts
 * and ids this class does not know. Lookup tables live in nested holder classes, so each table is
 * filled only when it is first touched.
 */
package app.config2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BeautyDataBinderMapper extends DataBinderMapper {
  /**
   * Maps a layout id to a positive value when the inflated view must carry a tag. The table is
   * empty, so get returns the default 0 for every id and neither getDataBinder throws.
   */
  private static final SparseIntArray tagRequiredIds;

  static {
    tagRequiredIds = new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new DataBinderMapperImpl());
    result.add(new common.binding.CommonDataBinderMapper());
    result.add(new app.cloudmeeting.base.CloudMeetingDataBinderMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an id with no entry: for example, 5 gives "beginTime" but 24
    // gives null.
    return BrIdHolder.brNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // The tag rule is checked first. After that the result is null for every layout, meaning this
    // mapper supplies no binding for it.
    if (tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns before views[0] is read, which avoids an index error.
    if (views == null || views.length == 0) {
      return null;
    }
    if (tagRequiredIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0. Because layoutIds is empty, every tag currently yields
    // 0.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class: the map is built on the first getLayoutId call, not when the mapper class loads.
   */
  private static class LayoutIdHolder {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  // BR ids mapped to their bindable property names
  private static class BrIdHolder {
    /**
     * Ids 0 to 23 are dense, so an initial capacity of 24 holds them all without growing.
     */
    static final SparseArray<String> brNames = new SparseArray<String>(24);
    static {
          brNames.put(0, "_all");
          brNames.put(1, "advanceJoinTime");
          brNames.put(2, "allowJoin");
          brNames.put(3, "allowMute");
          brNames.put(4, "bean");
          brNames.put(5, "beginTime");
          brNames.put(6, "checked");
          brNames.put(7, "cidType");
          brNames.put(8, "dayOfMonth");
          brNames.put(9, "daysOfWeek");
          brNames.put(10, "duration");
          brNames.put(11, "intervalCount");
          brNames.put(12, "intervalType");
          brNames.put(13, "invitePermission");
          brNames.put(14, "meetingTypeEnabled");
          brNames.put(15, "meetingTypeName");
          brNames.put(16, "mute");
          brNames.put(17, "noHost");
          brNames.put(18, "periodBeginTime");
          brNames.put(19, "periodEndTime");
          brNames.put(20, "remark");
          brNames.put(21, "repeat");
          brNames.put(22, "sharePermission");
          brNames.put(23, "videoQuality");
    }
  }
}
