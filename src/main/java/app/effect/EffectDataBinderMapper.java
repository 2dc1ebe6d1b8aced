/*
 * Answers data-binding lookups for this module from tables that are all fixed when their holders
 * load. BR ids 0 to 23 map to property names, while the layout-id table and the tag-check table
 * are empty, so no layout or tag resolves here. collectDependencies hands the binding runtime the
 * four other mappers it consults alongside this one.
 */
package app.effect;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinder mapper class merging all DataBinders found on your class path.
 */
public class EffectDataBinderMapper extends DataBinderMapper {
  /**
   * Holds no entries, so get returns the default 0 for every layout id and the tag checks below
   * never run.
   */
  private static final android.util.SparseIntArray EMPTY_BR_IDS = new android.util.SparseIntArray(0);
  /**
   * Nested holder, so the name table is filled on first use of convertBrIdToString rather than
   * when the mapper class loads.
   */
  private static class BrIdHolder {
    static final android.util.SparseArray<String> BR_ID_NAMES = new android.util.SparseArray<String>(24);
  static {
    BR_ID_NAMES.put(0, "_all");
    BR_ID_NAMES.put(1, "advanceJoinTime");
    BR_ID_NAMES.put(2, "allowJoin");
    BR_ID_NAMES.put(3, "allowMute");
    BR_ID_NAMES.put(4, "bean");
    BR_ID_NAMES.put(5, "beginTime");
    BR_ID_NAMES.put(6, "checked");
    BR_ID_NAMES.put(7, "cidType");
    BR_ID_NAMES.put(8, "dayOfMonth");
    BR_ID_NAMES.put(9, "daysOfWeek");
    BR_ID_NAMES.put(10, "duration");
    BR_ID_NAMES.put(11, "intervalCount");
    BR_ID_NAMES.put(12, "intervalType");
    BR_ID_NAMES.put(13, "invitePermission");
    BR_ID_NAMES.put(14, "meetingTypeEnabled");
    BR_ID_NAMES.put(15, "meetingTypeName");
    BR_ID_NAMES.put(16, "mute");
    BR_ID_NAMES.put(17, "noHost");
    BR_ID_NAMES.put(18, "periodBeginTime");
    BR_ID_NAMES.put(19, "periodEndTime");
    BR_ID_NAMES.put(20, "remark");
    BR_ID_NAMES.put(21, "repeat");
    BR_ID_NAMES.put(22, "sharePermission");
    BR_ID_NAMES.put(23, "videoQuality");
  }
}
  /**
   * Created with no entries, so getLayoutId answers 0 for every non-null tag.
   */
  private static class LayoutIdHolder {
    static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<String, Integer>(0);
  }
  /**
   * Returns null for every layout; a view without a tag would only raise an exception if
   * EMPTY_BR_IDS held a positive value for the id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (EMPTY_BR_IDS.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // A null or empty array returns null before view[0] is read.
    if (view == null || view.length == 0) {
      return null;
    }
    if (EMPTY_BR_IDS.get(layoutId) > 0) {
      if (view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIdHolder.LAYOUT_IDS.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Ids outside 0..23 are absent from the SparseArray and yield null; for example 10 gives
   * "duration" and 24 gives null.
   */
  @Override
  public String convertBrIdToString(int id) {
    String tmpVal = BrIdHolder.BR_ID_NAMES.get(id);
    return tmpVal;
  }

  /**
   * Builds a fresh list with four new mapper instances on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.effect.config.AppDataBinderMapper());
    result.add(new app.chad.databinding.ChadDataBinderMapper());
    result.add(new app.cloudmeeting.base.CloudMeetingDataBinderMapper());
    return result;
  }
}
