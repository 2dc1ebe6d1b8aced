/*
 * Top-level data binding mapper that binds no layouts itself but lists three dependency mappers
 * for the binding runtime to consult, while answering BR id-to-name lookups from a fixed table.
 * Its layout tables are empty, so getLayoutId returns 0 and both getDataBinder overloads return
 * null for any layout id.
 */
package app.effect.config;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.meeting.base.binding.MeetingDataBinderMapper;
import app.ui.list.binding.UiDataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  public AppDataBinderMapper() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added; the binding runtime turns to these for layouts
    // this class does not map.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new DataBinderMapperImpl());
    result.add(new UiDataBinderMapper());
    result.add(new MeetingDataBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key and the table is empty, so the tag check is
    // skipped and null is returned, meaning this mapper has no binding for the layout.
    int localizedLayoutId = bindingFlags.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = bindingFlags.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as any unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0..23 return null, the SparseArray.get default.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Would map layout ids to a positive value for layouts whose root view needs a tag check; it
   * holds no entries.
   */
  private static final SparseIntArray bindingFlags;

  static  {
    bindingFlags = new SparseIntArray(0);
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }

  private static class InnerBrLookup {
    /**
     * Ids run 0 to 23 with names in alphabetical order after _all, and capacity 24 fits all
     * entries without resizing.
     */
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
}
